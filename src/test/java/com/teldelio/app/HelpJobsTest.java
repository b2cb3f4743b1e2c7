package com.teldelio.app;

import static com.teldelio.app.HomeHelpSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.teldelio.app.data.AppPreferences;
import com.teldelio.stubs.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** The jobs from the main screen's Help tab and the home tab's app-list button. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {
    static final long ACCOUNT = 1001;
    MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.setUpPhoneAndServer();
        main = startMain(ACCOUNT);
        click(main, R.id.btnHelp);
    }

    /** Whether the GCM stand-in has told the app's push service that it is unregistered. */
    static boolean pushUnregistered(Activity activity) {
        for (Intent started : shadowOf(activity.getApplication()).getAllStartedServices()) {
            if (started.getComponent().getClassName().equals(activity.getPackageName() + ".GCMIntentService")
                    && started.hasExtra("unregistered")) return true;
        }
        return false;
    }

    /** The mail that a chooser was started with. */
    static Intent mail(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void noticesListPagesAndSupportMail() {
        click(main, R.id.btnHelpNotice);
        Activity notices = follow(main);
        assertEquals("공지사항", text(notices, R.id.textTitle));
        assertEquals(2, rows(notices));
        row(notices, 1).findViewById(R.id.btnCellBG).performClick();
        Activity events = follow(notices);
        assertEquals("진행 중인 이벤트", text(events, R.id.textSubTitle));
        assertEquals(3, rows(events));
        assertEquals("이벤트 문의", text(row(events, 2), R.id.textCellTitle));

        row(events, 2).findViewById(R.id.btnCellBG).performClick();
        Intent opened = shadowOf(events).peekNextStartedActivityForResult().intent;
        Activity contact = follow(events);
        assertEquals(View.VISIBLE, contact.findViewById(R.id.btnSendEmail).getVisibility());
        click(contact, R.id.btnSendEmail);
        Intent mail = mail(contact);
        assertArrayEquals(new String[] {"contact@support.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // contents "subject;body": the body follows a header with the nickname, app version, model and OS
        assertEquals("[이벤트 문의]", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.startsWith("========================\n[기본정보]\n닉네임 : 텔델리오\n앱버전 : "));
        assertTrue(body.contains("기기 모델명 : " + Build.MODEL + "\nSDK 버전 : " + Build.VERSION.RELEASE + "\n"));
        assertTrue(body.endsWith("========================\n\n참여한 이벤트와 문의 내용을 적어 주세요."));

        // Back closes every page of the notice
        contact.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(events).receiveResult(opened, shadowOf(contact).getResultCode(), null);
        assertTrue(events.isFinishing());
    }

    @Test
    public void pageTypes() {
        click(main, R.id.btnHelpNotice);
        Activity notices = follow(main);
        row(notices, 0).findViewById(R.id.btnCellBG).performClick();
        Activity text = follow(notices);
        assertEquals("매주 월요일 02:00~04:00 서버 점검이 있습니다.", text(text, R.id.textSubTitle));
        assertEquals(View.GONE, text.findViewById(R.id.itemList).getVisibility());
        assertEquals(View.GONE, text.findViewById(R.id.btnSendEmail).getVisibility());

        row(notices, 1).findViewById(R.id.btnCellBG).performClick();
        Activity events = follow(notices);
        assertEquals(View.VISIBLE, events.findViewById(R.id.itemList).getVisibility());
        row(events, 1).findViewById(R.id.btnCellBG).performClick();
        Activity page = follow(events);
        ViewGroup web = (ViewGroup) page.findViewById(R.id.layoutWebView);
        assertEquals(View.VISIBLE, web.getVisibility());
        WebView view = (WebView) web.getChildAt(0);
        String url = "http://server.example:18180/app/TeldeLio/public/page/104";
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // links stay inside the page; a store link opens the store
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url + "?more"));
        assertEquals(url + "?more", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "market://details?id=com.example.dragonrun");
        assertEquals("market://details?id=com.example.dragonrun", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void qnaPagesAndMails() {
        click(main, R.id.btnHelpQnA);
        Activity qna = follow(main);
        assertEquals("문의하기", text(qna, R.id.textTitle));
        assertEquals(3, rows(qna));
        row(qna, 1).findViewById(R.id.btnCellBG).performClick();
        Activity ranking = follow(qna);
        row(ranking, 1).findViewById(R.id.btnCellBG).performClick();
        Activity season = follow(ranking);
        WebView view = (WebView) ((ViewGroup) season.findViewById(R.id.layoutWebView)).getChildAt(0);
        assertEquals("http://server.example:18180/app/TeldeLio/public/page/206", shadowOf(view).getLastLoadedUrl());

        row(qna, 2).findViewById(R.id.btnCellBG).performClick();
        Activity other = follow(qna);
        click(other, R.id.btnSendEmail);
        Intent mail = mail(other);
        assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("[기타 문의]", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\n문의 내용을 적어 주세요."));

        main.sendQnAMail();
        mail = mail(main);
        assertArrayEquals(new String[] {"help@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("[텔델리오]텔델리오", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void popupModes() {
        click(main, R.id.btnHelpPopup);
        Activity popup = follow(main);
        click(popup, R.id.btnPopupSetting1);
        assertEquals(0, AppPreferences.getInstance().getPopupSetting());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.checkPopupSetting1).getVisibility());
        click(popup, R.id.btnPopupSetting3);
        assertEquals(2, AppPreferences.getInstance().getPopupSetting());
        assertEquals(View.INVISIBLE, popup.findViewById(R.id.checkPopupSetting1).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.checkPopupSetting3).getVisibility());
        click(popup, R.id.btnPopupSetting2);
        assertEquals(1, AppPreferences.getInstance().getPopupSetting());
        pressOk();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(popup).getNextStartedActivity().getAction());
    }

    @Test
    public void lockScreenAndChatSwitches() {
        click(main, R.id.btnHelpLock);
        assertEquals(main.getString(R.string.off), text(main, R.id.textHelpLock));
        assertFalse(AppPreferences.getInstance().getLauncherPopup());
        assertEquals("2", BackendServer.start().account(ACCOUNT).get("lo").getAsString());
        click(main, R.id.btnHelpChat);
        assertEquals(main.getString(R.string.on), text(main, R.id.textHelpChat));
        assertTrue(AppPreferences.getInstance().getChatPopup());
        assertEquals("1", BackendServer.start().account(ACCOUNT).get("ch").getAsString());
        click(main, R.id.btnHelpChat);
        assertEquals("2", BackendServer.start().account(ACCOUNT).get("ch").getAsString());
    }

    @Test
    public void signOutDeactivatesUnregistersPushAndCloses() {
        click(main, R.id.btnHelpAccount);
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity account = follow(main);
        click(account, R.id.btnSignout);
        pressOk();
        assertEquals(9, BackendServer.start().account(ACCOUNT).get("st").getAsInt());
        assertFalse(AppPreferences.getInstance().getLogin());
        assertTrue(pushUnregistered(account));

        assertEquals(account.getString(R.string.main_help_signout_complete), dialogMessage());
        pressOk();
        assertTrue(account.isFinishing());
        shadowOf(main).receiveResult(opened, shadowOf(account).getResultCode(), null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRefusedSignOutKeepsTheAccount() {
        click(main, R.id.btnHelpAccount);
        Activity account = follow(main);
        AppPreferences.getInstance().setKakaoId(1999); // the server knows no such account and refuses
        click(account, R.id.btnSignout);
        pressOk();
        assertEquals(account.getString(R.string.network_error_message), dialogMessage());
        assertTrue(AppPreferences.getInstance().getLogin());
        assertEquals("텔델리오", AppPreferences.getInstance().getNickname());
        assertFalse(pushUnregistered(account));
        pressOk();
        assertFalse(account.isFinishing());
    }

    @Test
    public void termsAndPartnership() {
        click(main, R.id.btnHelpAgreement);
        Activity service = follow(main);
        assertEquals(main.getString(R.string.agreement_service), text(service, R.id.textServiceAgreement));
        click(main, R.id.btnHelpAgreementPrivate);
        Activity privacy = follow(main);
        assertEquals(main.getString(R.string.login_private_agreement), text(privacy, R.id.textServiceAgreement));

        click(main, R.id.btnHelpAlliance);
        assertEquals(HelpAllianceActivity.class, follow(main).getClass());
    }

    static void installGame(ShadowPackageManager packages, String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        packages.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void appListOfInstalledGames() {
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        installGame(packages, "com.example.towerwar", "Tower War");
        installGame(packages, "com.example.dragonrun", "Dragon Run");
        installGame(packages, "com.example.notes", "Notes");
        click(main, R.id.btnHome);
        click(main, R.id.btnHomeAppList);
        Activity list = follow(main);
        assertEquals(2, rows(list));
        assertEquals("Dragon_Run", text(row(list, 0), R.id.textGameTitle));
        assertEquals("Tower_War", text(row(list, 1), R.id.textGameTitle));
        assertEquals("1500000000", AppPreferences.getInstance().getGameUpdateDate());

        CheckBox check = (CheckBox) row(list, 1).findViewById(R.id.checkState);
        assertTrue(check.isChecked());
        check.performClick();
        assertEquals("com.example.towerwar", AppPreferences.getInstance().getDeselectAppList());
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.checkState)).isChecked());
    }
}
