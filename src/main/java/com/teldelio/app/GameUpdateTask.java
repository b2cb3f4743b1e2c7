/*
 * Refreshes the stored game list. In the background it resets ServiceManager's game-update data
 * and asks NetworkManager for game info, using the stored update date and the app version. On the
 * UI thread, a network_code of 1 adds each updated game package missing from the activity's
 * gameDatabase, saves ServiceManager's new update date and reloads the app list. Any other code
 * shows an alert with the server message. ServiceManager's update list is reset before the request
 * and read after it.
 */
package com.teldelio.app;

import android.database.Cursor;
import android.os.AsyncTask;

import com.teldelio.app.classes.GameInfo;
import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

class GameUpdateTask extends AsyncTask {

    final AppListActivity activity;
    private NetworkResult response = new NetworkResult();

    GameUpdateTask(AppListActivity appListActivity) {
        this.activity = appListActivity;
    }

    protected Long updateGames(String... strings) {
        ServiceManager.getInstance().resetGameUpdate();
        String appPackageVersion = UtilManager.getInstance().getAppVersionString(this.activity);
        this.response = NetworkManager.getInstance().updateGameInfo(AppPreferences.getInstance().getGameUpdateDate(), appPackageVersion);
        return 0L;
    }

    protected void reportProgress(Integer[] values) {
    }

    protected void onGamesUpdated(Long result) {
        if (this.response.network_code == 1) {
            for (GameInfo game : ServiceManager.getInstance().getAllGameUpdate()) {
                int type = game.type;
                Cursor mCursor = this.activity.gameDatabase.fetchGame(game.game_package);
                // A game is inserted only when fetchGame returns no rows, so packages already
                // stored are neither duplicated nor changed.
                if (mCursor.getCount() == 0) {
                    this.activity.gameDatabase.insertGameInfo(game.game_package);
                }
                // The cursor is closed for every game, whether or not an insert happened.
                mCursor.close();
            }
            // The new date is saved only after the loop and only on success, so after a failed
            // request the next run asks again from the old date.
            AppPreferences.getInstance().setGameUpdateDate(ServiceManager.getInstance().game_update_date);
            this.activity.loadAppListData();
            return;
        }
        UtilManager.getInstance().showAlertDialog(this.activity, this.activity.getString(R.string.app_name), this.response.network_result_msg, false);
    }

    protected Object doInBackground(Object[] params) {
        // Copies the raw Object[] into a real String[] to suit updateGames' varargs parameter.
        return updateGames(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    protected void onPostExecute(Object result) {
        onGamesUpdated((Long) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object[] values) {
        reportProgress((Integer[]) values);
    }
}
