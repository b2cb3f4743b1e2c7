/*
 * Fallback ad path for the lock popup, started by the Facebook and Tnk listeners when their ad
 * fails. The background step asks the server to select an ad, naming the failed source. The
 * main-thread step shows the activity's own ad, or a default image and the bonus if that throws. A
 * non-success reply closes the popup.
 */
package com.teldelio.app;

import android.database.StaleDataException;
import android.os.AsyncTask;
import android.view.View;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;

class PopupLockAdLoadTask extends AsyncTask<String, Integer, Long> {

    final PopupLockActivity activity;

    private NetworkResult result;

    PopupLockAdLoadTask(PopupLockActivity activity) {
        result = new NetworkResult();
        this.activity = activity;
    }

    protected Long loadLockAd(String... params) {
        // Stays empty if checkAdArray throws a NullPointerException, so the request is still sent.
        String adArrayString = "";
        try {
            adArrayString = activity.checkAdArray();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // params[0] is the failed source name ("fb" or "tnk" from the listeners), so execute()
        // must be given at least one argument or this throws ArrayIndexOutOfBoundsException.
        result = NetworkManager.getInstance().getLockPlaySelect(activity.encryptionValueAd(), adArrayString, params[0], "0");
        return 0L;
    }

    protected void showLockAd(Long value) {
        if (result.network_code == 1) {
            // The Facebook layout is hidden and the plain image shown before loadAd, so even the
            // fallback branches display into a visible view.
            activity.facebookAdLayout.setVisibility(View.GONE);
            activity.nonRewardImage.setVisibility(View.VISIBLE);
            try {
                activity.loadAd();
            } catch (NullPointerException e) {
                // Setting adType to "n" makes PopupLockClickListener ignore taps on this popup.
                activity.adType = "n";
                String imageUrl = activity.getString(R.string.get_image_server_url) + activity.getString(R.string.get_default_image);
                // The default image URL is the image-server resource followed by the default image
                // name.
                activity.imageLoader.displayImage(imageUrl, activity.nonRewardImage, MainApplication.options, activity.imageLoadListener);
                e.printStackTrace();
                // The bonus is still shown, so the user gets it even when only the default image
                // appears.
                activity.showBonus();
            } catch (StaleDataException e) {
                activity.adType = "n";
                String imageUrl = activity.getString(R.string.get_image_server_url) + activity.getString(R.string.get_default_image);
                activity.imageLoader.displayImage(imageUrl, activity.nonRewardImage, MainApplication.options, activity.imageLoadListener);
                e.printStackTrace();
                activity.showBonus();
            } catch (Exception e) {
                activity.adType = "n";
                String imageUrl = activity.getString(R.string.get_image_server_url) + activity.getString(R.string.get_default_image);
                activity.imageLoader.displayImage(imageUrl, activity.nonRewardImage, MainApplication.options, activity.imageLoadListener);
                e.printStackTrace();
                activity.showBonus();
            }
        } else {
            // Any code other than 1 closes the popup without showing an ad.
            activity.finish();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Long doInBackground(String... params) {
        return loadLockAd(params);
    }

    protected void updateProgress(Integer... progress) {}

    @Override
    protected void onPostExecute(Long result) {
        showLockAd(result);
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
