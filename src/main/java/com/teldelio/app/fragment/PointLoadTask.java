/*
 * Fetches the user's point info in doInBackground and then updates HomeFragment in onPostExecute.
 * On network_code 1 it refreshes the points and rank bar and may open the new-season popup, and
 * otherwise it shows the error state. In either case it resets HomeFragment.loadingState to 0.
 */
package com.teldelio.app.fragment;

import android.os.AsyncTask;

import com.teldelio.app.MainActivity;
import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.NetworkManager;

class PointLoadTask extends AsyncTask<String, Integer, Long> {
	final HomeFragment owner;
	private NetworkResult response = new NetworkResult();

	PointLoadTask(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Long doInBackground(String... args) {
		response = NetworkManager.getInstance().getUserPointInfo();
		return 0L;
	}

	@Override
	protected void onPostExecute(Long param) {
		// Only a code of 1 counts as success, and any other value goes to setCurrentPointError.
		if (response.network_code == 1) {
			owner.setCurrentPoint();

			// A NullPointerException from setRankBar is only logged, so the season check and the
			// loadingState reset still run.
			try {
				owner.setRankBar();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			// The flag is cleared before the move, so the popup opens once per new season. Without
			// an activity the check is skipped and the flag stays set for a later load.
			if (AppPreferences.getInstance().getNewSeason() && owner.getActivity() != null) {
				AppPreferences.getInstance().setNewSeason(false);
				((MainActivity) owner.getActivity())
						.moveToPopupNewSeasonActivity();
			}

		} else {
			owner.setCurrentPointError();
		}
		HomeFragment.loadingState = 0;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
