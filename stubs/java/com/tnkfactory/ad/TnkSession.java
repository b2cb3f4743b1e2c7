// Stand-in for the TNK ad SDK (ad service, not served). Like a network with nothing to show, ads answer onFailure,
// unless the system property ads.fill is true: then they fill with one plain placeholder ad. The ad list (offerwall)
// and the recommended-apps dialog are plain dialogs that say what they are.
package com.tnkfactory.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class TnkSession {
    static final int NO_AD = -1;
    /** onClose types: closed by its close button, or by the exit button of the recommended-apps dialog. */
    static final int CLOSED = 0;
    static final int CLOSED_TO_EXIT = 2;

    public static void setUserName(Context context, String userName) {
    }

    public static void showAdList(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("TNK ad list")
                .setMessage("TNK offerwall stand-in: no ads can be had in this build.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showMoreAppsWithButtons(Activity activity, String title, String cancelText, String okText,
                                               final TnkAdListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage("TNK stand-in: no recommended apps in this build.")
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClose(CLOSED);
                    }
                })
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClose(CLOSED_TO_EXIT);
                    }
                })
                .show();
        listener.onShow();
    }

    public static void prepareInterstitialAd(Activity activity, String placement) {
    }

    public static void showInterstitialAd(Activity activity) {
        showInterstitialAd(activity, null);
    }

    public static void showInterstitialAd(final Activity activity, final TnkAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!Boolean.getBoolean("ads.fill")) {
                    if (listener != null) {
                        listener.onFailure(NO_AD);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onLoad();
                }
                new AlertDialog.Builder(activity)
                        .setTitle("Placeholder ad")
                        .setMessage("TNK stand-in: this build shows no real ads.")
                        .setPositiveButton(android.R.string.ok, null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (listener != null) {
                                    listener.onClose(CLOSED);
                                }
                            }
                        })
                        .show();
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
    }

    public static void prepareNativeAd(Activity activity, String placement, int style, final NativeAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (Boolean.getBoolean("ads.fill")) {
                    listener.onLoad(new NativeAdItem(listener));
                } else {
                    listener.onFailure(NO_AD);
                }
            }
        });
    }
}
