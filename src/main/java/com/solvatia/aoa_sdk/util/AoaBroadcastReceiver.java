/*
 * Turns three broadcast actions into calls on optional listeners: onReceive matches the intent
 * action and calls the listener set for it, and ignores the intent when no listener is set.
 * RegisterReceiver and UnregisterReceiver go through the context captured at construction. Each
 * register call uses a filter for a single action, so hearing all three actions takes one call per
 * action. Listeners are read on every delivery and may be set before or after registration.
 */
package com.solvatia.aoa_sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

public class AoaBroadcastReceiver extends BroadcastReceiver {
	public static String ACTION_FINISH = "com.solvatia.aoa_api.FINISH";					// finish
	public static String ACTION_INVAILD_VALUE = "com.solvatia.aoa_api.INVAILD_VALUE";
	public static String ACTION_RELOAD_HISTORY = "com.solvatia.aoa_api.RELOAD_HISTORY";	// reload history
	
	private Context mContext;
	
	private FinishListener fl;
	private InvalidValueListener ivl;
	private ReloadHistoryListener rhl;

	public AoaBroadcastReceiver(Context ctx){
		mContext = ctx;
	}
	
	
	/**
	 * A null receiver or an empty action is ignored without error.
	 */
	public void RegisterReceiver(BroadcastReceiver br, String sAction) {
		if(br == null || TextUtils.isEmpty(sAction)) return;
		
		IntentFilter iFilter = new IntentFilter(sAction);
		mContext.registerReceiver(br, iFilter);
	}
	
	public void UnregisterReceiver(BroadcastReceiver br) {
		if(br == null) return;
		
		mContext.unregisterReceiver(br);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(ACTION_FINISH.equals(intent.getAction())) {
			if(fl != null) {
				fl.onFinish();
			}
		}else if(ACTION_INVAILD_VALUE.equals(intent.getAction())) {
			if(ivl != null) {
				// A missing resState extra is reported as 1000.
				int rs = intent.getIntExtra("resState", 1000);
				ivl.onInvalidValue(rs);
			}
		}else if(ACTION_RELOAD_HISTORY.equals(intent.getAction())) {
			if(rhl != null) {
				rhl.onReloadHistory();
			}
		}
	}
	
	public void setOnFinishListener(FinishListener listener) {
		fl = listener;
	}
	
	public void setOnInvalidValueListener(InvalidValueListener listener) {
		ivl = listener;
	}
	
	public void setOnReloadHistoryListener(ReloadHistoryListener listener) {
		rhl = listener;
	}
}
