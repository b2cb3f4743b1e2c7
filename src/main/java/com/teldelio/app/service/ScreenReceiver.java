/*
 * Handles screen on and off broadcasts by starting and stopping the app's popup services and a
 * lock screen service. On screen off it stops PopupService, ChatPopupService and MainPopupService.
 * When the launcher popup preference is on, it then starts the lock screen once, registering a
 * call-state listener on first use. On screen on it restarts PopupService; with the same
 * preference on, it detects the foreground package by the stored popup setting and stops the lock
 * screen if the name contains any listed substring. Every helper uses the context saved at the
 * start of onReceive.
 */
package com.teldelio.app.service;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.teldelio.app.data.AppConstants;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.UtilManager;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class ScreenReceiver extends BroadcastReceiver {
	/**
	 * Set at the start of each onReceive; the helpers below read it, so they only work once a
	 * broadcast has arrived.
	 */
	Context context;
	
	//====================================================================================================================================
	
	private TelephonyManager telephonyManager = null;
	/**
	 * Created with this receiver and registered for call-state events the first time
	 * startLockScreen runs.
	 */
	private PhoneStateListener phoneListener = new CallStateListener(this);
	
	/**
	 * lockscreenEnabled gates starting the lock screen. lockscreenShown limits it to one start per
	 * screen-off: it is cleared on screen off just before startLockScreen sets it.
	 */
	boolean lockscreenEnabled = true;
	private boolean lockscreenShown = false;
	
	//====================================================================================================================================
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
	private String getRecentPackage() {
	    String topPackageName = "NULL";
	    
        //current timestamp 
        long time = System.currentTimeMillis(); 
        
        //Gettin usage stats for last 10 hours 
        UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
        // The product is computed in int as 36,000,000 ms, well below the int limit, and only then
        // widened to long.
        List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 60 * 600, time);
        
        if(stats != null && stats.size() > 0) {
            //Get the value with most recent appearance in stats list. Stats is sorted by last timestamp 
            SortedMap<Long, UsageStats> statsSortedMap = new TreeMap< Long, UsageStats> (); 
            for (UsageStats usageStats : stats) { 
				statsSortedMap.put(usageStats.getLastTimeUsed(), usageStats); 
            } 
            
            // When several entries share a timestamp only the last one in the list survives; with
            // no entries the string "NULL" is returned.
            if (statsSortedMap != null && !statsSortedMap.isEmpty()) { 
                topPackageName = statsSortedMap.get(statsSortedMap.lastKey()).getPackageName(); 
            } 
        }
        
		return topPackageName;
	}
	
	/**
	 * From SDK 21 this takes the first running app process name; before that, the top activity
	 * package of the most recent task. Both branches overwrite the empty default.
	 */
	String getForegroundPackage() {
		String packageName = "";
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService("activity");
        
        if(Build.VERSION.SDK_INT >= 21) {
			List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) processes.get(0);
			packageName = info.processName;
        } else {
            List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo task = (ActivityManager.RunningTaskInfo) taskList.get(0);
            packageName = task.topActivity.getPackageName();
        }
        
        return packageName;
	}
	
	//====================================================================================================================================
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Stored before anything else because every helper builds its intents from this context.
		this.context = context;
		AppPreferences.getInstance().setContext(this.context);
		
		if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			// Cleared first so that the startLockScreen call below can start the lock screen for
			// this screen-off.
			lockscreenShown = false;
			serviceStop();
			serviceChatStop();
			serviceMainStop();
			
			if(AppPreferences.getInstance().getLauncherPopup())
				startLockScreen();
		} 
		else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			// Restarts PopupService, which was stopped at screen off.
			serviceStart();
			
			if(AppPreferences.getInstance().getLauncherPopup()) {
				// Setting 1 uses usage stats, setting 2 the /proc scan and any other value the
				// process list, as the poller does.
				if(AppPreferences.getInstance().getPopupSetting() == 1) {
	                String packageName = getRecentPackage();
	                UtilManager.getInstance().printLog(false, "", "packageName : " + packageName);
	                
	                // Matching is a plain substring test on the detected name: any listed fragment
	                // found anywhere in it stops the lock screen service.
	                if(packageName.contains("kakao") || packageName.contains("facebook") || packageName.contains("com.twitter") || packageName.contains("line") || packageName.contains("telegram") || packageName.contains("whatsapp") || packageName.contains("viber") || packageName.contains("wibeetalk") || packageName.contains("instagram") || packageName.contains("snapchat") || packageName.contains("newpiki") || packageName.contains("android.talk"))
	                    serviceLockscreenStop();
				} else {
					// For the /proc setting, the raw command line is cleaned with StringReplace
					// before matching.
					String packageName = AppPreferences.getInstance().getPopupSetting() == AppConstants.POPUP_SETTING_GET_PROC
							? PopupService.StringReplace(PopupService.getCurrentState()) : getForegroundPackage();
					if(packageName.contains("kakao") || packageName.contains("facebook") || packageName.contains("com.twitter") || packageName.contains("line") || packageName.contains("telegram") || packageName.contains("whatsapp") || packageName.contains("viber") || packageName.contains("wibeetalk") || packageName.contains("instagram") || packageName.contains("snapchat") || packageName.contains("newpiki") || packageName.contains("android.talk"))
						serviceLockscreenStop();
				}
			}
		}
	}
	
	//====================================================================================================================================
	
	public void serviceChatStop() {
		// Stops the chat overlay only when the chat popup preference is on.
		if(AppPreferences.getInstance().getChatPopup()) {
			Intent serviceIntent = new Intent(context, ChatPopupService.class);
			context.stopService(serviceIntent);
		}
	}
	
	public void serviceLockscreenStop() {
		Intent service = new Intent(context, LockscreenService.class);
		context.stopService(service);
	}
	
	public void serviceMainStop() {
		Intent service = new Intent(context, MainPopupService.class);
		context.stopService(service);
	}
	
	public void serviceStart() {
		Intent serviceIntent = new Intent(context, PopupService.class);
		context.startService(serviceIntent);
	}
	
	public void serviceStop() {
		Intent serviceIntent = new Intent(context, PopupService.class);
		context.stopService(serviceIntent);
	}
	
	//====================================================================================================================================
	
	public void startLockScreen() {
		// The call-state listener is registered once per receiver instance, on the first lock
		// screen request.
		if(telephonyManager == null) {
			telephonyManager = (TelephonyManager) context.getSystemService("phone");
			telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
		
		// Starts LockscreenService only when enabled and not already started since the last screen
		// off.
		if(lockscreenEnabled && !lockscreenShown) {
			lockscreenShown = true;
			
			Intent service = new Intent(context, LockscreenService.class);
			context.startService(service);
		}
	}
	
}
