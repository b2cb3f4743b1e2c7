package com.teldelio.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.DatabaseManager;

/**
 * Keeps the local game list in step with installs: a newly installed app is checked with the
 * server (AppCheckTask), and a removed one leaves the game list. Updates of an installed app
 * change nothing.
 */
public class PackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPreferences.getInstance().setContext(context.getApplicationContext());
        String packageName = intent.getData().getSchemeSpecificPart();
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }

        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            new AppCheckTask(context.getApplicationContext()).execute(packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            DatabaseManager database = DatabaseManager.getInstance(context.getApplicationContext());
            database.open();
            database.deleteGameInfo(packageName);
        }
    }
}
