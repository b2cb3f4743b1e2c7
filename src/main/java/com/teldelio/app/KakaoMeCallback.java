/*
 * Handles the Kakao user-profile request for AgreementActivity. For a known user, it caches the
 * profile, copies the id and the nickname (read from the profile properties under the activity's
 * nicknameKey) onto the activity, persists the id and starts a LoginTask. A user who has not
 * signed up triggers requestSignup with the activity's signup params. Both failure callbacks show
 * the same login-failure toast.
 */
package com.teldelio.app;

import android.widget.Toast;

import com.teldelio.app.data.AppPreferences;
import com.kakao.APIErrorResult;
import com.kakao.MeResponseCallback;
import com.kakao.UserProfile;
import com.kakao.helper.Logger;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
class KakaoMeCallback extends MeResponseCallback {
    final AgreementActivity activity;

    KakaoMeCallback(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    protected void onFailure(APIErrorResult aPIErrorResult) {
        Toast.makeText(this.activity.getApplicationContext(), "카카오 로그인에 실패하였습니다", 1).show();
    }

    protected void onNotSignedUp() {
        this.activity.requestSignup(this.activity.getSignupParams());
    }

    protected void onSessionClosedFailure(APIErrorResult aPIErrorResult) {
        Toast.makeText(this.activity.getApplicationContext(), "카카오 로그인에 실패하였습니다", 1).show();
    }

    protected void onSuccess(UserProfile userProfile) {
        Logger.getInstance().d("UserProfile : " + userProfile);
        HashMap properties = (HashMap) userProfile.getProperties();
        userProfile.saveUserToCache();

        // kakaoId and nickname must be set before LoginTask starts, because its background step
        // sends both to the server.
        activity.kakaoId = userProfile.getId();
        activity.nickname = (String) properties.get(activity.nicknameKey);
        AppPreferences.getInstance().setKakaoId(activity.kakaoId);
        new LoginTask(this.activity).execute(new String[0]);
    }
}
