// Stand-in for the Kakao SDK 1.x (sign-in service, not served): whether KakaoTalk is installed to sign in with.
package com.kakao.helper;

import android.content.Context;
import android.content.pm.PackageManager;

public class TalkProtocol {
    public static boolean existCapriLoginActivityInTalk(Context context, boolean projectLogin) {
        return isInstalled(context, "com.kakao.talk");
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
