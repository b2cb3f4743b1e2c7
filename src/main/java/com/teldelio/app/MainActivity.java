/*
 * Hosts the main tabbed screen, a ViewPager of four pages under a toolbar, and serves as the hub
 * that opens the app's other screens. On create it builds the views and stores a device id derived
 * from telephony and settings values. It also opens the database and decides the popup setting
 * once. It runs the startup task only once per process, guarded by the static initLoading flag.
 * Each resume either sends a logged-out user to the intro screen for a result, or starts the
 * background service and house-ad loading, then acts on one navigation extra or offers the
 * usage-access dialog. Each start rechecks the phone number prefix and compares the stored device
 * id with a freshly built one, while results from launched screens return through
 * onActivityResult.
 */
package com.teldelio.app;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAd;
import com.teldelio.app.adapter.MainPagerAdapter;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.DatabaseManager;
import com.teldelio.app.data.UtilManager;
import com.teldelio.app.data.ViewRecycler;
import com.teldelio.app.service.TeldelioService;
import com.google.android.gcm.GCMRegistrar;
import com.igaworks.IgawCommon;
import com.tnkfactory.ad.TnkSession;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Extends the support FragmentActivity so the pager adapter can use getSupportFragmentManager. The
 * listener and task classes built here are handed this activity and reach back into its fields and
 * methods.
 */
public class MainActivity extends FragmentActivity {

    // Constants.
    public static final int FRAGMENT_HOME = 0;
    /**
     * The FRAGMENT_ values are passed straight to viewPager.setCurrentItem, so they must stay
     * equal to the page positions of the pager, with home at 0 and help at 3.
     */
    public static final int FRAGMENT_AD = 1;
    public static final int FRAGMENT_STORE = 2;
    public static final int FRAGMENT_HELP = 3;
    /**
     * Request codes for startActivityForResult. onActivityResult acts on the login, account,
     * friend, review and reward codes and takes no action for the notice code. Each value must
     * stay unique so a result is never matched to the wrong screen.
     */
    public static final int REQ_LOGIN_ACTIVITY = 2001;
    public static final int REQ_REVIEW_ACTIVITY = 2002;
    public static final int REQ_GAME_SELECT_ACTIVITY = 2003;
    public static final int REQ_NOTICE_ACTIVITY = 2005;
    public static final int REQ_HELP_ACCOUNT_ACTIVITY = 3000;
    public static final int REQ_FRIEND_ACTIVITY = 4000;
    public static final int REQ_REWARD_ACTIVITY = 4001;

    // ViewPager.
    ViewPager viewPager;
    MainPagerAdapter pagerAdapter;

    // Toolbar.
    int currentFragment = FRAGMENT_HOME;
    /**
     * The buttons take the clicks. The separate icons only show which tab is selected and are
     * swapped by updateToolbarIcons.
     */
    Button homeButton, adButton, storeButton, helpButton;
    ImageView homeIcon, adIcon, storeIcon, helpIcon;
    /**
     * An instance field, so the usage-access dialog is offered at most once per activity instance;
     * a recreated activity can show it again.
     */
    boolean usageDialogShown = false;

    // For product activity.
    int productType = 1;
    /**
     * Passed as the "ItemType" extra by moveToGiftcardActivity and moveToMunsangActivity.
     */
    int giftcardItemType = 23;
    int maxFragmentIndex = FRAGMENT_HELP;

    // For Facebook interstitial ad.
    InterstitialAd interstitialAd;

    // For start-up process.
    private static boolean initLoading = false;
    /**
     * Static flags outlive this activity instance within the process. initLoading keeps onCreate
     * from starting a second startup task and keeps onResume from restarting the service once
     * startup has begun. resumeLoading records whether initProcess was last called from a resume.
     */
    private static boolean resumeLoading = false;

