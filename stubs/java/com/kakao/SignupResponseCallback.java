// Stand-in for the Kakao SDK 1.x (sign-in service, not served): answer to UserManagement.requestSignup.
package com.kakao;

public abstract class SignupResponseCallback {
    protected abstract void onSuccess(long userId);

    protected abstract void onSessionClosedFailure(APIErrorResult errorResult);

    protected abstract void onFailure(APIErrorResult errorResult);
}
