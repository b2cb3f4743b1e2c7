// Stand-in for the Facebook SDK's app-event logging (its service can't be reached from here): records and sends nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
