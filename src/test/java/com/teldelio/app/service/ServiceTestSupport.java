package com.teldelio.app.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/** What the services' tests share: the intents the app started or stopped, the overlays, the looper. */
class ServiceTestSupport {
    /** The last start of that service since the previous call, or null; earlier starts are dropped. */
    static Intent started(Class<?> serviceClass) {
        Intent found = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(serviceClass.getName())) {
                found = next;
            }
        }
        return found;
    }

    static boolean stopped(Class<?> serviceClass) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            if (next.getComponent().getClassName().equals(serviceClass.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The windows that services have added to the window manager, oldest first. */
    static List<View> overlays(Service service) {
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
