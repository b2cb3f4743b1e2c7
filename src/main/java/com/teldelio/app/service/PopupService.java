/*
 * Background service that schedules pollRunnable and starts or stops the game popup services.
 * onStartCommand opens the app database and posts pollRunnable one second later through a Handler,
 * keeping only one pending; onDestroy cancels it and stops the main popup. Three helpers report
 * the foreground package: from usage stats, from a /proc scan, or from the activity manager.
 * onCreate chooses a default detection setting once, based on SDK level and device model. Database
 * lookups report whether a package is listed as app, game, launcher or non-app, and the start and
 * stop helpers pass gamePackage to MainPopupService and ChatPopupService.
 */
package com.teldelio.app.service;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.DatabaseManager;
import com.teldelio.app.data.UtilManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class PopupService extends Service {
	/**
	 * App-uid and per-user offsets; getCurrentState uses the same values as literals.
	 */
	final static public int AID_APP = 10000;
	final static public int AID_USER = 100000;
	
	Runnable pollRunnable;
	Handler handler;
	
	int popupState = 0;
	int counter = 0;
	
	/**
	 * Package passed to both popup services by the start helpers; it starts empty.
	 */
	String gamePackage = "";
	String lastPackage = "";
	
	/**
	 * Deletes every character outside the listed class, which keeps dots, underscores, digits,
	 * ASCII letters, whitespace and the listed ranges. Applied to a /proc cmdline, this drops the
	 * NUL bytes that pad it.
	 */
	public static String StringReplace(String str){ 
		String match = "[^._\uac00-\ud7a3xfe0-9a-zA-Z\\s]"; 
		return str.replaceAll(match, ""); 
    } 
	
	/**
	 * Returns the file's lines joined with \n, so a trailing newline is not kept; the reader is
	 * closed even when a read throws.
	 */
	private static String readFile(String path) throws IOException {
        StringBuilder result = new StringBuilder();
        
        BufferedReader r = new BufferedReader(new FileReader(path));
        try {
            result.append(r.readLine());
            String line = r.readLine();
            
            while(line != null) {
                result.append('\n').append(line);
                line = r.readLine();
            }
        } finally {
            r.close();
        }
        
        return result.toString();
    }
	
	//==============================================================================================
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
	final String getRecentPackage() {
		UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService("usagestats");
		long time = System.currentTimeMillis();
		
		// usage stats of the last 10 hours
		List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 36000000L, time);
		
		if(stats != null && stats.size() > 0) {
			// sorted by last time used, so the last key is the most recent app
			SortedMap<Long, UsageStats> statsSortedMap = new TreeMap<Long, UsageStats>();
			for(UsageStats usageStats : stats) {
				statsSortedMap.put(usageStats.getLastTimeUsed(), usageStats);
			}
			
			if(statsSortedMap != null && !statsSortedMap.isEmpty())
				return statsSortedMap.get(statsSortedMap.lastKey()).getPackageName();
		}
		
		return "NULL";
	}
	
	// Picks the app process in a foreground cgroup with the lowest oom_score
	public static String getCurrentState() {
		// Each numeric /proc entry is a process; non-numeric names fail the parse and are skipped.
		File[] files = new File("/proc").listFiles();
		int lowestScore = Integer.MAX_VALUE;
		String foregroundProcess = null;
		
		for(File file : files) {
			if(file.isDirectory()) {
				int pid;
				try {
					pid = Integer.parseInt(file.getName());
				} catch(NumberFormatException e) {
					continue;
				}
				
				try {
					String[] lines = readFile(String.format("/proc/%d/cgroup", Integer.valueOf(pid))).split("\n");
					// Only processes whose cgroup file has exactly two lines qualify: the first
					// line must not end in bg_non_interactive and the second must end in the pid.
					// Example: for pid 4567, the second line "2:cpuacct:/uid_10123/pid_4567"
					// passes, and the uid parsed below is 10123.
					if(lines.length == 2) {
						String cpuLine = lines[0];
						String cpuacctLine = lines[1];
						
						if(cpuacctLine.endsWith(Integer.toString(pid)) && !cpuLine.endsWith("bg_non_interactive")) {
							String cmdline = readFile(String.format("/proc/%d/cmdline", Integer.valueOf(pid)));
							
							// System UI processes are excluded by their command line.
							if(!cmdline.contains("com.android.systemui")) {
								int uid = Integer.parseInt(cpuacctLine.split(":")[2].split("/")[1].replace("uid_", ""));
								
								// Uids 1000 through 1038 are skipped; the rest are reduced to an
								// app id and user number. Example: 1010123 - 10000 = 1000123, then
								// ten subtractions of 100000 leave 123 with userId 10. A uid below
								// 10000, such as 2000, goes negative and fails the check below.
								if(uid < 1000 || uid > 1038) {
									uid -= 10000;
									int userId = 0;
									while(uid > 100000) {
										uid -= 100000;
										userId++;
									}
									
									if(uid >= 0) {
										File oomScoreAdj = new File(String.format("/proc/%d/oom_score_adj", Integer.valueOf(pid)));
										
										// A process with a readable oom_score_adj must have an
										// adjustment of 0, while an unreadable one is accepted.
										// Among accepted processes the lowest oom_score wins, and
										// its raw cmdline is what gets returned.
										if(!oomScoreAdj.canRead() || Integer.parseInt(readFile(oomScoreAdj.getAbsolutePath())) == 0) {
											int oomScore = Integer.parseInt(readFile(String.format("/proc/%d/oom_score", Integer.valueOf(pid))));
											
											if(oomScore < lowestScore) {
												lowestScore = oomScore;
												foregroundProcess = cmdline;
											}
										}
									}
								}
							}
						}
					}
				} catch(IOException e) {
					// A process file that cannot be read skips only that process.
					e.printStackTrace();
				}
			}
		}
		
		// With no match the app's own package is returned, so the result is never null.
		return foregroundProcess == null ? "com.teldelio.app" : foregroundProcess;
	}
	
	/**
	 * From SDK 21 this returns the name of the first running app process; before that, the package
	 * of the top activity in the most recent task.
	 */
	String getForegroundPackage() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService("activity");
		
		if(Build.VERSION.SDK_INT >= 21)
			return activityManager.getRunningAppProcesses().get(0).processName;
		else
			return activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
	}
	
	//==============================================================================================
	
	Thread.UncaughtExceptionHandler defaultExceptionHandler;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// The previous default handler is kept for onDestroy.
		defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new PopupCrashHandler(this));
		
		popupState = 0;
		AppPreferences.getInstance().setContext(getApplicationContext());
		
		// -1 means no detection setting is stored yet, so one is chosen once. Setting 0 is chosen
		// on SDK 21 or lower unless the model matches a listed name; everything else gets 1. The
		// two checks tied to SDK above 20 can only match SDK 21, since the outer test already caps
		// the level there.
		if(AppPreferences.getInstance().getPopupSetting() == -1) {
			if(Build.VERSION.SDK_INT <= 21 && !Build.MODEL.contains("TG-L800S") && !Build.MODEL.contains("AM-H200")
					&& !Build.MODEL.contains("Redmi Note") && !(Build.MODEL.contains("LG-F350") && Build.VERSION.SDK_INT > 20)
						&& !(Build.MODEL.contains("LG-F470") && Build.VERSION.SDK_INT > 20))
				AppPreferences.getInstance().setPopupSetting(0);
			else
				AppPreferences.getInstance().setPopupSetting(1);
		}
	}
	
	@Override
	public void onDestroy() {
		// Stopping this service also stops the main popup and cancels the pending pollRunnable.
		serviceStop();
		popupState = 0;
		handler.removeCallbacks(pollRunnable);
		// Restored only while PopupCrashHandler is still installed, so a handler set later
		// elsewhere is left in place.
		if(Thread.getDefaultUncaughtExceptionHandler() instanceof PopupCrashHandler)
			Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler);
		super.onDestroy();
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		
		AppPreferences.getInstance().setContext(getApplicationContext());
		
		// The database is opened on every start command, not only once in onCreate.
		openDatabase();
		
		// The handler and runnable are created once. Removing pending callbacks before posting
		// keeps a single scheduled run, however often the service is started.
		if(handler == null) handler = new Handler();
		if(pollRunnable == null) pollRunnable = new ForegroundCheckRunnable(this);
		handler.removeCallbacks(pollRunnable);
		handler.postDelayed(pollRunnable, 1000);
		
		// Sticky: the system recreates the service after killing it, and this method then
		// schedules pollRunnable again without reading the intent.
		return START_STICKY;
	}
	
	//==============================================================================================
	
	DatabaseManager database = null;
	
	/**
	 * Takes the shared DatabaseManager instance and only logs whether opening worked; the check
	 * methods below need database set here first.
	 */
	public void openDatabase() {
		database = DatabaseManager.getInstance(getApplicationContext());
		
		if(database.open())
			UtilManager.getInstance().printLog(false, "", "Database is created.");
		else
			UtilManager.getInstance().printLog(false, "", "Database is not created.");
	}
	
	/**
	 * Each check counts the rows its lookup returns for the package and closes the cursor before
	 * answering; any row at all means the package is listed.
	 */
	public boolean checkApp(String packageName) {
		Cursor c = database.fetchApp(packageName);
		int count = c.getCount();
		c.close();
		return count > 0 ? true : false;
	}

	public boolean checkGame(String packageName) {
		Cursor c = database.fetchGame(packageName);
		int count = c.getCount();
		c.close();
		return count > 0 ? true : false;
	}

	public boolean checkLauncher(String packageName) {
		Cursor c = database.fetchLauncher(packageName);
		int count = c.getCount();
		c.close();
		return count > 0 ? true : false;
	}

	public boolean checkNonApp(String packageName) {
		Cursor c = database.fetchNonApp(packageName);
		int count = c.getCount();
		c.close();
		return count > 0 ? true : false;
	}
	
	//==============================================================================================
	
	public void serviceChatStart() {
		// Starts the chat overlay only when the chat popup preference is on, passing gamePackage,
		// which ChatPopupService reads to name the game.
		if(AppPreferences.getInstance().getChatPopup()) {
			Intent serviceIntent = new Intent(getApplicationContext(), ChatPopupService.class);
			serviceIntent.putExtra("GamePackage", gamePackage);
			getApplicationContext().startService(serviceIntent);
		}
	}
	
	public void serviceChatStop() {
		// Stops the chat overlay only when the chat popup preference is on, matching
		// serviceChatStart.
		if(AppPreferences.getInstance().getChatPopup()) {
			Intent serviceIntent = new Intent(getApplicationContext(), ChatPopupService.class);
			getApplicationContext().stopService(serviceIntent);
		}
	}
	
	public void serviceStart(int playTime) {
		// Starts the main popup with the current package and the given play time as extras.
		Intent serviceIntent = new Intent(getApplicationContext(), MainPopupService.class);
		serviceIntent.putExtra("GamePackage", gamePackage);
		serviceIntent.putExtra("PlayTime", playTime);
		getApplicationContext().startService(serviceIntent);
	}
	
	public void serviceStop() {
		Intent service = new Intent(getApplicationContext(), MainPopupService.class);
		getApplicationContext().stopService(service);
	}
	
}
