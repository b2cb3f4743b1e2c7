package com.teldelio.app.service;

import static com.teldelio.app.service.ServiceTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.EditText;

import com.google.android.gcm.GCMRegistrar;
import com.teldelio.app.AppTestSupport;
import com.teldelio.app.GCMIntentService;
import com.teldelio.app.MainActivity;
import com.teldelio.app.NicknameActivity;
import com.teldelio.app.R;
import com.teldelio.stubs.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerAndPushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.setUpPhoneAndServer();
    }

    /** The install referrer is stored and prefills the recommender on the registration screen. */
    @Test
    public void installReferrerPrefillsRecommender() throws Exception {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "TD1234");
        // delivered as the system does, to the receiver that the manifest declares for it
        ResolveInfo declared = app.getPackageManager().queryBroadcastReceivers(referrer, 0).get(0);
        ((BroadcastReceiver) Class.forName(declared.activityInfo.name).newInstance()).onReceive(app, referrer);
        NicknameActivity nickname = Robolectric.buildActivity(NicknameActivity.class).setup().get();
        assertEquals("TD1234", ((EditText) nickname.findViewById(R.id.editTextRecommend)).getText().toString());
    }

    /** The main screen registers for push and reports it; a push message becomes a notification that opens the app. */
    @Test
    public void pushRegistrationIsReportedAndMessageBecomesNotification() {
        AppTestSupport.signIn(1001);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Intent registration = ServiceTestSupport.started(GCMIntentService.class);
        assertNotNull(registration);
        Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
        assertEquals(GCMRegistrar.getRegistrationId(app), BackendServer.start().account(1001).get("gcm").getAsString());

        Bundle data = new Bundle();
        data.putString("data", "이벤트_오늘 코인 두 배");
        GCMRegistrar.deliverMessage(app, data);
        Robolectric.buildIntentService(GCMIntentService.class, ServiceTestSupport.started(GCMIntentService.class)).create().handleIntent();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(30016);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("오늘 코인 두 배", open.getStringExtra("NotificationMessage"));
    }
}
