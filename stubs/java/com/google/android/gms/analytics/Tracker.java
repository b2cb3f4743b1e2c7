// Stand-in for Google Analytics (com.google.android.gms.analytics; its classes are not served): records and sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    Tracker() {
    }

    public void setScreenName(String screenName) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public void setSessionTimeout(long seconds) {
    }

    public void set(String key, String value) {
    }

    public void send(Map<String, String> hit) {
    }
}
