// Stand-in for the Kakao SDK 1.x (sign-in service, not served): the SDK's device info, which the stand-in does not need.
package com.kakao.helper;

public class SystemInfo {
    public static void initialize() {
    }
}
