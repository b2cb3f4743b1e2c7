/*
 * Drives one tab of an offerwall: it builds that tab's list UI, loads campaigns through
 * AoaHttpClient, and turns server replies and row taps into messages for a UiHandler. Request
 * results arrive in onResult, which fills the shared adList, and onItemClick later reads adList by
 * row position and stores the tapped campaign in selectedAd. getTrackingParams and
 * getDefaultParams read selectedAd, so a campaign must be selected before either is called. UI
 * effects are posted to the handler as numeric codes, and ADS_TYPE values ride in arg1 of code 5.
 * createTabContent must run before the list and its adapter exist.
 */
package com.solvatia.aoa_sdk.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.solvatia.aoa_sdk.api.OfferwallActivity;
import com.solvatia.aoa_sdk.image.ImageLoader;
import com.solvatia.aoa_sdk.model.Campaign;
import com.solvatia.aoa_sdk.network.AoaHttpClient;
import com.solvatia.aoa_sdk.network.RequestParam;
import com.solvatia.aoa_sdk.network.ResultListener;
import com.solvatia.aoa_sdk.util.AoaBroadcastReceiver;
import com.solvatia.aoa_sdk.util.SdkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the tab's content factory, the list's click listener and the HTTP client's result
 * listener at once, so one instance holds the state shared by all three roles.
 */
