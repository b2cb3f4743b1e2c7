/*
 * Performs the lock screen's first request, sending the app version, the encrypted ad value and
 * the ad info string. The ad view handling matches LockscreenAdLoadTask. Whatever loadAd throws is
 * absorbed by falling back to the non-reward ad, so the point balance is still formatted and shown
 * afterwards.
 */
package com.teldelio.app.service;

import android.database.StaleDataException;
import android.os.AsyncTask;
import android.view.View;

import com.teldelio.app.NonRewardAdSyncTask;
import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

import java.text.DecimalFormat;

/**
 * Initial load: fetches lock screen info, shows the ad and the point balance, then starts
 * NonRewardAdSyncTask.
 */
class LockscreenInfoLoadTask extends AsyncTask<String, Integer, Long> {
    final LockscreenService lockscreenService;

    private NetworkResult response = new NetworkResult() ;

    LockscreenInfoLoadTask(LockscreenService parent) {
        lockscreenService = parent ;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Long doInBackground(String... params) {

        String adInfo = "" ;
        try {
            // A NullPointerException from checkAdArray is logged and swallowed, leaving adInfo at
            // its initial value for the request.
            adInfo = lockscreenService.checkAdArray();
        }
        catch(NullPointerException e) {
            adInfo = "" ;
            e.printStackTrace();
        }

        String clientVersion = UtilManager.getInstance().getAppVersionString(lockscreenService.getApplicationContext()) ;

        // No task parameters are read; the request uses only the version, the encrypted ad value
        // and adInfo.
        response =NetworkManager.getInstance().getLockPlayInfo(clientVersion, lockscreenService.encryptionValueAd(), adInfo) ;

        return 0L;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected void onPostExecute(Long aLong) {
        // Any network_code other than 1 goes to the branch that stops the service.
        if(response.network_code == 1) {
            UtilManager.getInstance().printLog(false, "", "DoGetLockPlayInfo : ERR_SUCCESS");

            lockscreenService.layoutFacebookAd.setVisibility(View.GONE);
            lockscreenService.layoutNonRewardAd.setVisibility(View.VISIBLE);

            try {
                lockscreenService.loadAd();
            }
            catch(NullPointerException e) {
                // adType "n" makes the link click listeners ignore clicks on the fallback ad.
                lockscreenService.adType = "n" ;
                lockscreenService.loadNonRewardForError() ;
                lockscreenService.showBonusMessage();
                e.printStackTrace() ;
            }
            catch(StaleDataException e) {
                lockscreenService.adType = "n" ;
                lockscreenService.loadNonRewardForError() ;
                lockscreenService.showBonusMessage();
                e.printStackTrace() ;
            }
            catch(Exception e) {
                lockscreenService.adType = "n" ;
                lockscreenService.loadNonRewardForError() ;
                lockscreenService.showBonusMessage();
                e.printStackTrace() ;
            }

            // Groups digits in threes with no decimals; e.g. 1234567 becomes 1,234,567, using the
            // default locale's separator.
            DecimalFormat decimalFormat = new DecimalFormat("###,###");
            String currentPoint = decimalFormat.format(ServiceManager.getInstance().current_point);

            lockscreenService.textPopupCoin.setText(currentPoint);

            // The ad list sync starts only after a successful info load, once the point text is
            // set.
            new NonRewardAdSyncTask(lockscreenService).execute();
        }
        else {
            // A failed request closes the lock screen, and the ad list sync is not started.
            lockscreenService.stopSelf();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
