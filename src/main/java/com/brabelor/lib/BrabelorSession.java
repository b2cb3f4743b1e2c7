package com.brabelor.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * 광고 리스트(AdSyncList)를 여는 라이브러리 진입점
 *
 * 앱의 manifest meta-data "com.brabelor.partner_no", "com.brabelor.pub_idx"에 매체 정보를 둔다.
 */
public class BrabelorSession {

    private static String sPartnerNo;
    private static String sPubIdx;
    private static String sDeviceId;
    private static String sUserId;
    // 광고아이디를 얻지 못하면(Play 서비스 없음 등) 빈 문자열: AdSyncList가 비교하는 pref_key_adver_id의 기본값과 같다
    private static volatile String sAdvertisingId = "";
    private static boolean sIsStartedAdList = false;

    /**
     * 매체 정보와 기기 정보를 읽고, 광고아이디는 백그라운드에서 얻는다 (메인 스레드에서는 얻을 수 없음)
     */
    public static void init(Activity activity) {
        final Context context = activity.getApplicationContext();
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            sPartnerNo = String.valueOf(metaData.get("com.brabelor.partner_no"));
            sPubIdx = String.valueOf(metaData.get("com.brabelor.pub_idx"));
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            LogUtil.e("Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        sDeviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sAdvertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                } catch (Exception e) {
                    LogUtil.e("Failed to get advertising id: " + e);
                }
            }
        }).start();
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }

    /**
     * 광고 리스트 화면을 연다. 화면이 뜨기 전(AdSyncList.onCreate 전)의 중복 호출은 무시한다.
     */
    public static void showAdsyncList(Activity activity, String title) {
        if (sIsStartedAdList) {
            return;
        }
        sIsStartedAdList = true;

        String advertisingId = sAdvertisingId;
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pref_key_adver_id", advertisingId).apply();

        Intent intent = new Intent(activity, AdSyncList.class);
        intent.putExtra("com.brabelor.title", title);
        intent.putExtra("com.brabelor.advertising_id", advertisingId);
        intent.putExtra("com.brabelor.partner_no", sPartnerNo);
        intent.putExtra("com.brabelor.pub_idx", sPubIdx);
        intent.putExtra("com.brabelor.uid_num", sUserId);
        intent.putExtra("com.brabelor.cust_id", sUserId);
        intent.putExtra("com.brabelor.device_id", sDeviceId);
        activity.startActivity(intent);
    }

    public static void setIsStartedAdList(boolean isStarted) {
        sIsStartedAdList = isStarted;
    }
}
