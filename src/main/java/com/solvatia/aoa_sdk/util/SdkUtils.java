/*
 * Static helpers for the SDK in three groups. Drawable helpers load images through a ClassLoader
 * rather than Android resources, send paths containing .9. to nine-patch decoding, and build
 * StateListDrawables for view backgrounds. Preference helpers read and write three private
 * SharedPreferences files, postback, token and user_info; each clear method wipes a whole file,
 * and every write uses commit, which blocks until the data is stored. The remaining helpers read
 * device identifiers, pick a local IPv4 address, check installed packages and validate e-mail
 * text.
 */
package com.solvatia.aoa_sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.solvatia.aoa_sdk.graphics.NinePatchFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class SdkUtils {
    /**
     * A path with .9. anywhere goes to the nine-patch loader. Other paths are decoded as plain
     * bitmaps from the class loader's resource stream, and the finally block closes that stream
     * even if decoding throws.
     */
    private static Drawable loadDrawable(ClassLoader cl, Resources res, String path) {
        Drawable d;
        if (path.contains(".9.")) {
            d = loadNinePatchDrawable(cl, res, path);
        } else {
            InputStream is = cl.getResourceAsStream(path);
            try {
                d = BitmapDrawable.createFromStream(is, null);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return d;
    }

    /**
     * StateListDrawable uses the first state set that matches. Pressed is therefore added before
     * selected, so pressed wins when both apply, and the empty catch-all set must come last or it
     * would hide the others. normal must be non-null because loadDrawable calls contains on it;
     * passing null for pressed or selected skips that state.
     */
    private static Drawable createStateDrawable(ClassLoader cl, Resources res, String normal, String pressed, String selected) {
        StateListDrawable sd = new StateListDrawable();
        if (pressed != null) {
            sd.addState(new int[]{android.R.attr.state_pressed}, SdkUtils.loadDrawable(cl, res, pressed));
        }
        if (selected != null) {
            sd.addState(new int[]{android.R.attr.state_selected}, SdkUtils.loadDrawable(cl, res, selected));
        }
        sd.addState(new int[]{}, SdkUtils.loadDrawable(cl, res, normal));
        return sd;
    }

    private static NinePatchDrawable loadNinePatchDrawable(ClassLoader cl, Resources res, String path) {
        InputStream is = cl.getResourceAsStream(path);
        NinePatchDrawable npd = NinePatchFactory.createNinePatchDrawable(res, BitmapFactory.decodeStream(is));
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return npd;
    }

    /**
     * Removes every key in the postback file, including the join-string set that setPref_Referrer
     * does not write.
     */
    public static void clearPref_Referrer(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.postback", ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Wiping the token file also removes pref_status, so getPref_Status returns its default of
     * true afterward.
     */
    public static void clearPref_Token(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.token", ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    public static void clearPref_UserInfo(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.user_info", ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    public static String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * ColorStateList also takes the first matching row, so the pressed row comes before the empty
     * default row, and the colors array follows the same order. Each value goes through
     * Color.parseColor, e.g. #FF0000 or #80FF0000; text it cannot parse throws
     * IllegalArgumentException.
     */
    public static ColorStateList getColor(String normal, String pressed) {
        int[][] state = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{}
        };
        int[] color = new int[]{
                Color.parseColor(pressed), Color.parseColor(normal)
        };

        return new ColorStateList(state, color);
    }

    public static String getDeviceId(Context ctx) {
        // getDeviceId needs the READ_PHONE_STATE permission, and without it the platform throws
        // SecurityException.
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(ctx.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * getAdvertisingIdInfo blocks and throws IllegalStateException on the main thread, so call
     * this from a background thread. Each caught failure and a null id both end as an empty
     * string.
     */
    public static String getGaId(Context ctx){
        String rs=null;
        try {
            rs=AdvertisingIdClient.getAdvertisingIdInfo(ctx).getId();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }

        return (rs==null?"":rs);
    }

    /**
     * Walks every interface and address, skipping loopback and any address whose text contains a
     * colon, i.e. IPv6. The first IPv4 address found is kept, and N/A remains if none is found or
     * getNetworkInterfaces throws.
     */
    public static String getIP() {
        String IP = "N/A";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses(); enumIpAddress.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress.getHostAddress().toString().contains(":")) {

                        } else if (IP.equals("N/A")) {
                            IP = inetAddress.getHostAddress().toString();
                        // if eth exist set it as main
                        } else if (intf.getName().startsWith("eth")) {
                            IP = inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {

        }
        return IP;
    }

    public static String getMacAddress(Context ctx) {
        String macAddress;
        WifiManager wifi = (WifiManager) ctx.getSystemService(ctx.WIFI_SERVICE);
        macAddress = wifi.getConnectionInfo().getMacAddress();

        return macAddress;
    }

    /**
     * Unset referrer values read as an empty string for the app usn and sub id and as false for
     * the test flag.
     */
    public static String getPref_ReferrerAppUsn(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.postback", ctx.MODE_PRIVATE);
        return pref.getString("pref_postback_app_usn", "");
    }

    public static boolean getPref_ReferrerIsTest(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.postback", ctx.MODE_PRIVATE);
        return pref.getBoolean("pref_postback_is_test", false);
    }

    /**
     * SharedPreferences forbids modifying the returned set, so copy it before changing it; an
     * unset key yields a new empty HashSet.
     */
    public static Set<String> getPref_ReferrerJoinString(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.postback", ctx.MODE_PRIVATE);
        return pref.getStringSet("pref_postback_join_string", new HashSet<String>());
    }

    public static String getPref_ReferrerSubId(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.postback", ctx.MODE_PRIVATE);
        return pref.getString("pref_postback_sub_id", "");
    }

    /**
     * Reads true when the status was never written or after clearPref_Token.
     */
    public static boolean getPref_Status(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.token", ctx.MODE_PRIVATE);
        return pref.getBoolean("pref_status", true);
    }

    public static String getPref_Token(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.token", ctx.MODE_PRIVATE);
        return pref.getString("pref_token", "");
    }

    /**
     * User-info getters return an empty string for keys never set or since cleared.
     */
    public static String getPref_UserInfoTargetAge(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.user_info", ctx.MODE_PRIVATE);
        return pref.getString("pref_user_info_target_age", "");
    }

    public static String getPref_UserInfoTargetSex(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.user_info", ctx.MODE_PRIVATE);
        return pref.getString("pref_user_info_target_sex", "");
    }

    public static String getPref_UserInfoUserId(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.user_info", ctx.MODE_PRIVATE);
        return pref.getString("pref_user_info_user_id", "");
    }

    /**
     * Installation is judged only by whether getPackageInfo throws NameNotFoundException; the
     * returned info is discarded.
     */
    public static boolean isInstallPackage(Context ctx, String packName) {
        try {
            ctx.getPackageManager().getPackageInfo(packName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;
    }

    public static boolean isValidEmailAddress(String param) {
        if (TextUtils.isEmpty(param) || param.length() >= 50) return false;

        return android.util.Patterns.EMAIL_ADDRESS.matcher(param).matches();
    }

    @SuppressWarnings("deprecation")
    public static void setBackground(View view, ClassLoader cl, Resources res, String sNormal, String sPressed, String sSelected) {

        // setBackground exists from API 16; older devices use setBackgroundDrawable, whose
        // deprecation warning the annotation silences.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(SdkUtils.createStateDrawable(cl, res, sNormal, sPressed, sSelected));
        } else {
            view.setBackgroundDrawable(SdkUtils.createStateDrawable(cl, res, sNormal, sPressed, sSelected));
        }
    }

    /**
     * Writes all three referrer fields in one commit. The join-string set is stored separately by
     * setPref_ReferrerJoinString but lives in the same file.
     */
    public static void setPref_Referrer(Context ctx, boolean isTest, String appUsn, String subid){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.postback", ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("pref_postback_is_test", isTest);
        editor.putString("pref_postback_app_usn", appUsn);
        editor.putString("pref_postback_sub_id", subid);
        editor.commit();
    }

    /**
     * Replaces the whole stored set rather than adding to it.
     */
    public static void setPref_ReferrerJoinString(Context ctx, Set<String> joinString){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.postback", ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putStringSet("pref_postback_join_string", joinString);
        editor.commit();
    }

    public static void setPref_Status(Context ctx, boolean status){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.token", ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("pref_status", status);
        editor.commit();
    }

    /**
     * The token shares its file with the status flag, so clearPref_Token removes both. Passing
     * null to putString removes the key, and getPref_Token then returns an empty string.
     */
    public static void setPref_Token(Context ctx, String token){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.token", ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("pref_token", token);
        editor.commit();
    }

    /**
     * As with the other string setters, a null value removes the key, and the matching getter then
     * returns an empty string.
     */
    public static void setPref_UserInfoTargetAge(Context ctx, String target_age) {
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.user_info", ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("pref_user_info_target_age", target_age);
        editor.commit();
    }

    public static void setPref_UserInfoTargetSex(Context ctx, String target_sex) {
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.user_info", ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("pref_user_info_target_sex", target_sex);
        editor.commit();
    }

    public static void setPref_UserInfoUserId(Context ctx, String user_id){
        SharedPreferences pref = ctx.getSharedPreferences("com.solvatia.aoa_sdk.user_info", ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("pref_user_info_user_id", user_id);
        editor.commit();
    }
}
