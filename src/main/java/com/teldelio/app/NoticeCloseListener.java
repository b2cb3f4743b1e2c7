/*
 * Close button of the notice popup: sets RESULT_OK on the activity and then finishes it, so the
 * caller receives OK on close.
 */
package com.teldelio.app;

import android.app.Activity;
import android.view.View;

/** 공지사항 팝업 닫기 버튼 */
class NoticeCloseListener implements View.OnClickListener {

	final PopupNoticeActivity activity;

    NoticeCloseListener(PopupNoticeActivity act) { activity = act; }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
