/*
 * Closes the level-reward popup with RESULT_OK, which tells the launching activity the user
 * confirmed.
 */
package com.teldelio.app;

import android.app.Activity;
import android.view.View;

class PopupLevelRewardConfirmListener implements View.OnClickListener {

    final PopupLevelRewardActivity activity;

    PopupLevelRewardConfirmListener(PopupLevelRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
