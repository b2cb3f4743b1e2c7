/*
 * Asks the server in the background which ad to play next, then switches the popup's ad layouts on
 * the main thread. The background step sends the list returned by checkAdArray, an encrypted
 * playTime value and two caller-given strings, and keeps the reply in a field. With network_code
 * 1, the non-reward layout replaces the Facebook one and loadAd is tried. Any exception from
 * loadAd sets adType to "n" and calls loadNonRewardForError and showLoadingAndFetch. Any other
 * code stops the service.
 */
package com.teldelio.app.service;

import android.database.StaleDataException;
import android.os.AsyncTask;
import android.view.View;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;

class AdPlaySelectTask extends AsyncTask<String, Integer, Long> {
    final MainPopupService popupService;
    /**
     * Written by doInBackground on the worker thread and read by onPostExecute, which AsyncTask
     * always runs afterwards.
     */
    private NetworkResult result = new NetworkResult();

    AdPlaySelectTask(MainPopupService popupService) {
        this.popupService = popupService;
    }

    @Override
    protected Long doInBackground(String... params) {
        return fetchAdPlaySelect(params);
    }

    private Long fetchAdPlaySelect(String... params) {
        // If checkAdArray throws a NullPointerException, the request still goes out with this
        // empty list.
        String alreadyAdList = "";
        try {
            alreadyAdList = popupService.checkAdArray();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // params must hold at least two values, such as "fb" and the attempt count sent by
        // FacebookAdListener; fewer throws ArrayIndexOutOfBoundsException here.
        result = NetworkManager.getInstance().getAdPlaySelect(popupService.encryptionValue(popupService.playTime), alreadyAdList, params[0], params[1]);

        return 0L;
    }

    @Override
    protected void onProgressUpdate(Integer... values) { updateProgress(values); }

    private void updateProgress(Integer... values) {}

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPreExecute() { super.onPreExecute(); }

    @Override
    protected void onPostExecute(Long result) { showAdPlayResult(result); }

    private void showAdPlayResult(Long result2) {
        // Reads the result field set in the background, not result2, which is always 0.
        if (result.network_code == 1) {
            popupService.facebookAdLayout.setVisibility(View.GONE);
            popupService.nonRewardAdLayout.setVisibility(View.VISIBLE);

            try {
                popupService.loadAd();
            } catch (NullPointerException e) {
                popupService.adType = "n";
                popupService.loadNonRewardForError();
                popupService.showLoadingAndFetch();
                e.printStackTrace();
            } catch (StaleDataException e) {
                popupService.adType = "n";
                popupService.loadNonRewardForError();
                popupService.showLoadingAndFetch();
                e.printStackTrace();
            } catch (Exception e) {
                popupService.adType = "n";
                popupService.loadNonRewardForError();
                popupService.showLoadingAndFetch();
                e.printStackTrace();
            }
        } else {
            popupService.stopSelf();
        }
    }
}
