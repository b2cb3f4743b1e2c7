package com.teldelio.app;

import static com.teldelio.app.HomeHelpSteps.idle;
import static com.teldelio.app.HomeHelpSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.teldelio.app.data.AppPreferences;
import com.teldelio.stubs.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's start, the terms, sign-in and registration, and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    ActivityController<MainActivity> mainController;
    MainActivity main;
    IntroActivity intro;
    AgreementActivity agreement;

    @Before
    public void setUp() {
        AppTestSupport.setUpPhoneAndServer();
    }

    // ---- driving the app as the system would

    /** Opens the screen that the app started last. */
    static <T extends Activity> T next(Class<T> type) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished screen's result to the screen that started it. */
    static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    static AlertDialog dialog() {
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    MainActivity startMain() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main = mainController.get();
    }

    /** Starts the app logged out and goes from the intro to the terms screen, the Kakao stand-in set to this account. */
    void openTerms(long kakaoId) {
        System.setProperty("kakao.userId", String.valueOf(kakaoId));
        startMain();
        intro = next(IntroActivity.class);
        click(intro.findViewById(R.id.btnLoginStart));
        agreement = next(AgreementActivity.class);
    }

    /** Terms, then the intro, hand the login back to the main screen, which resumes. */
    void returnToMain() {
        returnTo(intro, agreement);
        returnTo(main, intro);
        mainController.pause().resume();
        idle();
    }

    static boolean showing(android.widget.ImageView icon, int drawable) {
        return icon.getDrawable().getConstantState() == icon.getResources().getDrawable(drawable).getConstantState();
    }

    // ---- jobs

    @Test
    public void startingLoggedOutShowsTheIntro() {
        startMain();
        intro = next(IntroActivity.class);
        assertEquals(intro.getString(R.string.intro_start), text(intro, R.id.btnLoginStart));
        assertFalse(intro.isFinishing());
    }

    @Test
    public void backOnTheIntroAsksThenNoStaysAndYesClosesTheApp() {
        openTerms(1001);
        intro.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(intro.isFinishing());

        intro.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(intro.getString(R.string.exit_app), shadowOf(dialog()).getMessage());
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        returnTo(main, intro);
        assertTrue(main.isFinishing());
    }

    @Test
    public void agreeingToEachTermAndSigningInLandsAnActiveAccountOnTheMainScreen() {
        openTerms(1001);
        click(agreement.findViewById(R.id.btnAgreementPrivacyAgree));
        click(agreement.findViewById(R.id.btnAgreementAddInfoAgree));
        click(agreement.findViewById(R.id.btnAgreementServiceAgree));
        tap(agreement.confirmButton); // the agree listeners make it focusable in touch mode: a first tap focuses it
        tap(agreement.confirmButton);

        assertTrue(AppPreferences.getInstance().getLogin());
        returnToMain();
        assertFalse(main.isFinishing());
        assertEquals(1, AppPreferences.getInstance().getUserId());
        assertEquals("텔델리오", text(main, R.id.textHomeNickname));
        assertEquals("120,000", text(main, R.id.textHomePoint));
    }

    @Test
    public void aNewAccountRegistersWithNicknameAndRecommenderAndReachesTheMainScreen() {
        openTerms(2001);
        click(agreement.findViewById(R.id.btnAgreementAll));
        NicknameActivity nickname = next(NicknameActivity.class);
        ((EditText) nickname.findViewById(R.id.editTextNickname)).setText("새친구");
        ((EditText) nickname.findViewById(R.id.editTextRecommend)).setText("TD0001");
        click(nickname.findViewById(R.id.btnConfirm));

        returnTo(agreement, nickname);
        returnToMain();
        assertEquals("새친구", text(main, R.id.textHomeNickname));
        assertEquals("TD0001", BackendServer.start().account(2001).get("rn").getAsString());
    }

    @Test
    public void aMigrationShowsTheStoredNicknameAndCashAndConfirms() {
        openTerms(1002);
        click(agreement.findViewById(R.id.btnAgreementAll));
        MigrationActivity migration = next(MigrationActivity.class);
        assertEquals("옛날유저", text(migration, R.id.textMigrationNickname));
        assertEquals("3000 캐시", text(migration, R.id.textMigrationCash));
        click(migration.findViewById(R.id.btnConfirm));

        returnTo(agreement, migration);
        returnToMain();
        assertTrue(AppPreferences.getInstance().getLogin());
        assertEquals(1, BackendServer.start().account(1002).get("st").getAsInt());
    }

    @Test
    public void aDeactivatedAccountComesBackOnceThreeDaysHavePassed() {
        openTerms(1004);
        click(agreement.findViewById(R.id.btnAgreementAll));
        returnToMain();
        assertEquals(1, BackendServer.start().account(1004).get("st").getAsInt());
        assertEquals("떠난유저", text(main, R.id.textHomeNickname));
    }

    @Test
    public void aSuspendedAccountGetsANoticeAndStaysOut() {
        openTerms(1003);
        click(agreement.findViewById(R.id.btnAgreementAll));
        PopupNoticeActivity notice = next(PopupNoticeActivity.class);
        assertEquals(notice.getString(R.string.login_failed), text(notice, R.id.textPopupTitle));
        assertEquals(notice.getString(R.string.login_warning_abort), text(notice, R.id.textContents));
        assertFalse(AppPreferences.getInstance().getLogin());
        assertFalse(agreement.isFinishing());
    }

    @Test
    public void startUpShowsTheGuideThenReviewRequestsThenTheNoticeOrTheInterstitial() {
        AppTestSupport.signIn(1001);
        startMain();
        assertEquals(main.getString(R.string.main_app_guide_title), text(next(PopupNoticeActivity.class), R.id.textPopupTitle));

        AppPreferences.getInstance().setOpenNum(2);
        startMain();
        PopupReviewActivity review = next(PopupReviewActivity.class);
        click(review.findViewById(R.id.btnConfirm));
        returnTo(main, review);
        assertTrue(AppPreferences.getInstance().getReviewEnable());
        assertEquals(main.getString(R.string.app_url), shadowOf(main).getNextStartedActivity().getDataString());

        BackendServer.start().setAnnouncements("서버 점검 안내", "1.0");
        startMain();
        PopupNoticeActivity notice = next(PopupNoticeActivity.class);
        assertEquals(main.getString(R.string.main_notice_title), text(notice, R.id.textPopupTitle));
        assertEquals("서버 점검 안내", text(notice, R.id.textContents));

        BackendServer.start().setAnnouncements("", "1.0");
        startMain();
        assertNotNull(main.interstitialAd);
    }

    @Test
    public void anOlderAppGetsTheForcedUpdateThatLeavesTheApp() {
        AppTestSupport.signIn(1001);
        startMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // versions compare part by part: 1.10 is newer than 1.9
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.10";
        BackendServer.start().setAnnouncements("", "1.9");
        startMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";

        BackendServer.start().setAnnouncements("", "1.1");
        startMain();
        AlertDialog update = dialog();
        assertFalse(shadowOf(update).isCancelable());
        click(update.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.teldelio.app", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabsSwitchByButtonAndBySwipeAndTheIconsFollow() {
        AppTestSupport.signIn(1001);
        startMain();
        click(main.findViewById(R.id.btnStore));
        assertEquals(MainActivity.FRAGMENT_STORE, main.viewPager.getCurrentItem());
        assertTrue(showing(main.storeIcon, R.drawable.main_toolbar_store_selected));
        assertTrue(showing(main.homeIcon, R.drawable.main_toolbar_home));

        main.viewPager.setCurrentItem(MainActivity.FRAGMENT_HELP);
        assertEquals(MainActivity.FRAGMENT_HELP, main.currentFragment);
        assertTrue(showing(main.helpIcon, R.drawable.main_toolbar_help_selected));
        assertTrue(showing(main.storeIcon, R.drawable.main_toolbar_store));
    }

    @Test
    public void backGoesHomeFromATabAndOnHomeOffersAppsThenExits() {
        AppTestSupport.signIn(1001);
        startMain();
        click(main.findViewById(R.id.btnAd));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.FRAGMENT_HOME, main.viewPager.getCurrentItem());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theUsageAccessDialogOpensTheSettings() {
        AppTestSupport.signIn(1001);
        // a phone's usage access starts at its default mode, which is not "allowed"
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        startMain();
        AlertDialog usage = dialog();
        assertEquals(main.getString(R.string.usage_message_guide), shadowOf(usage).getMessage());
        click(usage.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void theHomeShortcutIsAddedOnce() {
        startMain();
        startMain();
        int shortcuts = 0;
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(broadcast.getAction())) shortcuts++;
        }
        assertEquals(1, shortcuts);
    }

    // ---- the rules these jobs rest on

    @Test
    public void signInWaitsForAllThreeTermsAndADisagreeTakesOneBack() {
        openTerms(1001);
        click(agreement.findViewById(R.id.btnAgreementPrivacyAgree));
        click(agreement.findViewById(R.id.btnAgreementAddInfoAgree));
        tap(agreement.confirmButton);
        assertFalse(AppPreferences.getInstance().getLogin());
        assertEquals(View.VISIBLE, agreement.hintView.getVisibility());

        click(agreement.findViewById(R.id.btnAgreementServiceAgree));
        click(agreement.findViewById(R.id.btnAgreementAddInfoDisagree));
        tap(agreement.confirmButton);
        assertFalse(AppPreferences.getInstance().getLogin());

        click(agreement.findViewById(R.id.btnAgreementAddInfoAgree));
        tap(agreement.confirmButton); // a first tap focuses it
        tap(agreement.confirmButton);
        assertTrue(AppPreferences.getInstance().getLogin());
    }

    @Test
    public void anAccountDeactivatedLessThanThreeDaysAgoGetsTheDateAndStaysOut() {
        openTerms(1005);
        click(agreement.findViewById(R.id.btnAgreementAll));
        PopupNoticeActivity notice = next(PopupNoticeActivity.class);
        String date = BackendServer.start().account(1005).get("dd").getAsString();
        assertEquals("[탈퇴 일자] " + date + notice.getString(R.string.login_warning_signout), text(notice, R.id.textContents));
        assertFalse(AppPreferences.getInstance().getLogin());
    }

    @Test
    public void theNicknameAndRecommenderAreCheckedHereAndByTheServer() {
        openTerms(2001);
        click(agreement.findViewById(R.id.btnAgreementAll));
        NicknameActivity nickname = next(NicknameActivity.class);
        EditText name = (EditText) nickname.findViewById(R.id.editTextNickname);
        EditText recommender = (EditText) nickname.findViewById(R.id.editTextRecommend);

        name.setText("새친구!");
        assertEquals("입력이 제한되는 특수문자 입니다.", ShadowToast.getTextOfLatestToast());
        name.setText("새");
        click(nickname.findViewById(R.id.btnConfirm));
        assertEquals(nickname.getString(R.string.login_nickname_err_length), shadowOf(dialog()).getMessage());

        name.setText("새친구");
        recommender.setText("TD");
        click(nickname.findViewById(R.id.btnConfirm));
        assertEquals(nickname.getString(R.string.login_recommend_err_length), shadowOf(dialog()).getMessage());

        name.setText("텔델리오");
        recommender.setText("");
        click(nickname.findViewById(R.id.btnConfirm));
        PopupNoticeActivity refused = next(PopupNoticeActivity.class);
        assertEquals(nickname.getString(R.string.login_regi_failed), text(refused, R.id.textPopupTitle));
        assertEquals("이미 사용 중인 닉네임입니다.", text(refused, R.id.textContents));
        assertFalse(AppPreferences.getInstance().getLogin());
    }
}
