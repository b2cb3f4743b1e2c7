/*
 * Fetches point details in the background, then fills the PointDetailsActivity's text views on the
 * main thread. The figures are read from the ServiceManager singleton, not from the NetworkResult.
 * The result is used only for its success code.
 */
package com.teldelio.app;

import android.os.AsyncTask;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;

import java.text.DecimalFormat;

class PointDetailsTask extends AsyncTask<String, Integer, Long> {

    final PointDetailsActivity activity;

    private NetworkResult result;

    PointDetailsTask(PointDetailsActivity activity) {
        result = new NetworkResult();
        this.activity = activity;
    }

    protected Long loadPointDetails(String... params) {
        result = NetworkManager.getInstance().getDetailPointInfo();
        return 0L;
    }

    protected void showPointDetails(Long value) {
        // Any code other than 1 leaves every view with whatever text it already had.
        if (result.network_code == 1) {
            // Total is what is left plus what was spent: current 1200 and used 300 give 1500.
            int total = com.teldelio.app.data.ServiceManager.getInstance().current_point + com.teldelio.app.data.ServiceManager.getInstance().used_point;
            // The remainder after reward, recommend and recommend-reward points. With total 1500,
            // reward 400, recommend 200 and recommend_reward 100, free is 800. Plain int
            // subtraction, so it goes negative if the parts exceed the total.
            int free_point = total - com.teldelio.app.data.ServiceManager.getInstance().reward_point - com.teldelio.app.data.ServiceManager.getInstance().recommend_point - com.teldelio.app.data.ServiceManager.getInstance().recommend_reward;
            // Groups digits in threes with commas, so 1234567 becomes "1,234,567" and -1500
            // becomes "-1,500".
            DecimalFormat formatter = new DecimalFormat("###,###");
            String totalPoint = formatter.format(total);
            String usedPoint = formatter.format(com.teldelio.app.data.ServiceManager.getInstance().used_point);
            String rewardPoint = formatter.format(com.teldelio.app.data.ServiceManager.getInstance().reward_point);
            String friendsPoint = formatter.format(com.teldelio.app.data.ServiceManager.getInstance().recommend_point);
            String friendsRewardPoint = formatter.format(com.teldelio.app.data.ServiceManager.getInstance().recommend_reward);
            String freePoint = formatter.format(free_point);
            String currentPoint = formatter.format(com.teldelio.app.data.ServiceManager.getInstance().current_point);
            // Each formatted string goes to its matching view. Total and free are derived, and the
            // rest are raw ServiceManager values.
            activity.pointFreePointView.setText(freePoint);
            activity.pointRewardPointView.setText(rewardPoint);
            activity.pointFriendsRewardPointView.setText(friendsRewardPoint);
            activity.pointFriendsPointView.setText(friendsPoint);
            activity.pointTotalPointView.setText(totalPoint);
            activity.pointUsedPointView.setText(usedPoint);
            activity.pointCurrentPointView.setText(currentPoint);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Long doInBackground(String... params) {
        return loadPointDetails(params);
    }

    protected void updateProgress(Integer... progress) {}

    @Override
    protected void onPostExecute(Long result) {
        showPointDetails(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        updateProgress(progress);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
