/*
 * Wraps AppListActivity.cancelLoadingDialog in a Runnable so it can be scheduled or posted.
 */
package com.teldelio.app;

class CancelLoadingRunnable implements Runnable {
    final AppListActivity activity;

    CancelLoadingRunnable(AppListActivity appListActivity) {
        this.activity = appListActivity;
    }

    public void run() {
        activity.cancelLoadingDialog();
    }
}
