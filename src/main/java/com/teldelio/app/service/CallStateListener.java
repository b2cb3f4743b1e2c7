/*
 * Turns the lock screen off during phone calls. It clears the receiver's lockscreenEnabled flag
 * while a call is ringing or off-hook, and sets it again when the line goes idle.
 */
package com.teldelio.app.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

    final ScreenReceiver screenReceiver;

    CallStateListener(ScreenReceiver parent) {
        screenReceiver = parent;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_OFFHOOK:
                screenReceiver.lockscreenEnabled = false;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                screenReceiver.lockscreenEnabled = false;
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                screenReceiver.lockscreenEnabled = true;
                break;
            // Any other state leaves the flag unchanged.
            default:
                break;
        }
    }
}
