/*
 * Runs the same click flow as LockscreenLinkClickListener. Nothing happens after popupShown is set
 * or while adType is "n". Type "a" launches the package named in adLink, and any other type
 * reports the click and views the link. Each handled path ends in stopSelf.
 */
package com.teldelio.app.service;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.teldelio.app.data.ServiceManager;

class LockscreenLinkFallbackListener implements View.OnClickListener{

    final LockscreenService lockscreenService;

    LockscreenLinkFallbackListener(LockscreenService parent) {
        lockscreenService = parent;
    }

    @Override
    public void onClick(View view) {
        if(!lockscreenService.popupShown) {

            if(!lockscreenService.adType.contentEquals("n")) {
                // For "a", adLink holds a package name, and the launch intent comes from the
                // package manager.
                if(lockscreenService.adType.contentEquals("a")) {
                    PackageManager pManager = lockscreenService.getApplicationContext().getPackageManager();
                    Intent intent = pManager.getLaunchIntentForPackage(lockscreenService.adLink);
                    lockscreenService.startActivity(intent);
                    lockscreenService.stopSelf();
                }else {

                    new AdClickReportTask(lockscreenService).execute();

                    // Setting popupShown first blocks repeat clicks while the intent starts.
                    lockscreenService.popupShown = true;
                    try {
                        // A non-empty ad_link in ServiceManager takes priority over the service's
                        // own adLink.
                        if(ServiceManager.getInstance().ad_link.length() > 0) {
                            lockscreenService.adLink = ServiceManager.getInstance().ad_link;
                        }
                        // With an empty link, no intent or toast is shown, but the service is
                        // still stopped below.
                        if(lockscreenService.adLink.length() > 0) {

                            Uri adUri = Uri.parse(lockscreenService.adLink);
                            Intent adIntent = new Intent(Intent.ACTION_VIEW).setData(adUri);
                            // FLAG_ACTIVITY_NEW_TASK is required when a service starts an
                            // activity.
                            adIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            lockscreenService.startActivity(adIntent);

                            Toast.makeText(lockscreenService.getApplicationContext(), "이동 중 입니다. 잠시만 기다려주세요.", Toast.LENGTH_LONG).show();
                        }
                        lockscreenService.stopSelf();
                    }
                    catch(Exception e) {
                        lockscreenService.stopSelf();
                    }
                }
            }
        }
    }
}
