package com.teldelio.app.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.DatabaseManager;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

/**
 * Asks the server what a newly installed app is (params[0] is its package); an app the server
 * names a game (type 1) joins the local game list.
 */
class AppCheckTask extends AsyncTask<String, Integer, Long> {
    final Context context;
    private String packageName;
    private boolean isGame = false;

    AppCheckTask(Context context) {
        this.context = context;
    }

    @Override
    protected Long doInBackground(String... params) {
        packageName = params[0];
        PackageManager pm = context.getPackageManager();
        String title;
        try {
            title = pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            title = "";
        }
        String clientVersion = UtilManager.getInstance().getAppVersionString(context);
        NetworkResult response = NetworkManager.getInstance().checkApp(packageName, title, clientVersion);
        // Read at once: the next check overwrites the shared check_app_type.
        isGame = response.network_code == 1 && ServiceManager.getInstance().check_app_type == 1;
        return 0L;
    }

    @Override
    protected void onPostExecute(Long aLong) {
        if (isGame) {
            DatabaseManager database = DatabaseManager.getInstance(context);
            database.open();
            Cursor c = database.fetchGame(packageName);
            if (c.getCount() == 0) {
                database.insertGameInfo(packageName);
            }
            c.close();
        }
    }
}
