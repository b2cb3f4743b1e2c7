// Stand-in for the IGAWorks SDK (ad and analytics service, not served): records and sends nothing.
package com.igaworks;

import android.app.Activity;
import android.content.Context;

public class IgawCommon {
    public static void startApplication(Context context) {
    }

    public static void startSession(Activity activity) {
    }

    public static void endSession() {
    }

    public static void setUserId(String userId) {
    }
}
