package com.teldelio.app.service;

import static com.teldelio.app.service.ServiceTestSupport.idle;
import static com.teldelio.app.service.ServiceTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.teldelio.app.AppTestSupport;
import com.teldelio.app.MainActivity;
import com.teldelio.app.data.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TeldelioService service;

    @Before
    public void setUp() {
        AppTestSupport.setUpPhoneAndServer();
        AppTestSupport.signIn(1001);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Intent start = started(TeldelioService.class);
        assertNotNull(start);
        service = Robolectric.buildService(TeldelioService.class, start).create().startCommand(0, 1).get();
    }

    /** The main screen starts the background service: notification, receivers, poller. */
    @Test
    public void mainScreenStartsServiceWithNotificationReceiversAndPoller() {
        assertEquals(50002, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        Set<String> actions = new HashSet<>();
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            for (int i = 0; i < receiver.getIntentFilter().countActions(); i++) {
                actions.add(receiver.getIntentFilter().getAction(i));
            }
        }
        assertTrue(actions.contains(Intent.ACTION_SCREEN_OFF) && actions.contains(Intent.ACTION_SCREEN_ON));
        assertTrue(actions.contains(Intent.ACTION_PACKAGE_ADDED) && actions.contains(Intent.ACTION_PACKAGE_REMOVED));
        assertNotNull(started(PopupService.class));
    }

    /** An installed game (by the server's app check) joins the game list, and leaves it when removed. */
    @Test
    public void installedGameJoinsGameListAndRemovedOneLeavesIt() {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.towerwar")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notagame")));
        idle();
        assertEquals(1, gameRows("com.example.towerwar"));
        assertEquals(0, gameRows("com.example.notagame"));

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.towerwar")));
        idle();
        assertEquals(0, gameRows("com.example.towerwar"));
    }

    /** While a call rings or is active, screen-off puts no lock screen. */
    @Test
    public void callPausesLockScreen() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNotNull(started(LockscreenService.class));

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNull(started(LockscreenService.class));

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNotNull(started(LockscreenService.class));
    }

    private int gameRows(String packageName) {
        DatabaseManager database = DatabaseManager.getInstance(app);
        database.open();
        Cursor cursor = database.fetchGame(packageName);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
