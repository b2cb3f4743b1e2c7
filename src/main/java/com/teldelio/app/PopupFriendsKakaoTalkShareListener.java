/*
 * Builds the referral text and link and hands them to a single pinned app via ACTION_SEND.
 * RESULT_OK and finish follow only a successful launch.
 */
package com.teldelio.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.teldelio.app.data.AppPreferences;

class PopupFriendsKakaoTalkShareListener implements View.OnClickListener {

    final PopupFriendsActivity activity;

    PopupFriendsKakaoTalkShareListener(PopupFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String message;

        // Composed as nickname + recommend_text_1 + nickname + recommend_text_2, so the stored
        // nickname appears twice.
        message = AppPreferences.getInstance().getNickname() + activity.getString(R.string.recommend_text_1) + AppPreferences.getInstance().getNickname() + activity.getString(R.string.recommend_text_2);

        String url = activity.getString(R.string.recommend_url) + AppPreferences.getInstance().getReferrerCode();

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The link is appended right after the message, with nothing between them.
        sendIntent.putExtra(Intent.EXTRA_TEXT, message + url);
        // The pinned package bypasses the chooser. If it is absent, startActivity throws instead
        // of falling back to another app.
        sendIntent.setPackage("com.kakao.talk");
        try {
            activity.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            // The missing-app case returns silently: no result is set and the popup stays open for
            // another choice.
            return;
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
