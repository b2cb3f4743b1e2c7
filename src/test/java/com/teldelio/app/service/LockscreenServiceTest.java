package com.teldelio.app.service;

import static com.teldelio.app.service.ServiceTestSupport.idle;
import static com.teldelio.app.service.ServiceTestSupport.overlays;
import static com.teldelio.app.service.ServiceTestSupport.started;
import static com.teldelio.app.service.ServiceTestSupport.stopped;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teldelio.app.AppTestSupport;
import com.teldelio.app.data.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LockscreenServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.setUpPhoneAndServer();
        AppTestSupport.signIn(1001);
        Robolectric.buildService(TeldelioService.class).create().startCommand(0, 1);
    }

    /** Screen-off puts the lock screen with coins, bonus and ad; close removes it. */
    @Test
    public void screenOffShowsLockScreenWithCoinsBonusAndAdUntilClosed() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        ServiceController<LockscreenService> controller =
                Robolectric.buildService(LockscreenService.class, started(LockscreenService.class)).create().startCommand(0, 1);
        idle();
        LockscreenService lockscreen = controller.get();
        View overlay = overlays(lockscreen).get(overlays(lockscreen).size() - 1);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("120,000", lockscreen.textPopupCoin.getText().toString());
        assertEquals("5 랭킹 포인트가 지급되었습니다.", lockscreen.textMessage.getText().toString());
        assertEquals(View.VISIBLE, lockscreen.layoutNonRewardAd.getVisibility());

        lockscreen.btnClose.performClick();
        assertTrue(shadowOf(lockscreen).isStoppedBySelf());
        controller.destroy();
        assertFalse(overlays(lockscreen).contains(overlay));
    }

    /** At screen-on the lock screen is removed when a messenger was the last app used; setting 2 asks /proc, not the process list. */
    @Test
    public void screenOnAfterMessengerRemovesLockScreen() {
        AppPreferences.getInstance().setPopupSetting(1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertFalse(stopped(LockscreenService.class));

        AppTestSupport.usedLast("com.kakao.talk");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertTrue(stopped(LockscreenService.class));

        AppPreferences.getInstance().setPopupSetting(2);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = "com.kakao.talk";
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertFalse(stopped(LockscreenService.class));
    }
}
