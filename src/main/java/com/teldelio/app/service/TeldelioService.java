/*
 * Runs as a foreground service that listens for screen on/off and package added/removed/replaced
 * broadcasts and keeps PopupService started. onCreate and every onStartCommand register any
 * receiver still missing and start PopupService. onStartCommand also posts a minimum-priority
 * foreground notification with a randomly chosen message that reopens MainActivity. onDestroy
 * unregisters both receivers, stops PopupService and restores the crash handler saved in onCreate.
 */
package com.teldelio.app.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.teldelio.app.MainActivity;
import com.teldelio.app.R;
import com.teldelio.app.data.UtilManager;

import java.util.Random;

public class TeldelioService extends Service {

    Thread.UncaughtExceptionHandler defaultExceptionHandler;


    /**
     * These stay null until registered, and the null checks keep each receiver from being
     * registered twice.
     */
    ScreenReceiver screenReceiver;
    PackageReceiver packageReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
       UtilManager.getInstance().printLog(false, "GampopService", "onCreate");
	    defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
	    Thread.setDefaultUncaughtExceptionHandler(new TeldelioUncaughtHandler(this));
        // Registering here covers the first start, and onStartCommand repeats the checks on later
        // starts.
        registerScreenReceiver();
        registerPackageReceiver();
        serviceStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
       UtilManager.getInstance().printLog(false, "GampopService", "onDestroy");
        // The guards skip unregisterReceiver for a receiver that was never registered, which would
        // otherwise throw IllegalArgumentException.
        if(screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
	    if(packageReceiver != null) {
		    unregisterReceiver(packageReceiver);
	    }
	    serviceStop();
	    // Puts back the handler that onCreate saved, unless another one was installed since.
	    if(Thread.getDefaultUncaughtExceptionHandler() instanceof TeldelioUncaughtHandler)
		    Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler);
    }

    @Override
    public int onStartCommand(Intent i, int flags, int startId) {
        super.onStartCommand(i, flags, startId);
       UtilManager.getInstance().printLog(false, "GampopService", "onStartCommand");
        if(screenReceiver == null) {
            registerScreenReceiver();
        }
	    if(packageReceiver == null) {
		    registerPackageReceiver();
	    }
        serviceStart();
	    // nextInt(10) gives 0 to 9. Values 0 to 6 pick messages 1 to 7, while 7, 8 and 9 all pick
	    // message 8, so message 8 comes up three times as often as each of the others.
	    int random_num = new Random().nextInt(10);
	    String message = "";
	    if(random_num == 0) message = getString(R.string.teldelio_notification_msg1);
	    else if(random_num == 1) message = getString(R.string.teldelio_notification_msg2);
	    else if(random_num == 2) message = getString(R.string.teldelio_notification_msg3);
	    else if(random_num == 3) message = getString(R.string.teldelio_notification_msg4);
	    else if(random_num == 4) message = getString(R.string.teldelio_notification_msg5);
	    else if(random_num == 5) message = getString(R.string.teldelio_notification_msg6);
	    else if(random_num == 6) message = getString(R.string.teldelio_notification_msg7);
	    else message = getString(R.string.teldelio_notification_msg8);

	    // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the top and reuses it
	    // instead of creating another.
	    Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_ACTIVITY_SINGLE_TOP );//액티비티스택 제거 메인실행
	    // FLAG_UPDATE_CURRENT updates the existing PendingIntent with request code 0 rather than
	    // making a new one.
	    PendingIntent intent = PendingIntent.getActivity(getApplicationContext(),0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Using the same id 50002 on every start replaces the notification instead of adding
        // another, and startForeground marks the service as foreground.
        startForeground(50002, new Notification.Builder(getApplicationContext())
		        .setContentTitle(getString(R.string.app_name)).setContentText(message).setSmallIcon(R.mipmap.ic_launcher)
		        .setContentIntent(intent).setPriority(Notification.PRIORITY_MIN).setAutoCancel(true).setWhen(0).build());


        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }


    public void registerPackageReceiver() {
        if(packageReceiver == null) {
            // 패키지 설치/제거 감지 BroadcastReceiver 등록.
            packageReceiver = new PackageReceiver();
            // Package broadcasts carry a package: URI, so without addDataScheme the filter would
            // match none of them.
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addDataScheme("package");

            registerReceiver(packageReceiver, filter);
        }
    }

    public void registerScreenReceiver() {
        if(screenReceiver == null) {
            // 화면 on/off 감지하기 위한 BroadcastReceiver 등록.
            screenReceiver = new ScreenReceiver();
            // Screen on/off broadcasts reach only receivers registered in code, so the
            // registration is done here.
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);

            registerReceiver(screenReceiver, filter);
        }
    }

    public void serviceStart() {
        // Calling startService on a PopupService that is already running delivers another start
        // command rather than creating a second instance.
        Intent serviceIntent = new Intent(getApplicationContext(), PopupService.class);
        getApplicationContext().startService(serviceIntent);
    }

    public void serviceStop() {
        Intent serviceIntent = new Intent(getApplicationContext(), PopupService.class);
        getApplicationContext().stopService(serviceIntent);
    }

}