    /**
     * Must run after setContentView, because every findViewById here reads the activity_main
     * layout, and before setClickListeners, which needs the buttons.
     */
    private void initViews() {
        // Toolbar.
        homeButton = (Button) findViewById(R.id.btnHome);
        adButton = (Button) findViewById(R.id.btnAd);
        storeButton = (Button) findViewById(R.id.btnStore);
        helpButton = (Button) findViewById(R.id.btnHelp);
        homeIcon = (ImageView) findViewById(R.id.imgHome);
        adIcon = (ImageView) findViewById(R.id.imgAd);
        storeIcon = (ImageView) findViewById(R.id.imgStore);
        helpIcon = (ImageView) findViewById(R.id.imgHelp);

        // Page changes are reported to MainPageChangeListener, which is given this activity so it
        // can update the toolbar state.
        viewPager = (ViewPager) findViewById(R.id.containerFragment);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
    }

    /**
     * Restores the plain icon of the tab held in currentFragment, then sets the selected icon of
     * newIndex, so it must be called before currentFragment is changed to the new index. For
     * example, moving from home (0) to store (2) resets the home icon and highlights the store
     * icon. If both indices are equal, the icon ends up selected, and an index outside 0 to 3
     * changes nothing.
     */
    final void updateToolbarIcons(int newIndex) {
        // Reset tab icons.
        switch (currentFragment) {
            case FRAGMENT_HOME:
                homeIcon.setImageResource(R.drawable.main_toolbar_home);
                break;

            case FRAGMENT_AD:
                adIcon.setImageResource(R.drawable.main_toolbar_ad);
                break;

            case FRAGMENT_STORE:
                storeIcon.setImageResource(R.drawable.main_toolbar_store);
                break;

            case FRAGMENT_HELP:
                helpIcon.setImageResource(R.drawable.main_toolbar_help);
                break;

            default:
                break;
        }

        // Change tab icon.
        switch (newIndex) {
            case FRAGMENT_HOME:
                homeIcon.setImageResource(R.drawable.main_toolbar_home_selected);
                break;

            case FRAGMENT_AD:
                adIcon.setImageResource(R.drawable.main_toolbar_ad_selected);
                break;

            case FRAGMENT_STORE:
                storeIcon.setImageResource(R.drawable.main_toolbar_store_selected);
                break;

            case FRAGMENT_HELP:
                helpIcon.setImageResource(R.drawable.main_toolbar_help_selected);
                break;

            default:
                break;
        }
    }

    /**
     * Each tab button gets its own listener holding this activity; the buttons must already be
     * found by initViews.
     */
    private void setClickListeners() {
        homeButton.setOnClickListener(new MainHomeTabClickListener(this));
        adButton.setOnClickListener(new MainAdTabClickListener(this));
        storeButton.setOnClickListener(new MainStoreTabClickListener(this));
        helpButton.setOnClickListener(new MainHelpTabClickListener(this));
    }

    /**
     * Builds the same UUID as buildDeviceUuid and stores it. onCreate calls this only while no id
     * is stored, so the first value is kept and onStart can detect later changes in its inputs.
     */
    private void saveDeviceId() {
        final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice, tmSerial, androidId;
        // Concatenating with an empty string turns a null return into the text "null", so the
        // hashCode calls below never meet a null reference.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // The android id hash, widened to long, becomes the most significant bits. The low bits
        // take the device id hash moved into the top 32 bits, combined by OR with the SIM serial
        // hash. The cast to long comes before the shift, because shifting an int by 32 would leave
        // it unchanged.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());

        // Save device id.
        AppPreferences.getInstance().setDeviceId(deviceUuid.toString());
    }

    /**
     * Recomputes the UUID from the current values without storing it. onStart compares the result
     * with the stored id, so this derivation must stay identical to saveDeviceId or every user
     * would see the mismatch dialog.
     */
    private String buildDeviceUuid() {
        final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice, tmSerial, androidId;
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceUuid.toString();
    }

    /**
     * Checks the device and manifest through GCMRegistrar, then requests a registration only when
     * no registration id is stored, so repeated calls do not register again.
     */
    final void registerGcm() {
        UtilManager.getInstance().printLog(false, "MainActivity", "[registerGCMService]");
        GCMRegistrar.checkDevice(this);
        GCMRegistrar.checkManifest(this);

        String registrationId = GCMRegistrar.getRegistrationId(this);

        if ("".equals(registrationId)) {
            GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
        }
    }

