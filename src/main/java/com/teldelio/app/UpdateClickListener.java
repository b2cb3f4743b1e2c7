/*
 * Dismisses the update dialog, stops the service and opens update_url with ACTION_VIEW. If no app
 * can open the URL, the error is only logged. The activity finishes in either case, so the app
 * closes without updating.
 */
package com.teldelio.app;

import android.content.DialogInterface;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.teldelio.app.data.ServiceManager;

class UpdateClickListener implements DialogInterface.OnClickListener {

	final MainStartupTask task;
	
	UpdateClickListener(MainStartupTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		task.activity.serviceStop();
		
		Uri uri = Uri.parse(ServiceManager.getInstance().update_url);
		Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
		try {
			task.activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		task.activity.finish();
	}

}
