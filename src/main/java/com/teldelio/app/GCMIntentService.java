/*
 * Handles GCM callbacks. onMessage logs every extra and stops at the first key equal to "data",
 * ignoring case. It stores that value in the message field and calls fireMsg, which removes the
 * old notification before showNotification reads the field. Tapping the notification opens
 * MainActivity with title and message extras. onRegistered saves the id and reports GCM_ON through
 * NetworkManager. onUnregistered clears the stored ids, reports 2 and resets the user identifiers
 * in AppPreferences.
 */
package com.teldelio.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.teldelio.app.data.AppConstants;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;
import com.google.android.gcm.GCMBaseIntentService;

/**
 * Turns the "data" push extra into a notification under the fixed id AppConstants.NOTIFICATION_ID.
 */
public class GCMIntentService extends GCMBaseIntentService {
	/**
	 * Status codes sent through updateGCMID; onUnregistered sends 2, which has no constant here.
	 */
	public static final int GCM_OFF = 0;
	public static final int GCM_ON = 1;
	
	private String message;
	
	
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	public GCMIntentService(String pushId) {
		super(pushId);
	}
	
	
	private void fireMsg(Context context) {
		UtilManager.getInstance().printLog(false, "GCMIntentService", "[fireMsg] m_msg : "+message);
		// Removes the previous notification first, so only the newest message stays in the status
		// bar.
		UtilManager.getInstance().removeIconFromStatusBar(context, AppConstants.NOTIFICATION_ID);
		showNotification(context);
	}
	
	
	// The push payload is "title_message"
	@SuppressWarnings("deprecation")
	private void showNotification(Context context) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Only pieces 0 and 1 are used, e.g. "Event_Gift arrived_today" gives title "Event" and
		// text "Gift arrived"; the payload needs at least one underscore.
		String[] messages = message.split("_");
		
		// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of starting
		// another one.
		Intent intent = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("NotificationTitle", messages[0]);
		intent.putExtra("NotificationMessage", messages[1]);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
		// extras, so a tap opens the latest title and message.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		Notification notification = mBuilder.setContentIntent(pendingIntent)
														   .setSmallIcon(R.mipmap.ic_launcher)
														   .setWhen(System.currentTimeMillis())
														   .setContentTitle(messages[0])
														   .setContentText(messages[1])
														   .build();
		
		// These fields are set directly on the built Notification, after the builder has run.
		notification.tickerText = messages[1];
		notification.when = System.currentTimeMillis();
		notification.vibrate = new long[]{500L};
		notification.sound = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
		// Assigned rather than OR-ed, so this replaces any flags the builder set; AUTO_CANCEL
		// removes the notification when it is tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		
		notificationManager.notify(AppConstants.NOTIFICATION_ID, notification);
	}
	
	
	@Override
	protected void onMessage(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		// Keys other than "data" are only logged; keys after the match are not visited.
		for (String key : extras.keySet()) {
			String value = extras.get(key).toString();
			
			UtilManager.getInstance().printLog(false, "GCMIntentService", "## onMessage - key : "+key+", value : "+value);
			if (key.equalsIgnoreCase("data")) {
				message = value;
				fireMsg(context);
				break;
			}
		}
	}

	@Override
	protected void onError(Context context, String strRegId) {
	}
	
	@Override
	protected void onRegistered(Context context, String strRegId) {
		UtilManager.getInstance().printLog(false, "GCMIntentService", "[onRegistered] regId : "+strRegId);
		AppPreferences.getInstance().setGcmId(strRegId);
		NetworkManager.getInstance().updateGCMID(GCM_ON);
	}
	
	@Override
	protected void onUnregistered(Context context, String strRegId) {
		UtilManager.getInstance().printLog(false, "GCMIntentService", "[onUnregistered] regId : "+strRegId);
		AppPreferences.getInstance().setGcmId("");
		NetworkManager.getInstance().updateGCMID(2);
		
		// Resets the stored identity to -1, 0 and empty strings; the GCM id is cleared a second
		// time here.
		AppPreferences.getInstance().setKakaoId(-1L);
		AppPreferences.getInstance().setUserId(0);
		AppPreferences.getInstance().setGcmId("");
		AppPreferences.getInstance().setDeviceId("");
	}
	
}
