/*
 * Bundles device and app helpers behind one singleton: root detection, AES text encryption with
 * hex encoding, device and network queries, process lookup and killing, a screen wake lock,
 * clipboard, a launcher shortcut and an OK-only alert dialog. Most methods take a Context and
 * fetch the system service they need on each call. Besides the singleton itself, the mutable state
 * is the static wake lock and the RootFilesPath array, so screenTurnOn and screenTurnOff work as a
 * pair. encrypt and decrypt invert each other through byteArrayToHex and hexToByteArray when given
 * the same key. printLog writes to Log.d only when its flag is true.
 */
package com.teldelio.app.data;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.teldelio.app.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class UtilManager {
        /**
         * Every printLog call in this class and in ServiceManager passes this flag, so with false
         * none of them writes to the log.
         */
        public static final boolean DEBUG = false;

    /**
     * The combined flags make a launch reuse an existing instance of the target activity, clearing
     * activities above it, instead of creating a new one.
     */
    public static final int INTENT_FLAG = Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP;
    /**
     * Concatenation with an empty string turns the File into its path string once, at class load.
     */
    public static final String ROOT_PATH = "" + Environment.getExternalStorageDirectory();
    public static final String ROOTING_PATH_1 = "/system/bin/su";
    public static final String ROOTING_PATH_2 = "/system/xbin/su";
    public static final String ROOTING_PATH_3 = "/system/app/SuperUser.apk";
    public static final String ROOTING_PATH_4 = "/data/data/com.noshufou.android.su";


    private static UtilManager instance = null;
    private static PowerManager.WakeLock wakeLock;
    /**
     * Checked by checkRooting's fallback; one existing regular file among them is enough.
     */
    public String[] RootFilesPath = new String[]{
            ROOTING_PATH_1,
            ROOTING_PATH_2,
            ROOTING_PATH_3,
            ROOTING_PATH_4};
    private UtilManager() {
        printLog(UtilManager.DEBUG, "UtilManager", "[Util]");
    }
    public static UtilManager getInstance() {
        if(instance == null)
            instance = new UtilManager();
        return instance;
    }

    public void addShortcut(Context context){
        // The preference is set before the broadcast is sent, so it is true even if no launcher
        // acts on the request.
        AppPreferences.getInstance().setShortcut(true);
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The shortcut targets the class of the passed context, so it opens whichever activity
        // called this.
        launcherIntent.setClassName(context, context.getClass().getName());
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        Intent itt = new Intent();
        itt.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherIntent);
        itt.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.app_name));
        itt.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.mipmap.ic_launcher));
        itt.putExtra("duplicate", false);
        itt.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

        context.sendBroadcast(itt);
    }


    public String byteArrayToHex(byte[] ba) {
        // Null or empty input gives null, not an empty string.
        if (ba == null || ba.length == 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer(ba.length * 2);
        String hexNumber;
        for (int x = 0; x < ba.length; x++) {
            // Prefixing "0" and keeping the last two characters pads one-digit values: byte 10
            // gives "0a", and byte -1, masked to 255, gives "0ff" then "ff".
            hexNumber = "0" + Integer.toHexString(0xff & ba[x]);
            sb.append(hexNumber.substring(hexNumber.length() - 2));
        }
        return sb.toString();
    }

    public boolean checkRooting() {
        boolean retValue = false;
        try {
            // A started su process counts as root access; it is destroyed at once, and an
            // exception from exec leaves retValue false for the file check.
            Runtime.getRuntime().exec("su").destroy();
            retValue = true;
        } catch (Exception e) {
            // su could not be run; fall back to the file check
        }
        if (retValue == false) {
            File[] rootingFiles = createFiles(RootFilesPath);
            retValue = checkRootingFiles(rootingFiles);
        }
        return retValue;
    }

    public boolean checkRootingFiles(File... params) {
        boolean flag = false;

        for(File file : params) {
            // isFile skips directories, so only regular files count; null entries and an empty
            // argument list give false.
            if( file != null && file.exists() && file.isFile() ) {
                flag = true;
                printLog(UtilManager.DEBUG, "UtilManager", "[checkRootingFiles] true");
                break;
            }
            printLog(UtilManager.DEBUG, "UtilManager", "[checkRootingFiles] false");
        }

        return flag;
    }


    public File[] createFiles(String[] fileNames) {
        // Only builds File objects; nothing touches the file system until checkRootingFiles calls
        // exists.
        File[] convertedFiles = new File[fileNames.length];
        for (int i = 0; i < fileNames.length; i++) {
            convertedFiles[i] = new File(fileNames[i]);
        }
        return convertedFiles;
    }

    /**
     * Reverses encrypt: the hex text is turned back into bytes and decrypted with AES/ECB using
     * the serial's bytes as key, which must be 16, 24 or 32 bytes long or init throws
     * InvalidKeyException.
     */
    public String decrypt(String enc, String serial) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        //Key generator
        SecretKeySpec secretKeySpec = new SecretKeySpec(serial.getBytes(), "AES");
        // Generate Cipher
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Decrypt
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        byte[] dec = cipher.doFinal(hexToByteArray(enc));

        // The bytes become a String in the platform default charset while encrypt uses UTF-8, so
        // the two agree where the default is UTF-8, as on Android.
        return new String(dec);
    }

    public String encrypt(String str, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        //Key generator
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        // Generate Cipher
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Encrypt
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        // PKCS5 padding rounds up to whole 16-byte blocks: a 5-byte string encrypts to 16 bytes
        // and 32 hex characters, a 16-byte string to 32 bytes and 64 hex characters.
        byte[] enc = cipher.doFinal(str.getBytes("UTF-8"));

        return byteArrayToHex(enc);
    }

    //App Version
    public String getAppVersionString(Context context) {
        String result = "Unknown";
        try {
            PackageInfo version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            result = version.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            printLog(UtilManager.DEBUG, "UtilManager", "[getAppVersionString] exception occurred : " + e.getMessage());
        }
        return result;
    }

    public String getCurTime() {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; the
        // time zone is the device default and the locale only sets symbols.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.KOREA);
        Date date = new Date();

        return format.format(date);
    }

    public String getIpAddress(Context context, int chkIndex) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int getIp = wifiInfo.getIpAddress();
        // The Wi-Fi int holds the first octet in its low byte, so shifting by 0, 8, 16 and 24 bits
        // prints the octets in order; an int of 0 prints 0.0.0.0.
        int val1 = getIp & 0xFF;
        int val2 = (getIp >> 8) & 0xFF;
        int val3 = (getIp >> 16) & 0xFF;
        int val4 = (getIp >> 24) & 0xFF;
        return String.format("%d.%d.%d.%d", val1, val2, val3, val4);
    }

    public String getNetworkOperator(Context context) {
        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tManager.getNetworkOperatorName();
    }

    public String getPhoneNumber(Context context) {
        String number;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Null becomes an empty string so the length check and trim below cannot throw.
        number = telephonyManager.getLine1Number();

        if (number == null) {
            number = "";
        }

        // The length check guards hasContryCode's charAt calls; a number starting with +82 loses
        // those three characters and gains a leading 0, so "+82" followed by digits d becomes "0"
        // followed by d.
        if (number.length() >= 10 && hasContryCode(number)) {
            number = "0" + number.substring(3);
        }

        return number.trim();
    }

    public boolean hasContryCode(String phoneNumber) {
        // Reads the first three characters, so strings shorter than three throw
        // StringIndexOutOfBoundsException; getPhoneNumber calls it only for ten or more.
        return phoneNumber.charAt(0) == '+' && phoneNumber.charAt(1) == '8' && phoneNumber.charAt(2) == '2';
    }

    public byte[] hexToByteArray(String hex) {
        byte[] retData = null;
        if (hex == null || hex.length() == 0) {
            return null;
        }
        // Length is halved by integer division, so an odd trailing character is ignored; each pair
        // is parsed base 16 and cast, so "ff" becomes -1 and non-hex text throws
        // NumberFormatException.
        retData = new byte[hex.length() / 2];
        for (int i = 0; i < retData.length; i++) {
            retData[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return retData;
    }



    //packageName 프로세스가 포그라운드에서 실행 중이면 true, 아니면 false
    public boolean isForegroundRunning(Context context, String packageName) {
        boolean retValue = false;
        /** 실행 중인 프로세스 목록을 가지고온다**/
        ActivityManager manager = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );
        List<ActivityManager.RunningAppProcessInfo> runs = manager.getRunningAppProcesses();

        for ( ActivityManager.RunningAppProcessInfo running : runs ){
            // A match needs both foreground importance and a case-insensitive name match; the loop
            // stops at the first one.
            if ( running.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ){
                if ( running.processName.equalsIgnoreCase( packageName ) ){
                    retValue = true;
                    break;
                }
            }
        }
        return retValue;
    }

    public boolean isNetworkConnected(Context context) {
        printLog(UtilManager.DEBUG,"UtilManager","[isNetworkConnected]");
        boolean isConnected = false;

        try {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);

            // Only mobile and Wi-Fi are checked, so another network type alone gives false; any
            // exception also gives false.
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // getNetworkInfo returns null for network types the device does not support
            if ((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())) {
                isConnected = true;
            } else {
                isConnected = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            isConnected = false;
        }

        return isConnected;
    }

    public boolean isScreenOn(Context context){
        PowerManager powerManager=(PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    public boolean killRunning(Context context, String packageName) {
        boolean retValue = false;
        /** 실행 중인 프로세스 목록을 가지고온다**/
        ActivityManager manager = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );
        List<ActivityManager.RunningAppProcessInfo> runs = manager.getRunningAppProcesses();
        // No break, so every process with the name is killed; true means killProcess was called at
        // least once, not that a process ended.
        for ( ActivityManager.RunningAppProcessInfo running : runs ){
            if ( running.processName.equalsIgnoreCase( packageName ) ){
                android.os.Process.killProcess(running.pid);
                retValue = true;
            }
        }
        return retValue;
    }

    public void printLog(boolean DEBUG, String tag, String msg){
        if(DEBUG){
            // The local DEBUG parameter shadows the class constant; the message is prefixed with
            // the tag in brackets.
            Log.d(tag, "[" + tag + "]" + msg);
        }
    }

    //Status Bar Notification Remove
    public void removeIconFromStatusBar(Context context, int notId) {
        printLog(UtilManager.DEBUG,"UtilManager","[removeIconFromStatusBar]");
        NotificationManager nm = (NotificationManager)context.getSystemService(context.NOTIFICATION_SERVICE);
        // notId must match the id used when posting, such as AppConstants.NOTIFICATION_ID.
        nm.cancel(notId);
    }

    public void screenTurnOff() {
        printLog(UtilManager.DEBUG,"UtilManager","[screenTurnOff]");
        // Releases only a lock taken by screenTurnOn and nulls the field so the next screenTurnOn
        // creates a fresh one; with no lock held it does nothing.
        if(wakeLock != null){
            wakeLock.release();
            wakeLock = null;
        }
    }

    public void screenTurnOn(Context context) {
        printLog(UtilManager.DEBUG,"UtilManager","[screenTurnOn]");
        // Guarded so repeated calls hold one lock; it is acquired without a timeout and keeps the
        // screen on, dimmed, until screenTurnOff.
        if( wakeLock == null ) {
            PowerManager powerManager=(PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,"TURN_SCREEN");
            wakeLock.acquire();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setClipboardText(Context context, String cText){
        int sdk = Build.VERSION.SDK_INT;
        // Below Honeycomb the method does nothing; the clip label is fixed and only the text
        // varies.
        if (sdk >= Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = ClipData.newPlainText("ConsultID",cText);
            clipboard.setPrimaryClip(clip);
        }
    }

    public void showAlertDialog(Context context, String title, String message, boolean cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // cancel true makes OK finish the calling activity, so context must then be an Activity;
        // false only dismisses.
        if (cancel) {
            builder.setPositiveButton(context.getString(R.string.ok), new FinishClickListener(this, context));
        } else {
            builder.setPositiveButton(context.getString(R.string.ok), new DismissClickListener(this));
        }
        builder.setTitle(title);
        builder.setMessage(message);
        // Not cancelable, so back or an outside tap cannot close it and OK is the only way out.
        builder.setCancelable(false);
        builder.show();
    }


       }
