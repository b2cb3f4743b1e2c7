/*
 * Completes a Kakao signup. On success it stores the returned user id on the activity and in
 * preferences, takes the nickname from the params map given to the constructor, and starts
 * LoginTask. Either failure shows a login-failure toast.
 */
package com.teldelio.app;

import android.widget.Toast;

import com.teldelio.app.data.AppPreferences;
import com.kakao.APIErrorResult;
import com.kakao.SignupResponseCallback;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
class KakaoSignupCallback extends SignupResponseCallback {
    final AgreementActivity activity;
    final HashMap params;

    protected void onFailure(APIErrorResult aPIErrorResult) {
        Toast.makeText(this.activity.getApplicationContext(), "카카오 로그인에 실패하였습니다", 1).show();
    }

    protected void onSessionClosedFailure(APIErrorResult aPIErrorResult) {
        Toast.makeText(this.activity.getApplicationContext(), "카카오 로그인에 실패하였습니다", 1).show();
    }

    protected void onSuccess(long v) {
        activity.kakaoId = v;
        // The nickname comes from the same params map that was sent for signup, looked up under
        // nicknameKey; if that key is absent, it is null.
        activity.nickname = (String) this.params.get(activity.nicknameKey);
        AppPreferences.getInstance().setKakaoId(activity.kakaoId);
        new LoginTask(this.activity).execute(new String[0]);
    }

    KakaoSignupCallback(AgreementActivity agreementActivity, HashMap map) {
        this.activity = agreementActivity;
        this.params = map;
    }
}
