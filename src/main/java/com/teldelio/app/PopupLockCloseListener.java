/*
 * Closes the PopupLockActivity when the bound view is tapped, leaving any result unset.
 */
package com.teldelio.app;

import android.view.View;

class PopupLockCloseListener implements View.OnClickListener {

    final PopupLockActivity activity;

    PopupLockCloseListener(PopupLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
