// Stand-in for the Kakao SDK 1.x (sign-in service, not served): error handed to a closed session's callbacks.
package com.kakao.exception;

public class KakaoException extends RuntimeException {
    public KakaoException(String message) {
        super(message);
    }
}