public class OfferwallTabController
        implements AdapterView.OnItemClickListener, TabHost.TabContentFactory, ResultListener {
    /*
     * ListView 관련 변수
     */
    private ListView listView;
    /**
     * Created in createTabContent with this controller and the image loader, so it stays null
     * until the tab content has been built.
     */
    RewardListAdapter adapter;
    TextView emptyMessageView;
    /**
     * Stays null until the first successful ads response that contains an "ads" array; after that
     * the same list object is cleared and refilled in place, never replaced.
     */
    ArrayList<Campaign> adList = null;

    /*
     * 상태 관련 변수
     */
    public static final int ADS_TYPE_ERROR_END = 1;
    /**
     * The ADS_TYPE codes, from END above through INSTALL_COMPLETE, are sent as arg1 of handler
     * messages with what set to 5, from both onItemClick and onResult.
     */
    public static final int ADS_TYPE_ERROR_DAILY_CAP = 2;
    public static final int ADS_TYPE_ERROR_DUPLICATION = 3;
    public static final int ADS_TYPE_ERROR_ALREADY_INSTALL = 4;
    public static final int ADS_TYPE_ERROR_USER = 5;
    public static final int ADS_TYPE_ERROR_AD = 6;
    public static final int ADS_TYPE_ERROR_LATE = 7;
    public static final int ADS_TYPE_INSTALL_COMPLETE = 8;

    /**
     * Defaults to the list tab but is always overwritten by the constructor; onItemClick uses it
     * to decide whether taps are handled at all.
     */
    String tabTag = OfferwallActivity.TAB_TAG_LIST;

    /**
     * Set only by onItemClick; getTrackingParams and getDefaultParams dereference it, so they fail
     * if called before any row was tapped.
     */
    Campaign selectedAd;

    /*
     * 네트워크 관련 변수
     */
    AoaHttpClient apiClient;
    Context context;

    /*
     * 이미지 관련 변수
     */
    private ImageLoader imageCache;

    /**
     * Made with no Looper argument, so it binds to the Looper of the thread that constructs this
     * controller, and every posted code is handled on that thread in the order it was sent.
     */
    private Handler handler = new UiHandler(this);

    /*
     * 로딩바
     */
    private ProgressDialog progressDialog;

    /**
     * Wires the HTTP client back to this controller as its ResultListener, so every reply for this
     * tab lands in onResult.
     */
    public OfferwallTabController(Context context, String tabTag) {
        this.context = context;
        apiClient = new AoaHttpClient(this.context, this);

        // The string passed here is the name ImageLoader is given; the same loader is handed to
        // the adapter in createTabContent.
        imageCache = new ImageLoader(this.context, "aoa_img");

        this.tabTag = tabTag;

        // 트랙커 공장 객체 생성
        GoogleAnalytics ga = GoogleAnalytics.getInstance(this.context);
        Tracker tracker = ga.newTracker("UA-XXXXXXXX-X");
        // The screen name joins the host package, a fixed label and the tab tag, so each tab
        // reports as its own screen.
        tracker.setScreenName(this.context.getPackageName() + " OfferwallActivity " + tabTag);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableExceptionReporting(true);
        // Session timeout is in seconds, so 300 ends an idle analytics session after five minutes.
        tracker.setSessionTimeout(300);
        // The stored user id is attached as the "&uid" field on every hit this tracker sends,
        // including the screen view sent right after.
        tracker.set("&uid", String.valueOf(SdkUtils.getPref_UserInfoUserId(this.context)));

        // 히트 전송
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Builds one row for the list tab: a white vertical container holding a horizontal line of
     * icon, two stacked texts and a cash label, followed by a 1 dp divider.
     */
    final View createMissionItemView() {
        LinearLayout layoutItem = new LinearLayout(context);
        layoutItem.setBackgroundColor(Color.parseColor("#ffffff"));
        layoutItem.setOrientation(LinearLayout.VERTICAL);

        LinearLayout layoutMain = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParamsMain = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Sizes are in dp and turned into pixels by multiplying by display density and truncating;
        // at density 1.5, 20 dp gives 30 px and 10 dp gives 15 px.
        layoutParamsMain.setMargins((int) (20 * context.getResources().getDisplayMetrics().density),
                (int) (10 * context.getResources().getDisplayMetrics().density),
                (int) (20 * context.getResources().getDisplayMetrics().density),
                (int) (10 * context.getResources().getDisplayMetrics().density));
        layoutMain.setLayoutParams(layoutParamsMain);
        layoutMain.setGravity(Gravity.CENTER);
        layoutMain.setOrientation(LinearLayout.HORIZONTAL);
        layoutItem.addView(layoutMain);

        ImageView imgIcon = new ImageView(context);
        // The id 1 and the string tags on the texts below mark the children so they can be found
        // again when a row is filled with a campaign's data.
        imgIcon.setId(1);
        // At density 1.5 the 55 dp icon is 82.5 px, which the int cast truncates to 82 px.
        imgIcon.setLayoutParams(new ViewGroup.LayoutParams((int) (55 * context.getResources().getDisplayMetrics().density),
                (int) (55 * context.getResources().getDisplayMetrics().density)));
        layoutMain.addView(imgIcon);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        textLayout.setPadding((int) (10 * context.getResources().getDisplayMetrics().density), 0,
                (int) (10 * context.getResources().getDisplayMetrics().density), 0);
        textLayout.setGravity(Gravity.CENTER);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        layoutMain.addView(textLayout);

        TextView textTitle = new TextView(context);
        textTitle.setTag("title");
        textTitle.setLayoutParams(
                new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Gravity.START exists only from API 14, so older devices fall back to LEFT, which matches
        // START in left-to-right layouts.
        if (Build.VERSION.SDK_INT >= 14)
            textTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        else
            textTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textTitle.setTextColor(Color.parseColor("#333334"));
        textTitle.setSingleLine(true);
        textTitle.setEllipsize(TextUtils.TruncateAt.END);
        textTitle.setTypeface(textTitle.getTypeface(), Typeface.BOLD);
        textLayout.addView(textTitle);

        TextView textMission = new TextView(context);
        textMission.setTag("mission");
        textMission.setLayoutParams(
                new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        if (Build.VERSION.SDK_INT >= 14)
            textMission.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        else
            textMission.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        textMission.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textMission.setTextColor(Color.parseColor("#333334"));
        textMission.setSingleLine(true);
        textMission.setEllipsize(TextUtils.TruncateAt.END);
        textLayout.addView(textMission);

        TextView textCash = new TextView(context);
        textCash.setTag("cash");
        textCash.setLayoutParams(new ViewGroup.LayoutParams((int) (70 * context.getResources().getDisplayMetrics().density),
                (int) (25 * context.getResources().getDisplayMetrics().density)));
        // The background is a nine-patch image read from a class-path resource through this
        // class's loader, so it comes with the SDK and not from the host app's resources.
        SdkUtils.setBackground(textCash, this.getClass().getClassLoader(),context.getResources(),
                "com/solvatia/aoa_sdk/res/bt_cash.9.png", null, null);
        textCash.setGravity(Gravity.CENTER);
        textCash.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textCash.setTextColor(Color.parseColor("#34a6ff"));
        layoutMain.addView(textCash);

        ImageView imgDivider = new ImageView(context);
        imgDivider.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (1 * context.getResources().getDisplayMetrics().density)));
        imgDivider.setBackgroundColor(Color.parseColor("#f0f0f0"));
        layoutItem.addView(imgDivider);

        return layoutItem;
    }

    /**
     * Each call starts a fresh LoadAdsThread with this controller and the list type; the result is
     * reported back later through onResult.
     */
    final void loadAds(int listTpye) {
        new LoadAdsThread(this, listTpye).start();
    }

    /**
     * Parses a date string in the GMT+9 zone and returns epoch milliseconds, or 0 when the string
     * does not match the pattern or is null, so callers cannot tell a failed parse from the epoch
     * itself.
     */
    static long parseDateMillis(String strDate, String strPattern) {
        long longDate = 0;
        // Locale.KOREA fixes how month and weekday names in the pattern are read, regardless of
        // the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(strPattern, Locale.KOREA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+9"));

        Date dateNow = new Date();
        Date dateDate;

        // SimpleDateFormat.parse throws NullPointerException for a null string, which the second
        // catch turns into the same 0 result.
        try {
            dateDate = sdf.parse(strDate);
        } catch (ParseException e) {
            return longDate;
        } catch (NullPointerException e) {
            return longDate;
        }

        longDate = dateDate.getTime();
        return longDate;
    }

    /**
     * Builds one history row: title, date and reward texts stacked on the left and a grey bold
     * status label on the right, with the same margins and divider as the list rows.
     */
    final View createHistoryItemView() {
        LinearLayout layoutItem = new LinearLayout(context);
        layoutItem.setBackgroundColor(Color.parseColor("#ffffff"));
        layoutItem.setOrientation(LinearLayout.VERTICAL);

        LinearLayout layoutMain = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParamsMain = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsMain.setMargins((int) (20 * context.getResources().getDisplayMetrics().density),
                (int) (10 * context.getResources().getDisplayMetrics().density),
                (int) (20 * context.getResources().getDisplayMetrics().density),
                (int) (10 * context.getResources().getDisplayMetrics().density));
        layoutMain.setLayoutParams(layoutParamsMain);
        layoutMain.setGravity(Gravity.CENTER);
        layoutMain.setOrientation(LinearLayout.HORIZONTAL);
        layoutItem.addView(layoutMain);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // Unlike the list row there is no icon, so the text column keeps only right padding.
        textLayout.setPadding(0, 0, (int) (10 * context.getResources().getDisplayMetrics().density), 0);
        textLayout.setGravity(Gravity.CENTER);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        layoutMain.addView(textLayout);

        TextView textTitle = new TextView(context);
        textTitle.setTag("title");
        textTitle.setLayoutParams(
                new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        if (Build.VERSION.SDK_INT >= 14)
            textTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        else
            textTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textTitle.setTextColor(Color.parseColor("#333334"));
        textTitle.setSingleLine(true);
        textTitle.setEllipsize(TextUtils.TruncateAt.END);
        textTitle.setTypeface(textTitle.getTypeface(), Typeface.BOLD);
        textLayout.addView(textTitle);

        TextView textDate = new TextView(context);
        textDate.setTag("date");
        textDate.setLayoutParams(
                new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        if (Build.VERSION.SDK_INT >= 14)
            textDate.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        else
            textDate.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        textDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textDate.setTextColor(Color.parseColor("#333334"));
        textDate.setSingleLine(true);
        textDate.setEllipsize(TextUtils.TruncateAt.END);
        textLayout.addView(textDate);

        TextView textCashReward = new TextView(context);
        textCashReward.setTag("cashReward");
        textCashReward.setLayoutParams(
                new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        if (Build.VERSION.SDK_INT >= 14)
            textCashReward.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        else
            textCashReward.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        textCashReward.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textCashReward.setTextColor(Color.parseColor("#34a6ff"));
        textCashReward.setSingleLine(true);
        textCashReward.setEllipsize(TextUtils.TruncateAt.END);
        textLayout.addView(textCashReward);

        TextView textCash = new TextView(context);
        // Although the variable is named like the list row's cash label, this view is tagged
        // "status" and uses a different background image.
        textCash.setTag("status");
        textCash.setLayoutParams(new ViewGroup.LayoutParams((int) (70 * context.getResources().getDisplayMetrics().density),
                (int) (25 * context.getResources().getDisplayMetrics().density)));
        SdkUtils.setBackground(textCash, this.getClass().getClassLoader(),context.getResources(),
                "com/solvatia/aoa_sdk/res/bt_cash_03.9.png", null, null);
        textCash.setGravity(Gravity.CENTER);
        textCash.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textCash.setTextColor(Color.parseColor("#a5a5a5"));
        textCash.setTypeface(textCash.getTypeface(), Typeface.BOLD);
        layoutMain.addView(textCash);

        ImageView imgDivider = new ImageView(context);
        imgDivider.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (1 * context.getResources().getDisplayMetrics().density)));
        imgDivider.setBackgroundColor(Color.parseColor("#f0f0f0"));
        layoutItem.addView(imgDivider);

        return layoutItem;
    }

    /**
     * Opens a new indeterminate, non-cancelable dialog only when none is showing, so repeated
     * calls while loading do not stack dialogs.
     */
    final void showLoading() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            try {
                // Any exception from showing the dialog is only logged, and the field keeps its
                // previous value.
                progressDialog = ProgressDialog.show(context, null, "Loading...", true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dismisses only a dialog that is showing; a dismissed-but-not-null field from an earlier call
     * is left alone.
     */
    final void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                // The reference is cleared only after dismiss succeeds; if dismiss throws, the
                // field still points at the old dialog.
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a single "target" parameter whose value is a JSON object holding the stored age and
     * sex.
     */
    final ArrayList<RequestParam> getTargetParams() {
        ArrayList<RequestParam> params = new ArrayList<RequestParam>();
        JSONObject targetObject = new JSONObject();

        try {
            // If a put fails the error is logged and the object is still sent with whatever keys
            // were added before the failure.
            targetObject.put("age", SdkUtils.getPref_UserInfoTargetAge(context));
            targetObject.put("sex", SdkUtils.getPref_UserInfoTargetSex(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParam param = new RequestParam();
        param.argName = "target";
        param.argValue = targetObject;
        params.add(param);

        return params;
    }

    /**
     * Returns six parameters in a fixed order: advertising id, IP address, Android id, device id,
     * MAC address and the selected campaign id.
     */
    final ArrayList<RequestParam> getTrackingParams() {
        ArrayList<RequestParam> params = new ArrayList<RequestParam>();
        RequestParam param = new RequestParam();
        param.argName = "gaId";
        param.argValue = SdkUtils.getGaId(context);
        params.add(param);

        param = new RequestParam();
        param.argName = "ipAddr";
        param.argValue = SdkUtils.getIP();
        params.add(param);

        param = new RequestParam();
        param.argName = "androidId";
        param.argValue = SdkUtils.getAndroidId(context);
        params.add(param);

        param = new RequestParam();
        param.argName = "deviceId";
        param.argValue = SdkUtils.getDeviceId(context);
        params.add(param);

        param = new RequestParam();
        param.argName = "macAddr";
        param.argValue = SdkUtils.getMacAddress(context);
        params.add(param);

        param = new RequestParam();
        param.argName = "campaignId";
        // Requires selectedAd to be set by onItemClick first; otherwise this line throws
        // NullPointerException.
        param.argValue = selectedAd.getCampaignId();
        params.add(param);

        return params;
    }

    /**
     * Builds the same six parameters in the same order as getTrackingParams and has the same need
     * for a selected campaign.
     */
    final ArrayList<RequestParam> getDefaultParams() {
        ArrayList<RequestParam> params = new ArrayList<RequestParam>();
        RequestParam param = new RequestParam();
        param.argName = "gaId";
        param.argValue = SdkUtils.getGaId(context);
        params.add(param);

        param = new RequestParam();
        param.argName = "ipAddr";
        param.argValue = SdkUtils.getIP();
        params.add(param);

        param = new RequestParam();
        param.argName = "androidId";
        param.argValue = SdkUtils.getAndroidId(context);
        params.add(param);

        param = new RequestParam();
        param.argName = "deviceId";
        param.argValue = SdkUtils.getDeviceId(context);
        params.add(param);

        param = new RequestParam();
        param.argName = "macAddr";
        param.argValue = SdkUtils.getMacAddress(context);
        params.add(param);

        param = new RequestParam();
        param.argName = "campaignId";
        param.argValue = selectedAd.getCampaignId();
        params.add(param);

        return params;
    }

    /**
     * Builds the tab body: an optional notice bar, then the list, then an empty-message view that
     * starts hidden. It branches on the tag argument, not on the tabTag field.
     */
    @Override
    public View createTabContent(String tag) {
        LinearLayout layoutTab = new LinearLayout(context);
        layoutTab.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        layoutTab.setBackgroundColor(Color.parseColor("#ffffff"));
        layoutTab.setOrientation(LinearLayout.VERTICAL);

        // The yellow notice bar is added only for tabs other than the list tab.
        if (!tag.equals(OfferwallActivity.TAB_TAG_LIST)) {
            TextView indicator = new TextView(context);
            indicator.setTag("indicator");
            indicator.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (20 * context.getResources().getDisplayMetrics().density)));
            indicator.setPadding((int) (20 * context.getResources().getDisplayMetrics().density), 0,
                    (int) (20 * context.getResources().getDisplayMetrics().density), 0);
            indicator.setBackgroundColor(Color.parseColor("#ffe412"));
            indicator.setText("아이템 지급은 네트워크 사정에 따라 최대 2시간까지 소요 될 수 있습니다.");

            if (Build.VERSION.SDK_INT >= 14)
                indicator.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            else
                indicator.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            // At 7 sp on a single line with end ellipsis, a long notice is cut off instead of
            // wrapping on narrow screens.
            indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
            indicator.setTextColor(Color.parseColor("#333334"));
            indicator.setSingleLine(true);
            indicator.setEllipsize(TextUtils.TruncateAt.END);
            indicator.setTypeface(indicator.getTypeface(), Typeface.BOLD);
            layoutTab.addView(indicator);
        }

        listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // A cache color hint of 0 turns off the list's solid-color scrolling cache, so the white
        // background shows while scrolling.
        listView.setCacheColorHint(0);
        listView.setClipToPadding(false);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        // Row taps come back to onItemClick on this same controller.
        listView.setOnItemClickListener(this);
        layoutTab.addView(listView);

        emptyMessageView = new TextView(context);
        emptyMessageView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // The message text depends on whether this is the list tab or another tab.
        emptyMessageView.setText(tag.equals(OfferwallActivity.TAB_TAG_LIST) ? "참여 가능한 광고가 없습니다." : "참여한 광고가 없습니다.");
        emptyMessageView.setGravity(Gravity.CENTER);
        emptyMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        emptyMessageView.setTextColor(Color.parseColor("#7f000000"));
        // Starts hidden; it is added after the list so that, when shown, it sits below it in the
        // vertical layout.
        emptyMessageView.setVisibility(View.GONE);
        layoutTab.addView(emptyMessageView);

        // The adapter gets this controller and the shared image loader; it is replaced each time
        // createTabContent runs.
        adapter = new RewardListAdapter(this, context, imageCache);
        listView.setAdapter(adapter);

        return layoutTab;
    }

    /**
     * Call when the owning screen goes away so that queued messages are not handled after it is
     * gone.
     */
    public void onDestroy() {
        apiClient.removeListener(null);
        // A null token makes removeCallbacksAndMessages drop every pending message and callback on
        // this handler, including results posted but not yet handled.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Handles taps only on the list tab and picks exactly one handler message per tap.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (tabTag.equals(OfferwallActivity.TAB_TAG_LIST)) {
            // The position indexes adList directly, so the rows on screen must follow adList's
            // order and adList must already be filled.
            selectedAd = adList.get(position);

            // A daily cap of "1" is rejected at once without contacting the server: what 5 with
            // ADS_TYPE_ERROR_DAILY_CAP.
            if (selectedAd.getDailyCap().equals("1")) {
                Message msg = new Message();
                msg.what = 5;
                msg.arg1 = ADS_TYPE_ERROR_DAILY_CAP;
                handler.sendMessage(msg);
            } else {
                // Type "1" with the package already installed sends code 6 when click is "1" and
                // an already-installed error otherwise; any other campaign, including type "1" not
                // yet installed, sends code 3.
                if (selectedAd.getType().equals("1") && SdkUtils.isInstallPackage(context,
                        selectedAd.getCampaignInfo().getPackageName())) {
                    if (selectedAd.getClick().equals("1")) {
                        handler.sendEmptyMessage(6);
                    } else {
                        Message msg = new Message();
                        msg.what = 5;
                        msg.arg1 = ADS_TYPE_ERROR_ALREADY_INSTALL;
                        handler.sendMessage(msg);
                    }
                } else
                    handler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * Maps each request's reply to handler messages. Every branch first posts 92, then code 1 with
     * parsed data, or a code 5 message whose arg1 is an ADS_TYPE value, or 99. Codes 980, 1000 and
     * 1002 skip the handler and go out as a broadcast.
     */
    @Override
    public void onResult(int requestId, int responseCode, Object response) {
        switch (requestId) {
            case AoaHttpClient.REQ_AOA_GET_ADS:
            case AoaHttpClient.REQ_AOA_GET_ADS_JOINS:
                // Both the ads list and the joined list are parsed the same way and differ only in
                // how they are sorted.
                handler.sendEmptyMessage(92);
                if (responseCode == 1) {
                    try {
                        JSONObject resObject = new JSONObject((String) response);

                        ArrayList<Campaign> list = new ArrayList<Campaign>();
                        JSONArray adsArray = resObject.optJSONArray("ads");

                        // If the response has no "ads" array, adList keeps its old contents but
                        // code 1 is still sent.
                        if (adsArray != null) {
                            for (int i = 0; i < adsArray.length(); i++) {
                                try {
                                    // optJSONObject returns null for a missing or non-object
                                    // entry; if parsing then throws NullPointerException the entry
                                    // is logged and skipped, so one bad entry does not drop the
                                    // whole list.
                                    JSONObject campaignObject = adsArray.optJSONObject(i);

                                    Campaign campaign = new Campaign();
                                    campaign.parsing(campaignObject);
                                    list.add(campaign);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Created lazily so the same list instance is reused across refreshes.
                            if (adList == null)
                                adList = new ArrayList<Campaign>();

                            // Clearing happens only after all entries are parsed, so a
                            // JSONException from the outer object leaves the previous list
                            // untouched.
                            adList.clear();

                            // Sorting runs on the new list before it is copied into adList, so
                            // adList is only modified by the clear and the addAll.
                            if (requestId == AoaHttpClient.REQ_AOA_GET_ADS)
                                Collections.sort(list, new WeightComparator());    // 광고 가중치 순 정렬
                            else
                                Collections.sort(list, new JoinDateComparator());    // 가입 일자 순 정렬

                            adList.addAll(list);
                        }

                        handler.sendEmptyMessage(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(99);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(99);
                    }
                } else {
                    // Each of these three codes sends ACTION_INVAILD_VALUE with the code in the
                    // "resState" extra, and no 99 message is posted for them.
                    if (responseCode == 980 || responseCode == 1000 || responseCode==1002) { // 서버에서 확인해야 할 상태와 값의 불일치
                        Intent intent = new Intent(AoaBroadcastReceiver.ACTION_INVAILD_VALUE);
                        intent.putExtra("resState", responseCode);
                        context.sendBroadcast(intent);
                    } else {
                        handler.sendEmptyMessage(99);
                    }
                }
                break;
            case AoaHttpClient.REQ_AOA_GET_ADS_CHECK:
                // For the check request, code 1 sends code 4 with the landing URL as obj, or an
                // empty string when the key is missing.
                handler.sendEmptyMessage(92);
                if (responseCode == 1) {
                    try {
                        // If the body is not valid JSON the error is only logged and no further
                        // message follows the 92 already sent.
                        JSONObject resObject = new JSONObject((String) response);

                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = resObject.optString("landingUrl", "");
                        handler.sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else if (responseCode == 2001) {
                    // Server codes map to error types as follows: 2001 duplication, 1101 daily
                    // cap, 1100 end, 2100 user, 1001 ad, 900 late.
                    Message msg = new Message();
                    msg.what = 5;
                    msg.arg1 = ADS_TYPE_ERROR_DUPLICATION;
                    handler.sendMessage(msg);
                } else if (responseCode == 1101) {
                    Message msg = new Message();
                    msg.what = 5;
                    msg.arg1 = ADS_TYPE_ERROR_DAILY_CAP;
                    handler.sendMessage(msg);
                } else if (responseCode == 1100) {
                    Message msg = new Message();
                    msg.what = 5;
                    msg.arg1 = ADS_TYPE_ERROR_END;
                    handler.sendMessage(msg);
                } else if (responseCode == 2100) {
                    Message msg = new Message();
                    msg.what = 5;
                    msg.arg1 = ADS_TYPE_ERROR_USER;
                    handler.sendMessage(msg);
                } else if (responseCode == 1001) {
                    Message msg = new Message();
                    msg.what = 5;
                    msg.arg1 = ADS_TYPE_ERROR_AD;
                    handler.sendMessage(msg);
                } else if (responseCode == 900) {
                    Message msg = new Message();
                    msg.what = 5;
                    msg.arg1 = ADS_TYPE_ERROR_LATE;
                    handler.sendMessage(msg);
                } else {
                    if (responseCode == 980 || responseCode == 1000 || responseCode==1002) { // 서버에서 확인해야 할 상태와 값의 불일치
                        Intent intent = new Intent(AoaBroadcastReceiver.ACTION_INVAILD_VALUE);
                        intent.putExtra("resState", responseCode);
                        context.sendBroadcast(intent);
                    } else {
                        handler.sendEmptyMessage(99);
                    }
                }
                break;
            case AoaHttpClient.REQ_AOA_GET_ADS_INSTALL:
                // The install report uses the same error table as the check request; only success
                // differs, sending ADS_TYPE_INSTALL_COMPLETE instead of a landing URL.
                handler.sendEmptyMessage(92);
                if (responseCode == 1) {
                    Message msg = new Message();
                    msg.what = 5;
                    msg.arg1 = ADS_TYPE_INSTALL_COMPLETE;
                    handler.sendMessage(msg);
                } else if (responseCode == 2001) {
                    Message msg = new Message();
                    msg.what = 5;
                    msg.arg1 = ADS_TYPE_ERROR_DUPLICATION;
                    handler.sendMessage(msg);
                } else if (responseCode == 1101) {
                    Message msg = new Message();
                    msg.what = 5;
                    msg.arg1 = ADS_TYPE_ERROR_DAILY_CAP;
                    handler.sendMessage(msg);
                } else if (responseCode == 1100) {
                    Message msg = new Message();
                    msg.what = 5;
                    msg.arg1 = ADS_TYPE_ERROR_END;
                    handler.sendMessage(msg);
                } else if (responseCode == 2100) {
                    Message msg = new Message();
                    msg.what = 5;
                    msg.arg1 = ADS_TYPE_ERROR_USER;
                    handler.sendMessage(msg);
                } else if (responseCode == 1001) {
                    Message msg = new Message();
                    msg.what = 5;
                    msg.arg1 = ADS_TYPE_ERROR_AD;
                    handler.sendMessage(msg);
                } else if (responseCode == 900) {
                    Message msg = new Message();
                    msg.what = 5;
                    msg.arg1 = ADS_TYPE_ERROR_LATE;
                    handler.sendMessage(msg);
                } else {
                    if (responseCode == 980 || responseCode == 1000 || responseCode == 1002) { // 서버에서 확인해야 할 상태와 값의 불일치
                        Intent intent = new Intent(AoaBroadcastReceiver.ACTION_INVAILD_VALUE);
                        intent.putExtra("resState", responseCode);
                        context.sendBroadcast(intent);
                    } else {
                        handler.sendEmptyMessage(99);
                    }
                }
                break;
        }
    }

    /**
     * Only posts code 2 to the handler; it does not itself reload data or touch the views.
     */
    public void onResume() {
        handler.sendEmptyMessage(2);
    }
}
