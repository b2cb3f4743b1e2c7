/*
 * Closes the level-reward popup with RESULT_CANCELED, which tells the launching activity the user
 * declined.
 */
package com.teldelio.app;

import android.app.Activity;
import android.view.View;

class PopupLevelRewardCancelListener implements View.OnClickListener {

    final PopupLevelRewardActivity activity;

    PopupLevelRewardCancelListener(PopupLevelRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
