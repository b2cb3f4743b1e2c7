/*
 * Checks the user's login state with the server and routes AgreementActivity by the answer. The
 * background step gathers the app version, phone number, device brand and model, Android release,
 * network operator and local IP, and sends them with the Kakao id and nickname. On the UI thread,
 * a network_code of 1 makes it compare ServiceManager's check_login_state with the activity's
 * state constants and navigate accordingly. Any other code shows an alert with the server message.
 */
package com.teldelio.app;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class LoginTask extends AsyncTask {

    final AgreementActivity activity;
    private NetworkResult response = new NetworkResult();

    LoginTask(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    protected Long checkLogin(String... strings) {
        String appPackageVersion = UtilManager.getInstance().getAppVersionString(this.activity);
        String phoneNumber = UtilManager.getInstance().getPhoneNumber(this.activity);
        // Brand and model are joined with a colon into one field.
        String model = Build.BRAND + ":" + Build.MODEL;
        String androidVersion = Build.VERSION.RELEASE;
        String network = UtilManager.getInstance().getNetworkOperator(this.activity);
        this.response = NetworkManager.getInstance().checkLoginState(String.valueOf(activity.kakaoId), activity.nickname, phoneNumber, appPackageVersion, activity.getLocalIpAddress(1), network, model, androidVersion);
        return 0L;
    }

    protected void reportProgress(Integer[] values) {
    }

    protected void onLoginResult(Long result) {
        if (this.response.network_code == 1) {
            // Two distinct state values both count as already registered.
            if (ServiceManager.getInstance().check_login_state == activity.stateRegistered ||
                    ServiceManager.getInstance().check_login_state == activity.stateRegisteredAlt) {
                Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.login_exist_msg), 0).show();
                // The login is persisted before returning -1 (Activity.RESULT_OK) with an empty
                // intent and finishing, so the caller sees success.
                AppPreferences.getInstance().setLogin(true);

                Intent intent = new Intent();
                this.activity.setResult(-1, intent);
                this.activity.finish();
                return;
            } else if (ServiceManager.getInstance().check_login_state == activity.stateSuspended) {
                this.activity.moveToPopupNoticeActivity(this.activity.getString(R.string.login_failed), this.activity.getString(R.string.login_warning_abort));
                return;
            } else if (ServiceManager.getInstance().check_login_state == activity.stateDeactivated) {
                String replace = ServiceManager.getInstance().deactivate_date;
                // The current time is formatted and then parsed back with the same pattern as the
                // server date, so both values lose their milliseconds and compare at whole-second
                // precision.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
                String _nowDate = simpleDateFormat.format(new Date());
                try {
                    Date date = simpleDateFormat.parse(replace);
                    Date _nowTime = simpleDateFormat.parse(_nowDate);
                    // Reactivation is allowed once three days have passed since deactivation
                    if ((date.getTime() + 259200000) - _nowTime.getTime() < 0) {
                        new ReactivationTask(this.activity).execute(new String[0]);
                        return;
                    } else {
                        // The notice shows the raw deactivation date string followed by the
                        // sign-out warning text.
                        this.activity.moveToPopupNoticeActivity(this.activity.getString(R.string.login_failed), "[탈퇴 일자] " + replace + this.activity.getString(R.string.login_warning_signout));
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    return;
                }
            } else if (ServiceManager.getInstance().check_login_state == activity.stateActive) {
                activity.moveToMain();
                return;
            } else {
                activity.moveToAddInfo();
                return;
            }
        }
        UtilManager.getInstance().showAlertDialog(this.activity, this.activity.getString(R.string.app_name), this.response.network_result_msg, true);
    }

    protected Object doInBackground(Object[] params) {
        // A direct cast works here because every shown caller passes a String[] to execute.
        return checkLogin((String[]) params);
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    protected void onPostExecute(Object result) {
        onLoginResult((Long) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object[] values) {
        reportProgress((Integer[]) values);
    }
}
