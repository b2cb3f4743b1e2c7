package com.teldelio.app.service;

import static com.teldelio.app.service.ServiceTestSupport.idleFor;
import static com.teldelio.app.service.ServiceTestSupport.started;
import static com.teldelio.app.service.ServiceTestSupport.stopped;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.teldelio.app.AppTestSupport;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameDetectionTest {
    private static final String GAME = "com.example.dragonrun";
    private static final String OTHER_GAME = "com.example.puzzlepang";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.setUpPhoneAndServer();
        AppTestSupport.signIn(1001);
        AppPreferences.getInstance().setChatPopup(true);
        AppPreferences.getInstance().setPopupSetting(0);
        DatabaseManager database = DatabaseManager.getInstance(app);
        database.open();
        database.insertGameInfo(GAME);
        database.insertGameInfo(OTHER_GAME);
        database.insertNonAppInfo("com.android.systemui");
    }

    /** The poller as the background service starts it. */
    private void startPoller() {
        Robolectric.buildService(TeldelioService.class).create().startCommand(0, 1);
        Robolectric.buildService(PopupService.class, started(PopupService.class)).create().startCommand(0, 1);
    }

    /** What the process list (popup setting 0) has in front. */
    private void inFront(String packageName) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = packageName;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** A chosen game in front starts the chat popup; leaving it opens the game popup with the play time. */
    @Test
    public void chosenGameStartsChatPopupAndLeavingItOpensGamePopupWithPlayTime() {
        inFront(GAME);
        startPoller();
        idleFor(1);
        assertEquals(GAME, started(ChatPopupService.class).getStringExtra("GamePackage"));

        idleFor(600);
        inFront("com.android.launcher3");
        idleFor(1);
        assertTrue(stopped(ChatPopupService.class));
        Intent gamePopup = started(MainPopupService.class);
        assertEquals(GAME, gamePopup.getStringExtra("GamePackage"));
        assertEquals(600, gamePopup.getIntExtra("PlayTime", 0));
    }

    /** Popup setting 1 reads usage stats; setting 2 scans /proc, which finds no app here, and ignores the process list. */
    @Test
    public void popupModesReadTheirOwnSource() {
        AppPreferences.getInstance().setPopupSetting(1);
        AppTestSupport.usedLast(GAME);
        startPoller();
        idleFor(1);
        assertNotNull(started(ChatPopupService.class));

        AppPreferences.getInstance().setPopupSetting(2);
        inFront(OTHER_GAME);
        startPoller();
        idleFor(2);
        assertNull(started(ChatPopupService.class));
        assertNull(started(MainPopupService.class));
    }

    /** Deselected games start nothing; this app and blacklisted windows keep the session; another app ends it. */
    @Test
    public void gameClassification() {
        AppPreferences.getInstance().setDeselectApp(GAME);
        inFront(GAME);
        startPoller();
        idleFor(2);
        assertNull(started(ChatPopupService.class));

        inFront(OTHER_GAME);
        idleFor(2);
        assertEquals(OTHER_GAME, started(ChatPopupService.class).getStringExtra("GamePackage"));
        inFront(app.getPackageName());
        idleFor(2);
        inFront("com.android.systemui");
        idleFor(2);
        assertNull(started(MainPopupService.class));

        inFront("com.example.notagame");
        idleFor(1);
        assertEquals(OTHER_GAME, started(MainPopupService.class).getStringExtra("GamePackage"));
    }
}
