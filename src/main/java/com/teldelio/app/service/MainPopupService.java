package com.teldelio.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.IBinder;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nextapps.naswall.NASWall;
import com.teldelio.app.FadeInImageListener;
import com.teldelio.app.MainActivity;
import com.teldelio.app.MainApplication;
import com.teldelio.app.R;
import com.teldelio.app.classes.AdPointInfo;
import com.teldelio.app.classes.DynamicImageView;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.DatabaseManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.EnumSet;

/**
 * Overlay shown when a game session ends: first an ad page (Facebook native ad or a non-reward
 * image ad), then the reward page with the coins the play time earned, a house-ad or NASWall
 * offer, and buttons to the main screen's rank, reward and friend pages.
 */
public class MainPopupService extends Service {

    android.view.WindowManager windowManager;
    private View popupView;

    // 페이스북 광고용
    com.facebook.ads.NativeAd facebookAd;
    com.facebook.ads.AdChoicesView adChoicesView;
    MediaView facebookMediaView;

    // 광고 페이지
    View mainLayout;
    View adPageLayout;
    RelativeLayout nonRewardAdLayout;
    RelativeLayout facebookAdLayout;
    FrameLayout choiceAdLayout;
    DynamicImageView imgNonRewardAd;
    ImageView imgNonRewardIcon;
    ImageView facebookIcon;
    TextView textNonRewardAppname;
    TextView textNonRewardBody;
    TextView facebookAppName;
    TextView facebookSocial;
    TextView facebookBody;
    TextView adQuestion;
    Button preventMediaViewButton;
    Button confirmButton;
    Button hiddenButton;
    Button nextButton;
    Button skipButton;
    Button adCloseButton;

    // 보상 페이지
    View rewardPageLayout;
    TextView textPlayCoin;
    TextView textPopupCoin;
    View rewardNoticeLayout;
    View rewardCoinIcon;
    ImageView rewardIcon;
    TextView rewardTitle;
    TextView rewardType;
    Button rankButton;
    Button moreButton;
    Button closeButton;

    ImageLoader imageLoader = ImageLoader.getInstance();
    ImageLoadingListener imageLoadingListener = new FadeInImageListener();

    DatabaseManager database = null;

    String gamePackage = "";
    int playTime = 0;

    // 0: ad page, 1: reward page
    int popupState = 0;
    // The shared button opens the reward tab from the ad page and the friend tab once the popup
    // has moved on to its last page.
    final int actionNext = 0, actionExit = 1;
    int currentAction = actionNext;

    boolean adShown = false;
    int loadAttempts = 0;

    String adPackageName = "";
    String adLink = "";
    String adBody = "";
    String adAppName = "";
    String adImageUrl = "";
    String adType = "";

    // The house ad or NASWall mission on the reward page, and its icon download.
    AdPointInfo houseAd;
    com.nextapps.naswall.x nasMission;
    BitmapDownloadTask iconDownloadTask;

    @Override
    public void onCreate() {
        super.onCreate();

        popupState = 0;
        loadAttempts = 0;
        adShown = false;

        AppPreferences.getInstance().setContext(getApplicationContext());

        windowManager = (android.view.WindowManager) getSystemService(WINDOW_SERVICE);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.popup_main, null);

        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams(
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.TYPE_PHONE,
                android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // Kept hidden until the ad is bound; showLoadingAndFetch shows it.
        windowManager.addView(popupView, params);
        popupView.setVisibility(View.GONE);

        bindViews(popupView);
        setClickListeners();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        UtilManager.getInstance().printLog(false, "MainPopupService", "onDestroy()");
        if (windowManager == null) {
            windowManager = (android.view.WindowManager) getSystemService(WINDOW_SERVICE);
        }
        if (popupView != null) {
            windowManager.removeView(popupView);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        gamePackage = intent.getStringExtra("GamePackage");
        playTime = intent.getIntExtra("PlayTime", 0);

        openDatabase();
        new PopupInfoLoadTask(this).execute();

        return START_NOT_STICKY;
    }

    public void openDatabase() {
        database = DatabaseManager.getInstance(getApplicationContext());
        if (database.open()) {
            UtilManager.getInstance().printLog(false, "", "Database is created.");
        } else {
            UtilManager.getInstance().printLog(false, "", "Database is not created.");
        }
    }

    public void loadAd() {
        if (ServiceManager.getInstance().ad_id.length() == 0) {
            showLoadingAndFetch();
        } else if (ServiceManager.getInstance().ad_id.contains("fb")) {
            nonRewardAdLayout.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.VISIBLE);
            loadFacebookAd();
        } else {
            if (ServiceManager.getInstance().ad_type.contentEquals("n") || ServiceManager.getInstance().ad_type.contentEquals("l")
                    || ServiceManager.getInstance().ad_type.contentEquals("a")) {
                adType = ServiceManager.getInstance().ad_type;
            } else {
                adType = "n";
            }

            showLoadingAndFetch();
            try {
                Cursor cur = database.fetchAd(ServiceManager.getInstance().ad_id);
                if (cur.getCount() == 0) {
                    loadNonRewardForError();
                    AppPreferences.getInstance().setPrevAdVer("1");
                } else {
                    adPackageName = cur.getString(1);
                    adLink = cur.getString(2);
                    adBody = cur.getString(4);
                    adAppName = cur.getString(5);
                    adImageUrl = cur.getString(6);
                    loadNonReward();
                }
                cur.close();
            } catch (Exception e) {
                adType = "n";
                adLink = "";
                loadNonRewardForError();
            }
        }
    }

