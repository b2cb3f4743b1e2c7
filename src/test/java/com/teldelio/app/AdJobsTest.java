package com.teldelio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelor.lib.BrabelorSession;
import com.solvatia.aoa_sdk.api.OfferwallSdk;
import com.solvatia.aoa_sdk.util.SdkUtils;
import com.teldelio.app.classes.AdPointInfo;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.DatabaseManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.service.PopupService;
import com.teldelio.stubs.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The Ad tab, house and action ads, the lock-screen activity, the TNK interstitial and new-season screens. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    static final long ACCOUNT = 1001;

    @Before
    public void signIn() {
        AppTestSupport.setUpPhoneAndServer();
        AppTestSupport.signIn(ACCOUNT);
    }

    @After
    public void noFill() {
        System.clearProperty("ads.fill");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen, back from the start-up notice (which loads the house ads), on the Ad tab. */
    static MainActivity mainOnAdTab() {
        return mainOnAdTab(Robolectric.buildActivity(MainActivity.class).setup());
    }

    static MainActivity mainOnAdTab(ActivityController<MainActivity> screen) {
        idle();
        MainActivity main = screen.pause().resume().get();
        idle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.findViewById(R.id.btnAd).performClick();
        idle();
        return main;
    }

    static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    /** Taps the row's whole-cell button, as a finger on the row does. */
    static void tapRow(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.itemList);
        list.getAdapter().getView(position, null, list).findViewById(R.id.btnCellBG).performClick();
        idle();
    }

    static String rowCash(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.itemList);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.textCash)).getText().toString();
    }

    static String joined() {
        return BackendServer.start().account(ACCOUNT).get("joined").toString();
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static HouseAdListActivity joinFirstHouseAd() {
        MainActivity main = mainOnAdTab();
        main.findViewById(R.id.btnAdHouse).performClick();
        HouseAdListActivity list = open(HouseAdListActivity.class, main);
        tapRow(list, 0);
        return list;
    }

    static PopupLockActivity lockScreen() {
        PopupLockActivity lock = Robolectric.buildActivity(PopupLockActivity.class).setup().get();
        idle();
        return lock;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String clicks() {
        return BackendServer.start().account(ACCOUNT).get("clicks").toString();
    }

    @Test
    public void featuredHouseAdJoinsAndOpensItsLink() {
        MainActivity main = mainOnAdTab();
        String title = ((TextView) main.findViewById(R.id.textRewardTitle)).getText().toString();
        AdPointInfo shown = null;
        for (AdPointInfo ad : ServiceManager.getInstance().getAllHouseAdItems()) {
            if (ad.adTitle.equals(title)) shown = ad;
        }
        assertNotNull(title, shown);

        main.findViewById(R.id.layoutHouseCampaign).performClick();
        idle();
        assertEquals(shown.link, shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(joined(), joined().contains("\"" + shown.adID + "\""));
        assertTrue(AppPreferences.getInstance().getSelectedHouseAd().contains(shown.adPackage));
    }

    /** A house-ad link that no app opens is skipped, and a report that returns after the main screen has closed opens nothing. */
    @Test
    public void houseAdLinkThatNoAppOpensOrScreenThatHasClosedOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(joinFirstHouseAd().isFinishing());
        mainOnAdTab().findViewById(R.id.layoutHouseCampaign).performClick();
        idle();
        assertEquals(2, ShadowToast.shownToastCount());

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainOnAdTab(screen);
        List<Runnable> reports = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(reports::add);
        main.findViewById(R.id.layoutHouseCampaign).performClick();
        screen.pause().stop().destroy();
        reports.get(0).run();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void houseAdListJoinsACampaignAndMarksIt() {
        HouseAdListActivity list = joinFirstHouseAd();
        assertEquals("market://details?id=com.example.dragonrun", shadowOf(list).getNextStartedActivity().getDataString());
        assertTrue(list.isFinishing());
        assertEquals("[\"1\"]", joined());

        // joined: listed first and marked; a tap opens its link again without joining twice
        HouseAdListActivity again = Robolectric.buildActivity(HouseAdListActivity.class).setup().get();
        assertEquals("참여중", rowCash(again, 0));
        assertEquals("300\n코인", rowCash(again, 1));
        tapRow(again, 0);
        assertEquals("market://details?id=com.example.dragonrun", shadowOf(again).getNextStartedActivity().getDataString());
        assertEquals("[\"1\"]", joined());
    }

    @Test
    public void joinedHouseAdNowInstalledIsReportedComplete() {
        joinFirstHouseAd();
        tapRow(Robolectric.buildActivity(HouseAdListActivity.class).setup().get(), 2);
        assertEquals("[\"1\",\"2\"]", joined());
        int coins = BackendServer.start().coins(ACCOUNT);
        install("com.example.dragonrun");
        AppPreferences.getInstance().setNasAdParticipants(true);

        mainOnAdTab();
        assertEquals("[\"2\"]", joined());
        assertTrue(BackendServer.start().coins(ACCOUNT) > coins);
        // only the joined ad not installed yet stays selected
        String selected = AppPreferences.getInstance().getSelectedHouseAd();
        assertTrue(selected, selected.contains("com.example.puzzlepang") && !selected.contains("com.example.dragonrun"));
        assertFalse(AppPreferences.getInstance().getNasAdParticipants());
    }

    @Test
    public void offerwallButtonsAskFirstThenOpenTheirWall() {
        MainActivity main = mainOnAdTab();
        OfferwallSdk.SetUserId(main, "0"); // as the Ad tab left it when created before the first sign-in
        int[] buttons = {R.id.btnAdTNK, R.id.btnAdPopcorn, R.id.btnAdNAS, R.id.btnAdAdSync, R.id.btnAdAOA};
        String[] walls = {"TNK ad list", "Adpopcorn offerwall", "NASWall",
                "com.brabelor.lib.AdSyncList", "com.solvatia.aoa_sdk.api.OfferwallActivity"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            assertNull(shadowOf(main).peekNextStartedActivity());
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            String wall = i < 3 ? shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString()
                    : shadowOf(main).getNextStartedActivity().getComponent().getClassName();
            assertEquals(walls[i], wall);
        }
        assertEquals("1", SdkUtils.getPref_UserInfoUserId(main));
        BrabelorSession.setIsStartedAdList(false); // as the AdSync list, not opened here, does when it opens
    }

    @Test
    public void actionAdsRunAnInstalledAppOrOpenTheMarket() {
        install("com.example.casualrunner");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.moveToActionAdListActivity();
        ActionAdListActivity list = open(ActionAdListActivity.class, main);
        assertEquals(2, ((ListView) list.findViewById(R.id.itemList)).getAdapter().getCount());

        tapRow(list, 0);
        assertEquals("com.example.casualrunner", shadowOf(list).getNextStartedActivity().getPackage());
        assertTrue(BackendServer.start().account(ACCOUNT).get("actionKeys").toString().contains("A1"));

        // the app comes to the front; the background service's poll reports it, and the ad pays once
        int coins = BackendServer.start().coins(ACCOUNT);
        AppPreferences.getInstance().setPopupSetting(1);
        AppTestSupport.usedLast("com.example.casualrunner");
        Robolectric.buildService(PopupService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(coins + 50, BackendServer.start().coins(ACCOUNT));

        ActionAdListActivity again = Robolectric.buildActivity(ActionAdListActivity.class).setup().get();
        idle();
        tapRow(again, 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("오늘은 이미 참여하셨습니다."));
        tapRow(again, 1);
        assertEquals("market://details?id=com.example.newsreader", shadowOf(again).getNextStartedActivity().getDataString());
        assertEquals("A2:2", AppPreferences.getInstance().getActionAdType());
    }

    @Test
    public void lockScreenShowsRewardAndAdAndReportsATap() {
        PopupLockActivity lock = lockScreen();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.layoutLockScreenPopup).getVisibility());
        assertEquals("5 랭킹 포인트가 지급되었습니다.", text(lock, R.id.textMessage));
        assertEquals("텔델리오", text(lock, R.id.textNickname));
        assertEquals("120,000", text(lock, R.id.textPoint));
        assertTrue(text(lock, R.id.textLevelName).endsWith("수저"));
        Cursor stored = DatabaseManager.getInstance(lock).fetchAdList();
        assertEquals(3, stored.getCount());
        stored.close();

        lock.findViewById(R.id.imgNonRewardAd).performClick();
        idle();
        assertEquals("market://details?id=com.example.shopmall", shadowOf(lock).getNextStartedActivity().getDataString());
        assertEquals("{\"41\":1}", clicks());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void tnkInterstitialAndNewSeasonScreensClose() {
        AdActivity empty = Robolectric.buildActivity(AdActivity.class).setup().get();
        idle();
        assertTrue(empty.isFinishing());

        System.setProperty("ads.fill", "true");
        AdActivity filled = Robolectric.buildActivity(AdActivity.class).setup().get();
        idle();
        assertFalse(filled.isFinishing());
        ShadowAlertDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(filled.isFinishing());

        PopupNewSeason season = Robolectric.buildActivity(PopupNewSeason.class).setup().get();
        assertFalse(season.isFinishing());
        season.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(season.isFinishing());
    }
    @Test
    public void lockScreenAdKinds() {
        lockScreen(); // the rotation: image, fb, image, none
        System.setProperty("ads.fill", "true");
        PopupLockActivity facebook = lockScreen();
        assertEquals(View.VISIBLE, facebook.findViewById(R.id.layoutFacebookAd).getVisibility());
        assertEquals("Placeholder ad", text(facebook, R.id.textFacebookAppname));
        facebook.findViewById(R.id.layoutFacebookAd).performClick();
        idle();
        assertTrue(facebook.isFinishing());
        assertTrue(clicks(), clicks().contains("fb:lockscreen_placement"));

        lockScreen();
        PopupLockActivity none = lockScreen();
        assertEquals(View.VISIBLE, none.findViewById(R.id.layoutLockScreenPopup).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.layoutFacebookAd).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.layoutTNKAd).getVisibility());

        ServiceManager.getInstance().ad_id = "tnk";
        none.loadAd();
        idle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.layoutTNKAd).getVisibility());
        assertEquals("Placeholder ad", text(none, R.id.textTNKAppname));
        none.findViewById(R.id.layoutTNKAd).performClick();
        idle();
        assertTrue(none.isFinishing());
        assertTrue(clicks(), clicks().contains("tnk"));

        // an ad network with nothing to show: the server names an image ad instead
        System.clearProperty("ads.fill");
        PopupLockActivity unfilled = lockScreen();
        ServiceManager.getInstance().ad_id = "fb:lockscreen_placement";
        unfilled.loadAd();
        idle();
        assertEquals(View.GONE, unfilled.findViewById(R.id.layoutFacebookAd).getVisibility());
        assertEquals(View.VISIBLE, unfilled.findViewById(R.id.imgNonRewardAd).getVisibility());
        assertTrue(ServiceManager.getInstance().ad_id.matches("4[123]"));
    }

    @Test
    public void lockScreenBonusTypes() {
        PopupLockActivity lock = lockScreen();
        String[][] bonuses = {{"1", "5", "5 랭킹 포인트가 지급되었습니다."}, {"2", "10", "10 코인이 지급되었습니다."},
                {"9", "오늘의 보너스를 모두 받았습니다.", "오늘의 보너스를 모두 받았습니다."}};
        for (String[] bonus : bonuses) {
            ServiceManager.getInstance().bonus_type = bonus[0];
            ServiceManager.getInstance().bonus_amount = bonus[1];
            lock.showBonus();
            assertEquals(bonus[2], text(lock, R.id.textMessage));
        }
        assertFalse(lock.isFinishing());
        ServiceManager.getInstance().bonus_type = "6";
        lock.showBonus();
        assertTrue(lock.isFinishing());
    }

    /** The app-run ad (42, the news reader) is offered only when its app is installed, and a tap launches it. */
    @Test
    public void lockScreenAppAdOnlyWhenInstalledAndLaunchesItsPackage() {
        Set<String> offered = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            lockScreen();
            offered.add(ServiceManager.getInstance().ad_id);
        }
        assertTrue(offered.toString(), offered.containsAll(Arrays.asList("41", "43")));
        assertFalse(offered.contains("42"));

        HelpJobsTest.installGame(shadowOf(RuntimeEnvironment.getApplication().getPackageManager()), "com.example.newsreader", "뉴스 리더");
        PopupLockActivity lock = lockScreen();
        for (int i = 0; i < 4 && !"42".equals(ServiceManager.getInstance().ad_id); i++) lock = lockScreen();
        assertEquals("42", ServiceManager.getInstance().ad_id);
        lock.findViewById(R.id.imgNonRewardAd).performClick();
        assertEquals(new ComponentName("com.example.newsreader", "com.example.newsreader.Main"),
                shadowOf(lock).getNextStartedActivity().getComponent());
    }
}
