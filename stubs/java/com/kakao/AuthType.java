// Stand-in for the Kakao SDK 1.x (sign-in service, not served): the ways a session can sign in.
package com.kakao;

public enum AuthType {
    KAKAO_TALK,
    KAKAO_STORY,
    KAKAO_ACCOUNT
}
