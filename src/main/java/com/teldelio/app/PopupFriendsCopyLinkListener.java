/*
 * Copies the caller's referral link to the clipboard and confirms with a long toast. The popup
 * stays open.
 */
package com.teldelio.app;

import android.view.View;
import android.widget.Toast;

import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.UtilManager;

class PopupFriendsCopyLinkListener implements View.OnClickListener {

    final PopupFriendsActivity activity;

    PopupFriendsCopyLinkListener(PopupFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url;
        // The link is the recommend_url resource with the stored referrer code appended, with no
        // separator.
        url = activity.getString(R.string.recommend_url) + AppPreferences.getInstance().getReferrerCode();
        UtilManager.getInstance().setClipboardText(activity.getApplicationContext(), url);

        // The application context is used, so the toast does not depend on the popup's window.
        Toast.makeText(activity.getApplicationContext(), "친구초대 URL이 복사되었습니다. 붙여넣기로 공유가능합니다.", Toast.LENGTH_LONG).show();
    }
}
