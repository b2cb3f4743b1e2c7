/*
 * Closes the PopupFriendsActivity when the bound view is clicked, without setting a result.
 */
package com.teldelio.app;

import android.view.View;

class PopupFriendsCloseListener implements View.OnClickListener {

    final PopupFriendsActivity activity;

    PopupFriendsCloseListener(PopupFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
