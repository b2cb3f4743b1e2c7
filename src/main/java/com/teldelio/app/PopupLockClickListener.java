/*
 * Handles a tap on the lock popup's own ad. Package-type ads launch the stored package. Other
 * types report the click through AdClickTask, then open the ad link in a viewer. Each handled path
 * finishes the popup.
 */
package com.teldelio.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class PopupLockClickListener implements View.OnClickListener {

    final PopupLockActivity activity;

    PopupLockClickListener(PopupLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens once the click has been handled (adLoaded) or when there is no ad
        // (adType "n").
        if (!activity.adLoaded && !activity.adType.contentEquals("n")) {
            // For "a", the stored package (adTitle) is launched.
            if (activity.adType.contentEquals("a")) {
                PackageManager pManager = activity.getApplicationContext().getPackageManager();
                Intent intent = pManager.getLaunchIntentForPackage(activity.adTitle);
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity. The popup still closes.
                if (intent != null) {
                    activity.startActivity(intent);
                }
                activity.finish();
            } else {
                // The click is reported asynchronously before navigation. adLoaded is then set so
                // a second tap during navigation does nothing.
                AdClickTask task = new AdClickTask(activity);
                task.execute(new String[0]);
                activity.adLoaded = true;
                try {
                    // A non-empty ad_link from ServiceManager takes priority over the activity's
                    // adBody.
                    if (com.teldelio.app.data.ServiceManager.getInstance().ad_link.length() > 0) {
                        activity.adBody = com.teldelio.app.data.ServiceManager.getInstance().ad_link;
                    }
                    // With no link at all, the popup just closes without opening anything.
                    if (activity.adBody.length() > 0) {
                        Uri uri = Uri.parse(activity.adBody);
                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                        // NEW_TASK lets the viewer run in its own task, separate from this popup.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        Toast.makeText(activity.getApplicationContext(), "이동 중 입니다. 잠시만 기다려주세요.", Toast.LENGTH_LONG).show();
                    }
                    activity.finish();
                } catch (Exception e) {
                    activity.finish();
                }
            }
        }
    }
}
