// Stand-in for the Kakao SDK 1.x (sign-in service, not served). open() signs in, at once, the account that the
// system properties kakao.userId and kakao.nickname name (defaults 1000000001 / "tester"); kakao.authTypes
// (comma-separated AuthType names, default all) sets the sign-in types the session allows.
package com.kakao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.kakao.exception.KakaoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Session {
    private static Session currentSession;

    private final Context context;
    private final List<SessionCallback> callbacks = new ArrayList<SessionCallback>();
    final Handler handler = new Handler(Looper.getMainLooper());
    private boolean opened;

    private Session(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        currentSession = new Session(context.getApplicationContext());
    }

    public static Session getCurrentSession() {
        return currentSession;
    }

    public boolean isProjectLogin() {
        return false;
    }

    public AuthType[] getAuthTypes() {
        String names = System.getProperty("kakao.authTypes");
        if (names == null) {
            return AuthType.values();
        }
        List<AuthType> authTypes = new ArrayList<AuthType>();
        for (String name : names.split(",")) {
            authTypes.add(AuthType.valueOf(name.trim()));
        }
        return authTypes.toArray(new AuthType[authTypes.size()]);
    }

    public void addCallback(SessionCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(SessionCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isOpened() {
        return opened;
    }

    /** Signs in the configured account with an allowed type; callbacks hear of it on the main thread. */
    public void open(final AuthType authType, Activity activity) {
        final List<SessionCallback> listeners = new ArrayList<SessionCallback>(callbacks);
        for (SessionCallback callback : listeners) {
            callback.onSessionOpening();
        }
        opened = Arrays.asList(getAuthTypes()).contains(authType);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SessionCallback callback : listeners) {
                    if (opened) {
                        callback.onSessionOpened();
                    } else {
                        callback.onSessionClosed(new KakaoException(authType + " sign-in is not allowed"));
                    }
                }
            }
        });
    }

    /** Sign-in here opens no other screen, so no activity result belongs to the session. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    long getUserId() {
        return Long.getLong("kakao.userId", 1000000001L);
    }

    String getNickname() {
        return System.getProperty("kakao.nickname", "tester");
    }

    /** Per account: whether it has signed up ("<id>.signedUp") and its signup properties ("<id>.<key>"). */
    SharedPreferences getAccounts() {
        return context.getSharedPreferences("kakao_stand_in_accounts", Context.MODE_PRIVATE);
    }
}
