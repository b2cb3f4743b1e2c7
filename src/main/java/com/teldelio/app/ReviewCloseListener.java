/*
 * Close button of the app review popup: sets RESULT_OK on the activity and then finishes it, so
 * the caller receives that result.
 */
package com.teldelio.app;

import android.app.Activity;
import android.view.View;

/** 앱 평가 팝업 닫기 버튼 */
class ReviewCloseListener implements View.OnClickListener {

	final PopupReviewActivity activity;

    ReviewCloseListener(PopupReviewActivity act) { activity = act; }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
