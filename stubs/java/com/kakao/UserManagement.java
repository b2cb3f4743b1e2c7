// Stand-in for the Kakao SDK 1.x (sign-in service, not served): profile and signup requests for the session's
// account. Whether an account has signed up is kept per account (initially the system property kakao.signedUp).
package com.kakao;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class UserManagement {
    public static void requestMe(final MeResponseCallback callback) {
        final Session session = Session.getCurrentSession();
        session.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!session.isOpened()) {
                    callback.onSessionClosedFailure(new APIErrorResult("session is closed"));
                    return;
                }
                String prefix = session.getUserId() + ".";
                SharedPreferences accounts = session.getAccounts();
                if (!accounts.getBoolean(prefix + "signedUp", Boolean.getBoolean("kakao.signedUp"))) {
                    callback.onNotSignedUp();
                    return;
                }
                HashMap<String, String> properties = new HashMap<String, String>();
                properties.put("nickname", session.getNickname());
                for (Map.Entry<String, ?> entry : accounts.getAll().entrySet()) {
                    if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof String) {
                        properties.put(entry.getKey().substring(prefix.length()), (String) entry.getValue());
                    }
                }
                callback.onSuccess(new UserProfile(session.getUserId(), properties));
            }
        });
    }

    public static void requestSignup(final SignupResponseCallback callback, final Map<String, String> properties) {
        final Session session = Session.getCurrentSession();
        session.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!session.isOpened()) {
                    callback.onSessionClosedFailure(new APIErrorResult("session is closed"));
                    return;
                }
                String prefix = session.getUserId() + ".";
                SharedPreferences.Editor editor = session.getAccounts().edit().putBoolean(prefix + "signedUp", true);
                if (properties != null) {
                    for (Map.Entry<String, String> entry : properties.entrySet()) {
                        editor.putString(prefix + entry.getKey(), entry.getValue());
                    }
                }
                editor.apply();
                callback.onSuccess(session.getUserId());
            }
        });
    }
}
