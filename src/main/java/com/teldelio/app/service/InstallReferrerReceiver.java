/*
 * Handles an install broadcast in three steps. First it makes sure the shared preferences hold a
 * context and a device ID. It then passes the intent on to IgawReceiver. For a Play Store
 * install-referrer action, it stores the referrer extra as the recommendation value.
 */
package com.teldelio.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.UtilManager;
import com.igaworks.IgawReceiver;

import java.util.UUID;

public class InstallReferrerReceiver extends BroadcastReceiver {
	
	Context context;
	
	@Override
	public void onReceive(Context receiverContext, Intent intent) {
		
		// The field is set before makeDeviceId, which reads it.
		context = receiverContext;
		// 원활한 사용을 위해 여기서 먼저 Context를 설정한다.
		if(AppPreferences.getInstance().getContext() == null) {
			AppPreferences.getInstance().setContext(context);
		}

		// 디바이스 ID가 존재하지 않는 경우 새롭게 생성.
		if(AppPreferences.getInstance().getDeviceId().length() < 1) {
			makeDeviceId();
		}

		new IgawReceiver().onReceive(context, intent);
		
		if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
			String referrer = intent.getExtras().getString("referrer");
			AppPreferences.getInstance().setRecommend(referrer);
		}
	}

	/**
	 * 고유 디바이스 ID 생성!
	 */
	private void makeDeviceId() {

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		// Concatenating with "" turns a null return into the text "null" instead of throwing on
		// hashCode.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

		// The Android ID hash fills the high 64 bits, and the device ID hash shifted left 32 and
		// OR'd with the SIM serial hash fills the low 64 bits.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
		AppPreferences.getInstance().setDeviceId(deviceUuid.toString());

		UtilManager.getInstance().printLog(false, "", "[InstallReferrerReceiver-makeDeviceId] deviceID : " + AppPreferences.getInstance().getDeviceId());

	}
}
