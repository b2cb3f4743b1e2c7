package com.brabelor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabelor.R;
import com.teldelio.stubs.AdSyncServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Ad-list library from BrabelorSession.showAdsyncList against AdSyncServer, then the click-code, age and banner branches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AdSyncListTest {

    Activity host;
    ActivityController<AdSyncList> controller;

    @Before
    public void setUp() {
        AdSyncServer.start().reset();
        host = Robolectric.setupActivity(Activity.class);
        shadowOf((TelephonyManager) host.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        BrabelorSession.init(host);
        BrabelorSession.setUserId("7");
    }

    @Test
    public void listReportsPackagesAndShowsTotalAdsBannersCompletedAndFooter() {
        AdSyncList list = openList();
        assertViewTypes(list, 0, 1, 2, 1, 2, 1, 5);
        assertEquals("적립 0 포인트", text(list, 0, R.id.total_point));
        assertEquals("퍼즐 게임 설치하기", text(list, 1, R.id.ad_title));
        assertEquals("이벤트 응모하기", text(list, 5, R.id.ad_title));

        // registered (tap), then installed: closing reports the package, and the server completes the ad
        startedBy(list, 1);
        PackageInfo puzzle = new PackageInfo();
        puzzle.packageName = "com.example.puzzle";
        shadowOf(host.getPackageManager()).installPackage(puzzle);
        list.findViewById(R.id.as2_sdk_close).performClick();
        waitFor(list::isFinishing);

        list = openList();
        assertViewTypes(list, 0, 1, 2, 1, 2, 3, 4, 5);
        assertEquals("적립 500 포인트", text(list, 0, R.id.total_point));
        assertEquals("퍼즐 게임 설치하기", text(list, 6, R.id.ad_title));
        assertEquals("500 P 적립 완료", text(list, 6, R.id.ad_point));
        assertTrue(startedBy(list, 6).getStringExtra("com.brabelor.det_url").contains("detail?ad_no=101"));
    }

    @Test
    public void tapsRegisterConfirmAgeAndOpenDetailFooterAndBannerPages() {
        AdSyncList list = openList();
        Intent detail = startedBy(list, 1);
        assertEquals(FreePangPang.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("com.brabelor.ad_no", 0));
        assertEquals("7", detail.getStringExtra("com.brabelor.cust_id"));
        assertEquals("적립 센터", detail.getStringExtra("com.brabelor.title"));

        tap(list, 3);
        confirm(list, "만 19세 이상만 참여할 수 있는 광고입니다.", DialogInterface.BUTTON_POSITIVE);
        assertEquals(102, nextStarted(list).getIntExtra("com.brabelor.ad_no", 0));

        Intent cs = startedBy(list, 6);
        assertEquals("http://adsync.example/cs?uid_num=7", cs.getStringExtra("com.brabelor.det_url"));
        assertEquals(0, cs.getIntExtra("com.brabelor.ad_no", -1));

        Intent banner = startedBy(list, 2);
        assertEquals(Intent.ACTION_VIEW, banner.getAction());
        assertEquals("http://adsync.example/banner?ad_no=201", banner.getDataString());
    }

    @Test
    public void partnerLinkOpensAdsyncDetailWithScriptDialogs() throws Exception {
        AdSyncList list = openList();
        FreePangPang detail = Robolectric.buildActivity(FreePangPang.class, startedBy(list, 5)).setup().get();
        String page = shadowOf(detail.mWebView).getLastLoadedUrl();
        Matcher link = Pattern.compile("href=\"(http://partner[^\"]+)\"").matcher(fetch(page));
        assertTrue(link.find());
        shadowOf(detail.mWebView).getWebViewClient().shouldOverrideUrlLoading(detail.mWebView, link.group(1).replace("&amp;", "&"));

        AdsyncDetail partner = Robolectric.buildActivity(AdsyncDetail.class, nextStarted(detail)).setup().get();
        ViewGroup content = partner.findViewById(android.R.id.content);
        WebView webView = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("http://partner.offerwall.example/partner/api_main.php"
                + "?partner_id=1027&cust_id=7&market=google&sdk_ver=5.1.8&sdk_os=A&ad_no=103"));

        // the page's alert and confirm become dialogs that answer the script
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        JsResult alert = new JsResult(result -> { });
        chrome.onJsAlert(webView, null, "안내", alert);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JsResult confirm = new JsResult(result -> { });
        chrome.onJsConfirm(webView, null, "참여하시겠습니까?", confirm);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(alert.getResult());
        assertTrue(shadowOf(confirm).wasCancelled());
        // a confirm dismissed with back answers the script too, and back on the first page leaves the screen
        JsResult dismissed = new JsResult(result -> { });
        chrome.onJsConfirm(webView, null, "참여하시겠습니까?", dismissed);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertTrue(shadowOf(dismissed).wasCancelled());
        partner.onBackPressed();
        assertTrue(partner.isFinishing());
    }

    @Test
    public void clickCodesMarkNewAndNotAppliedAds() {
        AdSyncList list = openList();
        assertEquals(View.VISIBLE, visibility(list, 5, R.id.ic_new));
        assertEquals(View.GONE, visibility(list, 5, R.id.ic_not_applied));
        assertEquals(View.VISIBLE, visibility(list, 1, R.id.ic_not_applied));

        // a seen ad loses its "new" mark, a registered install ad its "not applied" mark
        Robolectric.buildActivity(FreePangPang.class, startedBy(list, 5)).setup();
        startedBy(list, 1);
        controller.pause().resume();
        waitFor(() -> visibility(list, 1, R.id.ic_not_applied) == View.GONE);
        assertEquals(View.GONE, visibility(list, 5, R.id.ic_new));
    }

    @Test
    public void ageCancelAndVungleBannerOpenNothing() {
        AdSyncList list = openList();
        tap(list, 3);
        confirm(list, "만 19세 이상만 참여할 수 있는 광고입니다.", DialogInterface.BUTTON_NEGATIVE);

        tap(list, 4);
        assertEquals(View.VISIBLE, visibility(list, 4, R.id.img_banner_on));
        idle();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    AdSyncList openList() {
        BrabelorSession.showAdsyncList(host, "적립 센터");
        controller = Robolectric.buildActivity(AdSyncList.class, nextStarted(host)).setup();
        final AdSyncList list = controller.get();
        waitFor(() -> list.mAdAdapter != null && list.mRvAdList.findViewHolderForAdapterPosition(list.mAdAdapter.getItemCount() - 1) != null);
        return list;
    }

    static View item(AdSyncList list, int position) {
        return list.mRvAdList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** -1 while the list is being rebound */
    static int visibility(AdSyncList list, int position, int id) {
        RecyclerView.ViewHolder holder = list.mRvAdList.findViewHolderForAdapterPosition(position);
        return holder == null ? -1 : holder.itemView.findViewById(id).getVisibility();
    }

    static String text(AdSyncList list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    static void assertViewTypes(AdSyncList list, int... types) {
        assertEquals(types.length, list.mAdAdapter.getItemCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals("position " + i, types[i], list.mAdAdapter.getItemViewType(i));
        }
    }

    static void tap(AdSyncList list, int position) {
        item(list, position).performClick();
    }

    /** Taps the item and waits for the screen it starts (after the install registration where there is one). */
    static Intent startedBy(AdSyncList list, int position) {
        tap(list, position);
        return nextStarted(list);
    }

    static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void confirm(AdSyncList list, String message, int button) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
