// Stand-in for the Facebook SDK (its service can't be reached from here): nothing to set up.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