    /*
     * 페이스북 광고 로드 (ad_id의 ':' 뒤 값을 placement로 사용, 없으면 기본 placement)
     */
    private void loadFacebookAd() {
        // Counts Facebook load attempts; FacebookAdListener asks for "hs" after the third.
        loadAttempts++;

        String fbId;
        try {
            fbId = ServiceManager.getInstance().ad_id.split(":")[1];
        } catch (Exception e) {
            fbId = getString(R.string.facebook_popup_placement);
        }
        facebookAd = new com.facebook.ads.NativeAd(this, fbId);
        facebookAd.setAdListener(new FacebookAdListener(this));
        facebookAd.loadAd(EnumSet.of(com.facebook.ads.NativeAd.MediaCacheFlag.IMAGE, com.facebook.ads.NativeAd.MediaCacheFlag.ICON));
    }

    public void loadNonReward() {
        imageLoader.displayImage(adImageUrl, imgNonRewardIcon, MainApplication.options, imageLoadingListener);
        textNonRewardAppname.setText(adAppName);
        textNonRewardBody.setText(adBody);

        String url = getString(R.string.get_image_server_url) + ServiceManager.getInstance().ad_id;
        imageLoader.displayImage(url, imgNonRewardAd, MainApplication.options, imageLoadingListener);
    }

    public void loadNonRewardForError() {
        String url = getString(R.string.get_image_server_url) + ServiceManager.getInstance().ad_id;
        imageLoader.displayImage(url, imgNonRewardAd, MainApplication.options, imageLoadingListener);
        textNonRewardAppname.setText("");
        textNonRewardBody.setText("");
    }

    /**
     * Shows the popup once its ad is bound, and fetches the reward page's house-ad offer.
     */
    final void showLoadingAndFetch() {
        popupView.setVisibility(View.VISIBLE);
        new HouseAdLoadTask(this).execute();
    }

    void loadNaswallAds() {
        NASWall.init(getApplicationContext(), false);
        NASWall.getAdList(getApplicationContext(), String.valueOf(AppPreferences.getInstance().getUserId()), new NasAdLoadListener(this));
    }

    void loadNaswallAdsSecond() {
        NASWall.init(getApplicationContext(), false);
        NASWall.getAdList(getApplicationContext(), String.valueOf(AppPreferences.getInstance().getUserId()), new NasAdEmptyListener(this));
    }

    /**
     * From the ad page to the reward page.
     */
    void moveToNext() {
        popupState = 1;
        currentAction = actionExit;
        adPageLayout.setVisibility(View.GONE);
        rewardPageLayout.setVisibility(View.VISIBLE);
    }

