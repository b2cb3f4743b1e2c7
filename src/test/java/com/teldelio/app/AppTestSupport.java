package com.teldelio.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.fragment.HomeFragment;
import com.teldelio.stubs.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;

/** Shared set-up of the app's tests: the phone's values, the backend replacement, a signed-in account. */
public class AppTestSupport {
    static final String LINE_NUMBER = "01012345678";

    /**
     * Gives the phone its line number (010), IMEI and SIM serial and the app its signing certificate, starts and
     * resets BackendServer, and runs each AsyncTask's background work when it is started (its result still arrives
     * through the main looper).
     */
    public static void setUpPhoneAndServer() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, "android.permission.READ_PRIVILEGED_PHONE_STATE");
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number(LINE_NUMBER);
        shadowOf(telephony).setDeviceId("356938035643809");
        shadowOf(telephony).setImei("356938035643809");
        shadowOf(telephony).setSimSerialNumber("8982300000000000001");
        shadowOf(telephony).setNetworkOperatorName("SKTelecom");
        // an installed app has its signing certificate, which the app hashes into the ek values it sends
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("teldelio test certificate".getBytes())};
        BackendServer.start().reset();
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        // Statics outlive a test: the preferences' context, the main screen's start-up flags and the home tab's load
        // guard (a load that an earlier test left unfinished would block this one's).
        AppPreferences.getInstance().setContext(app);
        MainActivity.setInitLoading(false);
        MainActivity.setResumeLoading(false);
        try {
            Field loading = HomeFragment.class.getDeclaredField("loadingState");
            loading.setAccessible(true);
            loading.setInt(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.clearProperty("kakao.userId");
    }

    /** Makes the app the one last used a second ago, as the usage stats (popup setting 1) tell it. */
    public static void usedLast(String packageName) {
        long now = System.currentTimeMillis();
        shadowOf((UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE))
                .addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(packageName).setFirstTimeStamp(now - 60000).setLastTimeStamp(now).setLastTimeUsed(now - 1000).build());
    }

    /**
     * Signs in as a finished login does: the main screen's first start saves the device id, then the terms are
     * agreed and the Kakao stand-in signs in that account, whose login answer LoginTask handles.
     */
    public static void signIn(long kakaoId) {
        System.setProperty("kakao.userId", String.valueOf(kakaoId));
        Robolectric.buildActivity(MainActivity.class).create();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        agreement.findViewById(R.id.btnAgreementAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (!AppPreferences.getInstance().getLogin()) {
            throw new IllegalStateException("account " + kakaoId + " did not sign in");
        }
        AppPreferences.getInstance().setContext(RuntimeEnvironment.getApplication());
    }
}