    /**
     * Creates a new interstitial for the placement id held in resources, attaches
     * MainInterstitialAdListener for its callbacks and starts loading. The field holds the latest
     * ad, which onDestroy releases.
     */
    final void loadInterstitialAd() {
        // Create Facebook interstitial ad.
        interstitialAd = new InterstitialAd(MainActivity.this,
                getString(R.string.facebook_interstitial_placement));
        interstitialAd.setAdListener(new MainInterstitialAdListener(this));

        // Load Facebook interstitial ad.
        interstitialAd.loadAd();
    }

    /**
     * Opens the intro screen for REQ_LOGIN_ACTIVITY. Its OK result either finishes this activity
     * or starts MainStartupTask in onActivityResult.
     */
    private void moveToIntro() {
        Intent actionIntent = new Intent(this, IntroActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(actionIntent, REQ_LOGIN_ACTIVITY);
    }

    public static boolean isInitLoading() {
        return initLoading;
    }

    public static boolean isResumeLoading() {
        return resumeLoading;
    }

    /**
     * Returns true when usage-stats access is not granted to this app, and also when the app's own
     * package info cannot be found; below Lollipop it returns false. checkOpNoThrow reports the
     * mode instead of throwing, so any mode other than MODE_ALLOWED, such as ignored or default,
     * counts as needing the permission.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static boolean needPermissionForBlocking(Context context){
        try{
            UtilManager.getInstance().printLog(false, "MainActivity", "[needPermissionForBlocking] : false");
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            // Platforms before Lollipop have no usage-access setting to ask for.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                return false;
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName);
            return (mode != AppOpsManager.MODE_ALLOWED);

        } catch (PackageManager.NameNotFoundException e) {
            UtilManager.getInstance().printLog(false, "MainActivity", "[needPermissionForBlocking] : true");
            return true;
        }
    }

    public static void setInitLoading(boolean value) {
        initLoading = value;
    }

    public static void setResumeLoading(boolean value) {
        resumeLoading = value;
    }

    /**
     * Returns the SHA-1 digest of s as lowercase hex, or null if the algorithm is unavailable. The
     * bytes come from the platform default charset, so the same text can hash differently where
     * that charset differs.
     */
    public String encodingSHA(String s) {
        String encString = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");

            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < messageDigest.length; i++) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1,
                // leaving each byte padded to two digits. Byte 0x0A gives 266, then "10a", then
                // "0a"; byte -1 masks to 255, gives 511, then "1ff", then "ff". A 20-byte digest
                // yields 40 characters.
                hexString.append(Integer.toString((messageDigest[i] & 0xFF) + 0x100, 16).substring(1));
            }

