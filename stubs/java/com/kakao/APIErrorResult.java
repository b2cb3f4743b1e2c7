// Stand-in for the Kakao SDK 1.x (sign-in service, not served): the error of a failed user request.
package com.kakao;

public class APIErrorResult {
    private final String errorMessage;

    public APIErrorResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
