// Stand-in for the Kakao SDK 1.x (sign-in service, not served): listener of session state changes.
package com.kakao;

import com.kakao.exception.KakaoException;

public interface SessionCallback {
    void onSessionOpened();

    void onSessionClosed(KakaoException exception);

    void onSessionOpening();
}
