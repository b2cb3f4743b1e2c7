package com.teldelio.app.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.teldelio.app.MainActivity;
import com.teldelio.app.R;
import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;

import java.net.URISyntaxException;

/**
 * Reports the house-ad click to the server and opens the ad's link only if the report succeeds.
 */
class HouseAdProgressTask extends AsyncTask<String, Integer, Long> {

	final AdFragment owner;
	private NetworkResult response = new NetworkResult();
	private MainActivity activity;

	HouseAdProgressTask(AdFragment owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Taken during the tap, while the fragment is attached; the report may run after it has left.
		activity = (MainActivity) owner.getActivity();
	}

	@Override
	protected Long doInBackground(String... args) {
		String version = UtilManager.getInstance().getAppVersionString(activity);
		// owner.houseAd is read on the background thread, so it must still be set when the task
		// runs.
		response = NetworkManager.getInstance().updateHouseAdProgress(
				owner.houseAd.adID, owner.houseAd.adPackage, version,
				activity.encryptionValue());
		return 0L;
	}

	@Override
	protected void onPostExecute(Long param) {
		// A fragment that has left its screen meanwhile shows and opens nothing.
		if (owner.getActivity() == null) {
			return;
		}

		if (response.network_code == 1) {

			try {
				// The toast is shown before the link is parsed, so it appears even if parsing
				// fails.
				Toast.makeText(
						owner.getActivity(),
						"설치 후 게임팝 앱을 실행하시거나 팝업을 띄워야 포인트가 적립됩니다.",
						Toast.LENGTH_LONG).show();
				// Flag 0 parses the link as a plain intent URI; a malformed link, or one that no
				// app opens, is only logged and nothing opens.
				Intent intent = Intent.parseUri(owner.houseAd.link, 0);
				owner.startActivity(intent);
			} catch (URISyntaxException | ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			UtilManager.getInstance().showAlertDialog(owner.getActivity(),
					owner.getString(R.string.app_name),
					owner.getString(R.string.network_error_message), true);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