    private void moveToMain(String extra) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // CLEAR_TASK starts MainActivity afresh, so onResume reads this intent's extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(extra, true);
        startActivity(intent);
    }

    void moveToRankTab() {
        moveToMain("MoveToRank");
    }

    void moveToRewardTab() {
        moveToMain("MoveToReward");
    }

    void moveToFriendTab() {
        moveToMain("MoveToFriend");
    }

    /*	PackageManager로 설치 여부 확인 후 설치된 광고의 ad_id 목록 반환
     * 	ex. 121,416
     */
    public String checkAdArray() {
        String adIds = "";
        Cursor cur = database.fetchAdList();
        int count = cur.getCount();
        for (int i = 0; i < count; i++) {
            String adId = cur.getString(0);
            try {
                getPackageManager().getPackageInfo(cur.getString(1).trim(), PackageManager.GET_META_DATA);
                if (adIds.length() == 0) {
                    adIds = adId;
                } else if (!("," + adIds + ",").contains("," + adId + ",")) {
                    adIds += "," + adId;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            cur.moveToNext();
        }
        cur.close();
        return adIds;
    }

    /**
     * Lowercase hex SHA-1 of str's bytes, or null if SHA-1 is unavailable.
     */
    public String encodingSHA(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(str.getBytes());
            byte byteData[] = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The prefix, the user id, the second id and the Base64 SHA digest of the first signing
     * certificate, hashed.
     */
    private String signatureKey(String prefix) {
        String signature = "";
        try {
            Signature[] signatures = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            for (Signature sig : signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(sig.toByteArray());
                signature = prefix + AppPreferences.getInstance().getUserId() + AppPreferences.getInstance().getKakaoId()
                        + Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                break;
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }
        return encodingSHA(signature);
    }

    public String encryptionValue(int playTime) {
        return signatureKey(String.valueOf(playTime));
    }

    public String encryptionValueAd() {
        return signatureKey("");
    }

    private void setClickListeners() {
        // 광고 페이지
        nonRewardAdLayout.setOnClickListener(new MainButtonClickListener(this));
        confirmButton.setOnClickListener(new MainButtonClickListener(this));
        hiddenButton.setOnClickListener(new HiddenButtonClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        skipButton.setOnClickListener(new SkipClickListener(this));
        adCloseButton.setOnClickListener(new StopServiceClickListener(this));
        // 보상 페이지
        rewardNoticeLayout.setOnClickListener(new HouseAdClickListener(this));
        rankButton.setOnClickListener(new MainPopupClickListener(this));
        moreButton.setOnClickListener(new ExpandCollapseClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    private void bindViews(View v) {
        mainLayout = v.findViewById(R.id.layoutPopupMain);
        adPageLayout = v.findViewById(R.id.layoutAdPage);
        rewardPageLayout = v.findViewById(R.id.layoutRewardPage);

        nonRewardAdLayout = (RelativeLayout) v.findViewById(R.id.layoutNonRewardAd);
        imgNonRewardAd = (DynamicImageView) v.findViewById(R.id.imgNonRewardAd);
        imgNonRewardIcon = (ImageView) v.findViewById(R.id.imgNonRewardIcon);
        textNonRewardAppname = (TextView) v.findViewById(R.id.textNonRewardAppname);
        textNonRewardBody = (TextView) v.findViewById(R.id.textNonRewardBody);

        facebookAdLayout = (RelativeLayout) v.findViewById(R.id.layoutFacebookAd);
        facebookIcon = (ImageView) v.findViewById(R.id.imgFacebookIcon);
        facebookMediaView = (MediaView) v.findViewById(R.id.facebookMediaView);
        facebookAppName = (TextView) v.findViewById(R.id.textFacebookAppname);
        facebookSocial = (TextView) v.findViewById(R.id.textFacebookSocial);
        facebookBody = (TextView) v.findViewById(R.id.textFacebookBody);
        choiceAdLayout = (FrameLayout) v.findViewById(R.id.layoutChoiceAd);
        adQuestion = (TextView) v.findViewById(R.id.textAdQuestion);
        preventMediaViewButton = (Button) v.findViewById(R.id.btnPreventMediaView);

        confirmButton = (Button) v.findViewById(R.id.btnConfirm);
        hiddenButton = (Button) v.findViewById(R.id.btnHidden);
        nextButton = (Button) v.findViewById(R.id.btnNext);
        skipButton = (Button) v.findViewById(R.id.btnSkip);
        adCloseButton = (Button) v.findViewById(R.id.btnAdClose);

        textPlayCoin = (TextView) v.findViewById(R.id.textPlayCoin);
        textPopupCoin = (TextView) v.findViewById(R.id.textPopupCoin);
        rewardNoticeLayout = v.findViewById(R.id.layoutRewardNotice);
        rewardCoinIcon = v.findViewById(R.id.imgRewardCoin);
        rewardIcon = (ImageView) v.findViewById(R.id.imgRewardIcon);
        rewardTitle = (TextView) v.findViewById(R.id.textRewardTitle);
        rewardType = (TextView) v.findViewById(R.id.textRewardType);
        rankButton = (Button) v.findViewById(R.id.btnRank);
        moreButton = (Button) v.findViewById(R.id.btnMore);
        closeButton = (Button) v.findViewById(R.id.btnClose);

        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/gameboy.ttf");
        textPlayCoin.setTypeface(tf);
        textPopupCoin.setTypeface(tf);
    }
}
