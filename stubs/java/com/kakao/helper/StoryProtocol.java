// Stand-in for the Kakao SDK 1.x (sign-in service, not served): whether KakaoStory is installed to sign in with.
package com.kakao.helper;

import android.content.Context;

public class StoryProtocol {
    public static boolean existCapriLoginActivityInStory(Context context, boolean projectLogin) {
        return TalkProtocol.isInstalled(context, "com.kakao.story");
    }
}
