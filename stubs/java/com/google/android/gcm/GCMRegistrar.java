// Stand-in for the GCM client library (its push service is not served). register() and unregister() hand the
// outcome to the app's <package>.GCMIntentService as the push service would, and deliverMessage() delivers a push
// message to it; the registration id is kept in the app's preferences.
package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.UUID;

public final class GCMRegistrar {
    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
    static final String EXTRA_REGISTRATION_ID = "registration_id";
    static final String EXTRA_UNREGISTERED = "unregistered";
    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REGISTRATION_ID = "regId";

    private GCMRegistrar() {
    }

    /** Every device here has the stand-in push service. */
    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
        try {
            context.getPackageManager().getServiceInfo(getServiceComponent(context), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("The manifest declares no " + getServiceComponent(context).getClassName());
        }
    }

    public static String getRegistrationId(Context context) {
        return getPreferences(context).getString(PROPERTY_REGISTRATION_ID, "");
    }

    public static void register(Context context, String... senderIds) {
        deliver(context, new Intent(ACTION_REGISTRATION).putExtra(EXTRA_REGISTRATION_ID, UUID.randomUUID().toString()));
    }

    public static void unregister(Context context) {
        deliver(context, new Intent(ACTION_REGISTRATION).putExtra(EXTRA_UNREGISTERED, context.getPackageName()));
    }

    /** Stand-in only: delivers a push message with the given data to the app, as the push service would. */
    public static void deliverMessage(Context context, Bundle data) {
        deliver(context, new Intent(ACTION_MESSAGE).putExtras(data));
    }

    static void setRegistrationId(Context context, String registrationId) {
        getPreferences(context).edit().putString(PROPERTY_REGISTRATION_ID, registrationId).apply();
    }

    private static void deliver(Context context, Intent intent) {
        context.startService(intent.setComponent(getServiceComponent(context)));
    }

    private static ComponentName getServiceComponent(Context context) {
        return new ComponentName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
