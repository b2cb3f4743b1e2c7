package com.teldelio.app;

import android.content.Context;

import com.teldelio.app.data.DatabaseManager;

/**
 * A lock screen (the activity or the service) that keeps the local non-reward ad list, which
 * NonRewardAdSyncTask brings up to date.
 */
public interface AdListHost {
	Context getApplicationContext();

	DatabaseManager getAdDatabase();

	void clearAdList();
}