            encString = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return encString;
    }

    /**
     * Joins the stored user id, the second id read from AppPreferences and the Base64 text of a
     * SHA digest of the app's signing certificate, then hashes that text through encodingSHA. If
     * the package lookup or the digest fails, str keeps its initial empty value and the hash of
     * that empty text is returned.
     */
    public String encryptionValue() {

        PackageInfo info = null;
        String str = "";

        try {
            // 패키지 정보를 받아온다. 옵션값으로 GET_SIGNATURES를 줘야 SIGNATURE 를 받아올 수 있다.
            info = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(),
                    PackageManager.GET_SIGNATURES);

            for (int i = 0; i < info.signatures.length; i++) {
                Signature signature = info.signatures[0];
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());

                // Base64.NO_WRAP keeps the encoded digest free of line breaks, so the text passed
                // to encodingSHA is one continuous string.
                str = AppPreferences.getInstance().getUserId()+AppPreferences.getInstance().getKakaoId()+
                        Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP);
            }

        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        return encodingSHA(str);
    }

    /**
     * Records whether it runs from a resume, then starts HouseAdLoadTask only when a device id is
     * stored and the user id is positive, so nothing loads before those values exist.
     */
    public void initProcess(boolean isResume) {
        setResumeLoading(isResume);
        if (AppPreferences.getInstance().getDeviceId().length() > 0 &&
                AppPreferences.getInstance().getUserId() > 0)
            new HouseAdLoadTask(this).execute();
    }

    /**
     * An OK result from this screen finishes the main activity in onActivityResult. CLEAR_TOP
     * together with SINGLE_TOP reuses an instance already in the task and clears the screens above
     * it instead of creating a copy; every navigation method here uses that pair.
     * overridePendingTransition must directly follow the start call to apply the fade.
     */
    public void moveToAccountActivity() {
        UtilManager.getInstance().printLog(false, "MainActivity", "[moveToAccountActivity]");
        Intent actionIntent = new Intent(this, HelpAccountActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(actionIntent, REQ_HELP_ACCOUNT_ACTIVITY);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void moveToActionAdListActivity() {
        Intent actionIntent = new Intent(this, ActionAdListActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void moveToAllianceActivity() {
        UtilManager.getInstance().printLog(false, "MainActivity", "[moveToAllianceActivity]");
        Intent actionIntent = new Intent(this, HelpAllianceActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void moveToAppList() {
        Intent actionIntent = new Intent(this, AppListActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Opens ProductActivity with ItemType set to productType (1). The gift card and munsang paths
     * pass giftcardItemType (23) to the same activity.
     */
    public void moveToCashoutActivity() {
        UtilManager.getInstance().printLog(false, "MainActivity", "[moveToCashoutActivity]");
        Intent actionIntent = new Intent(this, ProductActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        actionIntent.putExtra("ItemType", productType);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void moveToDetailsActivity() {
        UtilManager.getInstance().printLog(false, "MainActivity", "[moveToDetailsActivity]");
        Intent actionIntent = new Intent(this, PointDetailsActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Forwards iType unchanged as the ItemType extra.
     */
    public void moveToETCActivity(int iType) {
        Intent actionIntent = new Intent(this, ETCActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        actionIntent.putExtra("ItemType", iType);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }



    public void moveToGiftboxActivity() {
        UtilManager.getInstance().printLog(false, "MainActivity", "[moveToGiftboxActivity]");
        Intent actionIntent = new Intent(this, GiftboxActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void moveToGiftcardActivity() {
        Intent actionIntent = new Intent(this, ProductActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        actionIntent.putExtra("ItemType", giftcardItemType);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void moveToHouseAdListActivity() {
        Intent actionIntent = new Intent(this, HouseAdListActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Action 0 opens the friend popup as a plain start, and onResume uses it for the MoveToFriend
     * extra. Any other value opens the reward popup for REQ_REWARD_ACTIVITY, whose OK result
     * switches the pager to the ad tab. The transition applies after either branch.
     */
    public void moveToLevel(int action) {
        Intent actionIntent;

        if (action == 0) {
            actionIntent = new Intent(this, PopupLevelFriendActivity.class);
            actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(actionIntent);
        } else {
            actionIntent = new Intent(this, PopupLevelRewardActivity.class);
            actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(actionIntent, REQ_REWARD_ACTIVITY);
        }

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void moveToMunsangActivity() {
        Intent actionIntent = new Intent(this, ProductActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        actionIntent.putExtra("ItemType", giftcardItemType);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void moveToNoticeActivity() {
        UtilManager.getInstance().printLog(false, "MainActivity", "[moveToNoticeActivity]");
        Intent actionIntent = new Intent(this, HelpNoticeMainActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Uses the start_enter and start_exit animations instead of the fades used by the other
     * screens.
     */
    public void moveToPopupFriendsActivity() {
        Intent actionIntent = new Intent(this, PopupFriendsActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
    }

    /**
     * Fills NoticeTitle and NoticeContent with fixed text, the same keys moveToPopupNoticeActivity
     * fills from its parameters, and starts the popup without a request code.
     */
    public void moveToPopupNewSeasonActivity() {
        Intent actionIntent = new Intent(this, PopupNoticeActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        actionIntent.putExtra("NoticeTitle", "새 시즌이 시작되었습니다!");
        actionIntent.putExtra("NoticeContent", "시즌이 바뀌면 이전 시즌의 랭킹 포인트(RP)와 랭킹이 초기화 됩니다.\n새시즌에서 랭킹을 올려보세요!");
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Started for REQ_NOTICE_ACTIVITY, although onActivityResult takes no action for that code.
     */
    public void moveToPopupNoticeActivity(String sTitle, String sContent) {
        UtilManager.getInstance().printLog(false, "MainActivity", "[PopupNoticeActivity]");
        Intent actionIntent = new Intent(this, PopupNoticeActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        actionIntent.putExtra("NoticeTitle", sTitle);
        actionIntent.putExtra("NoticeContent", sContent);
        startActivityForResult(actionIntent, REQ_NOTICE_ACTIVITY);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void moveToPopupSettingActivity() {
        UtilManager.getInstance().printLog(false, "MainActivity", "[moveToPopupSettingActivity]");
        Intent actionIntent = new Intent(this, HelpPopupActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void moveToQnAMainActivity() {
        UtilManager.getInstance().printLog(false, "MainActivity", "[moveToQnAMainActivity]");
        Intent actionIntent = new Intent(this, HelpQnAMainActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void moveToRankBonus() {
        Intent actionIntent = new Intent(this, RankBonusActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Its OK result marks the review as enabled and opens the app URL. The exit animation is
     * no_anim, so this screen stays still while the popup fades in.
     */
    public void moveToReviewActivity() {
        Intent actionIntent = new Intent(this, PopupReviewActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(actionIntent, REQ_REVIEW_ACTIVITY);
        overridePendingTransition(R.anim.fade_in, R.anim.no_anim);
    }

    /**
     * The caller's string is passed unchanged as the Agreement extra.
     */
    public void moveToServiceAgreementActivity(String agreement) {
        UtilManager.getInstance().printLog(false, "MainActivity", "[moveToServiceAgreementActivity]");
        Intent actionIntent = new Intent(this, HelpAgreementActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        actionIntent.putExtra("Agreement", agreement);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void moveToTopRank() {
        Intent actionIntent = new Intent(this, RankTopActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(actionIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Override callback methods.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only RESULT_OK is handled. A canceled or other result from any screen, including the
        // intro, leaves this activity as it is.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQ_HELP_ACCOUNT_ACTIVITY:
                        this.finish();
                        break;

                    case REQ_LOGIN_ACTIVITY:
                        // An OK result from the login screen must carry an ExitFlag extra. "EXIT"
                        // closes this activity, and any other value reruns startup as after a
                        // fresh sign-in.
                        String exitFlag = intent.getStringExtra("ExitFlag");

                        if (exitFlag.contentEquals("EXIT"))
                            this.finish();
                        else
                            new MainStartupTask(MainActivity.this).execute();
                        break;

                    // An OK result from the friend screen closes this activity, the same as the
                    // account screen.
                    case REQ_FRIEND_ACTIVITY:
                        this.finish();
                        break;

                    case REQ_REVIEW_ACTIVITY:
                        // The review flag is stored before the URL is opened. It therefore stays
                        // set even when no app handles the link and the ActivityNotFoundException
                        // is only printed.
                        AppPreferences.getInstance().setReviewEnable(true);

                        Uri uri = Uri.parse(getString(R.string.app_url));
                        Intent intentReview = new Intent(Intent.ACTION_VIEW).setData(uri);
                        try {
                            startActivity(intentReview);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }

                        break;

                    case REQ_REWARD_ACTIVITY:
                        // Smoothly scrolls to the ad page once the reward popup closes with OK.
                        viewPager.setCurrentItem(FRAGMENT_AD, true);
                        break;
                }

                // Don't implement case "REQ_NOTICE_ACTIVITY".
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Initializes the IgawCommon library with this activity. onResume and onPause later open
        // and close its sessions.
        IgawCommon.startApplication(this);

        // Save context[MainActivity] into AppPreferences.
        AppPreferences.getInstance().setContext(this);

        // Save user's device ID.
        if (AppPreferences.getInstance().getDeviceId().length() < 1)
            saveDeviceId();

        // The views must exist before listeners are attached and before onResume or
        // onActivityResult touch viewPager.
        initViews();
        setClickListeners();

        // Opening the database only logs success or failure; startup continues either way.
        if (DatabaseManager.getInstance(getApplicationContext()).open()) {
            UtilManager.getInstance().printLog(false, "MainActivity", "Database is created.");
        } else {
            UtilManager.getInstance().printLog(false, "MainActivity", "Database is not created.");
        }

        // -1 means the popup setting has never been decided, and the value chosen here is kept
        // afterwards. Value 1 is picked for API level 22 and above, for three listed models at any
        // level, and for two more models at API 21 and above. For example, an unlisted model on
        // API 21 gets 0. onResume offers the usage-access dialog only when the value is 1.
        if (AppPreferences.getInstance().getPopupSetting() == -1) {
            if (Build.VERSION.SDK_INT > 21 ||
                    Build.MODEL.contains("TG-L800S") || Build.MODEL.contains("AM-H200") || Build.MODEL.contains("Redmi Note")
                    || (Build.MODEL.contains("LG-F350") && Build.VERSION.SDK_INT > 20)
                    || (Build.MODEL.contains("LG-F470") && Build.VERSION.SDK_INT > 20)) {
                AppPreferences.getInstance().setPopupSetting(1);
            } else {
                AppPreferences.getInstance().setPopupSetting(0);
            }
        }

        // Start-up process.
        if (!isInitLoading()) {
            // The static flag is set before the task starts, so recreating the activity does not
            // launch a second MainStartupTask. Without a network connection only the error dialog
            // shows and the flag stays false, so a later onCreate can retry. A logged-out user
            // also leaves it false and reaches the intro screen from onResume.
            if (UtilManager.getInstance().isNetworkConnected(this)) {
                if (AppPreferences.getInstance().getLogin()) {
                    setInitLoading(true);
                    new MainStartupTask(this).execute();
                }
            } else {
                // Show network error message.
                UtilManager.getInstance().showAlertDialog(this,
                        getString(R.string.network_error_title),
                        getString(R.string.network_error_message), true);
            }
        }

        // The home-screen shortcut is requested only while the stored shortcut flag is false.
        if (!AppPreferences.getInstance().getShortcut()) {
            UtilManager.getInstance().addShortcut(this);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the interstitial first, then recycles the view tree under the decor view and
        // requests a collection before the superclass tears the activity down.
        if (interstitialAd != null)
            interstitialAd.destroy();

        ViewRecycler.recursiveRecycle(getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // Back is always consumed. On the home tab it shows the recommended-apps dialog
                // with cancel and exit buttons, whose listener decides whether to close. On any
                // other tab it jumps to home without animation. Other keys fall through to the
                // superclass.
                case KeyEvent.KEYCODE_BACK:
                    switch (currentFragment) {
                        case FRAGMENT_HOME:

                            TnkSession.showMoreAppsWithButtons(this,
                                    "오늘의 추천앱",	// Title
                                    "취소",			// Cancel button text
                                    "종료",			// OK button text
                                    new MainTnkAdCloseListener(this));

                            break;

                        default:

                            // Move to Home fragment.
                            viewPager.setCurrentItem(FRAGMENT_HOME, false);
                            break;
                    }

                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the session opened by startSession in onResume.
        IgawCommon.endSession();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    protected void onResume() {
        UtilManager.getInstance().printLog(false, "MainActivity", "[onResume]");
        super.onResume();
        IgawCommon.startSession(this);

        boolean isMoveToAd = false;
        boolean isMoveToRank = false;
        boolean isMoveToReward = false;
        boolean isMoveToFriend = false;
        boolean isMoveToActionAd = false;

        // A logged-out user goes to the intro screen for a result and nothing is started. When
        // logged in, the service and house-ad loading start here only while initLoading is false,
        // that is, when this process has not launched the startup task.
        if (!AppPreferences.getInstance().getLogin()) {
            moveToIntro();
        } else if (!isInitLoading()) {
            serviceStart();
            initProcess(true);
        }

        // Check destination screen.
        Intent intent = getIntent();
        // The extras come from the intent that launched this activity. Each one is removed once
        // acted on, so a later resume does not repeat the jump.
        isMoveToAd = intent.getBooleanExtra("MoveToAd", false);
        isMoveToRank = intent.getBooleanExtra("MoveToRank", false);
        isMoveToReward = intent.getBooleanExtra("MoveToReward", false);
        isMoveToFriend = intent.getBooleanExtra("MoveToFriend", false);
        isMoveToActionAd = intent.getBooleanExtra("MoveToActionAd", false);

        // Only the first set flag is handled, in the order ad, rank, reward, friend, action ad;
        // reward and action ad also land on the ad tab. A second set flag stays in the intent and
        // is handled on the next resume. The usage-access dialog is considered only when none is
        // set.
        if (isMoveToAd) {
            viewPager.setCurrentItem(MainActivity.FRAGMENT_AD, false);
            intent.removeExtra("MoveToAd");
        } else if (isMoveToRank) {
            moveToRankBonus();
            intent.removeExtra("MoveToRank");
        } else if (isMoveToReward) {
            viewPager.setCurrentItem(MainActivity.FRAGMENT_AD, false);
            intent.removeExtra("MoveToReward");
        } else if (isMoveToFriend) {
            moveToLevel(0);
            intent.removeExtra("MoveToFriend");
        } else if (isMoveToActionAd) {
            viewPager.setCurrentItem(MainActivity.FRAGMENT_AD, false);
            intent.removeExtra("MoveToActionAd");
        } else if (AppPreferences.getInstance().getPopupSetting() == 1 && needPermissionForBlocking(this) && !usageDialogShown) {
            usageDialogShown = true;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setPositiveButton(getString(R.string.usage_setting), new MainUsageAccessListener(this));
            dialogBuilder.setNegativeButton(getString(R.string.cancel), new MainCancelListener(this));
            dialogBuilder.setTitle(R.string.usage_title);
            // API 23 and above get the guide message; lower levels get the plain one.
            if (Build.VERSION.SDK_INT > 22) {
                dialogBuilder.setMessage(R.string.usage_message_guide);
            } else {
                dialogBuilder.setMessage(R.string.usage_message);
            }
            dialogBuilder.setCancelable(true);
            dialogBuilder.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        UtilManager.getInstance().printLog(false, "MainActivity", "[onStart]");

        // Check device phone number and ID again.
        boolean validResult = false;
        String deviceNumber = UtilManager.getInstance().getPhoneNumber(this);
        // The check passes when the first three characters are 010 or 070, and because the
        // substring is three characters long, contains acts as equals. For example, 01012345678
        // passes, while a number starting with +82 or an empty number fails.
        if (!Build.MODEL.contains("SM-G720N") && !Build.MODEL.contains("D2533")) {
            if (deviceNumber.length() != 0) {
                if (deviceNumber.substring(0, 3).contains("010") || deviceNumber.substring(0, 3).contains("070")) {
                    validResult = true;
                }
            }
        } else {
            // These models skip the phone number check.
            validResult = true;
        }

        // The phone error takes precedence. The device id dialog shows only when an id is stored
        // and differs from one rebuilt from the current telephony and settings values, for example
        // after the SIM serial changes.
        if (!validResult) {
            UtilManager.getInstance().showAlertDialog(this, getString(R.string.phone_error_title), getString(R.string.phone_error_message), true);
        } else if (AppPreferences.getInstance().getDeviceId().length() > 0 &&
                !AppPreferences.getInstance().getDeviceId().contentEquals(buildDeviceUuid())) {
            UtilManager.getInstance().showAlertDialog(this, getString(R.string.device_id_error_title), getString(R.string.device_id_error_message), true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilManager.getInstance().printLog(false, "MainActivity", "[onStop]");
    }

    /**
     * Opens a chooser for a plain-text send intent with a fixed recipient. The subject is the app
     * name in brackets followed by the stored nickname, and the body starts with AND_ and the app
     * version.
     */
    public void sendQnAMail() {
        // 1:1 문의 메일
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL,new String[] {"help@mail.example"});
        String versionString = UtilManager.getInstance().getAppVersionString(this);
        intent.putExtra(Intent.EXTRA_SUBJECT,"[" + getString(R.string.app_name) + "]" + AppPreferences.getInstance().getNickname());
        intent.putExtra(Intent.EXTRA_TEXT,"[AND_" + versionString + "] 문의사항을 남겨주세요.\n");
        startActivity(Intent.createChooser(intent, "1:1 문의"));
    }

    /**
     * Starting a service that is already running only delivers another start command to it, so
     * onResume may call this on every resume.
     */
    public void serviceStart() {
        // 서비스 시작
        Intent inetnt = new Intent(this, TeldelioService.class);
        startService(inetnt);
    }

    /**
     * Stops the service by naming the same class that serviceStart uses.
     */
    public void serviceStop() {
        // 서비스 종료
        Intent intent = new Intent(this, TeldelioService.class);
        stopService(intent);
    }
}
