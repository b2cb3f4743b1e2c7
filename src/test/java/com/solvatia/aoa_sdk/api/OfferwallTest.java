package com.solvatia.aoa_sdk.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.solvatia.aoa_sdk.dialog.DetailPopup;
import com.solvatia.aoa_sdk.dialog.MessageDialog;
import com.solvatia.aoa_sdk.dialog.QuestionPopup;
import com.solvatia.aoa_sdk.model.Transaction;
import com.teldelio.stubs.OfferwallServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Offerwall library through OfferwallSdk and OfferwallActivity against OfferwallServer. */
@RunWith(RobolectricTestRunner.class)
public class OfferwallTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Application app;
    private ActivityController<OfferwallActivity> controller;
    private OfferwallActivity wall;

    @Before
    public void setUp() {
        OfferwallServer.start().reset();
        OfferwallSdk.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void opensTitledWallAfterConsentWithAdsAndHistoryAndReportsClose() {
        final boolean[] closed = {false};
        OfferwallSdk.SetOnEventListener(() -> closed[0] = true);
        open(false);
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(PERMISSIONS, shadowOf(wall).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(PERMISSIONS);
        wall.onRequestPermissionsResult(OfferwallActivity.REQ_PERMISSION, PERMISSIONS, new int[]{0, 0, 0});
        controller.pause().resume();
        settle();

        assertTrue(find(wall.getWindow().getDecorView(), text("적립센터")).isShown());
        Drawable inquiry = find(wall.getWindow().getDecorView(), text("문의하기")).getBackground().getCurrent();
        Rect padding = new Rect();
        assertTrue(inquiry.getPadding(padding));
        assertEquals(Arrays.asList(new Rect(2, 2, 2, 2), 8), Arrays.asList(padding, inquiry.getIntrinsicWidth()));
        assertEquals(Arrays.asList("쇼핑몰 방문", "별빛 RPG 설치", "퍼즐 팡 설치", "여성 고객 설문"), rows("title"));
        assertEquals(Arrays.asList("50P", "300P", "200P", "80P"), rows("cash"));
        showHistory();
        assertEquals(Arrays.asList("퍼즐 팡 설치"), rows("title"));
        assertEquals(Arrays.asList("지급완료"), rows("status"));

        find(wall.getWindow().getDecorView(), v -> v instanceof Button && ((Button) v).getText().length() == 0).performClick();
        idle();
        assertTrue(wall.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(closed[0]);
    }

    @Test
    public void joinOpensLandingPageThenInstalledAppIsConfirmed() {
        open(true);
        tap("별빛 RPG 설치");
        DetailPopup detail = showing(DetailPopup.class);
        find(detail.getWindow().getDecorView(), text("참여하기")).performClick();
        settle();
        Intent landing = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        assertEquals("market://details?id=com.example.starrpg", landing.getDataString());
        assertNull(showing(DetailPopup.class));

        controller.pause().resume();
        settle();
        assertEquals("설치확인", rows("cash").get(1));
        install("com.example.starrpg");
        tap("별빛 RPG 설치");
        assertEquals("참여가 완료되었습니다. 네트워크 환경에 따라 아이템 지급은 최대 5분정도 소요될 수도 있습니다.", say());
        settle();
        showHistory();
        assertEquals(Arrays.asList("지급완료", "지급완료"), rows("status"));
    }

    @Test
    public void refusedTapsShowTheirDialogs() {
        open(true);
        tap("퍼즐 팡 설치");
        assertEquals("해당 광고는 이미 참여가 완료되었으며, 중복 참여는 불가능합니다.", say());
        tap("여성 고객 설문");
        assertEquals("해당 광고의 참여 대상이 아닙니다.", say());
        install("com.example.starrpg");
        tap("별빛 RPG 설치");
        assertEquals("해당 어플리케이션이 이미 설치되어 있습니다.", say());
    }

    @Test
    public void campaignAtItsDailyCapIsRefusedOnTap() {
        open(true);
        tap("쇼핑몰 방문");
        find(showing(DetailPopup.class).getWindow().getDecorView(), text("참여하기")).performClick();
        settle();
        controller.pause().resume();
        settle();
        tap("쇼핑몰 방문");
        assertEquals("해당 광고는 금일 참여 가능 횟수가 모두 소진되어 내일부터 다시 참여가 가능합니다.", say());
    }

    @Test
    public void inquiryChecksEachFieldThenSends() {
        open(true);
        find(wall.getWindow().getDecorView(), text("문의하기")).performClick();
        settle();
        View form = showing(QuestionPopup.class).getWindow().getDecorView();
        View submit = find(form, text("문의하기"));
        List<EditText> fields = new ArrayList<>();
        find(form, v -> v instanceof EditText && !fields.add((EditText) v));

        submit.performClick();
        assertEquals("문의할 서비스명을 선택해주세요.", say());
        find(form, v -> v instanceof TextView && "문의할 서비스명을 선택".equals(String.valueOf(((TextView) v).getHint())))
                .performClick();
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, picker.getListView().getAdapter().getCount());
        assertEquals("퍼즐 팡 설치", picker.getListView().getAdapter().getItem(0));
        assertEquals("기타", picker.getListView().getAdapter().getItem(1));
        shadowOf(picker).clickOnItem(0);
        submit.performClick();
        assertEquals("이메일 주소를 입력해주세요.", say());
        fields.get(0).setText("user@");
        submit.performClick();
        assertEquals("문의할 내용을 입력해주세요.", say());
        fields.get(1).setText("적립이 되지 않았어요");
        submit.performClick();
        assertEquals("올바른 이메일 주소를 입력해주세요.", say());
        fields.get(0).setText("user@mail.example");
        submit.performClick();
        settle();
        assertEquals("문의사항이 접수되었습니다.", say());
        assertNull(showing(QuestionPopup.class));
    }

    @Test
    public void rewardListThenClaimEvenFromAFreshInstance() {
        final List<Object> answers = Collections.synchronizedList(new ArrayList<>());
        RewardCallback callback = new RewardCallback() {
            @Override
            public void onRewardList(boolean result, ArrayList<Transaction> rewardList) {
                answers.add(result);
                answers.add(rewardList);
            }

            @Override
            public void onRewardComplete(boolean result, String rewardValue) {
                answers.add(result);
                answers.add(rewardValue);
            }
        };
        OfferwallSdk.SetUserId(app, "7");
        OfferwallSdk.SetOnRewardListener(callback);
        OfferwallSdk.GetRewardList(app);
        await(() -> answers.size() == 2);
        Transaction reward = ((List<Transaction>) answers.get(1)).get(0);
        assertEquals(Arrays.asList(true, "퍼즐 팡 설치", "200"), Arrays.asList(answers.get(0), reward.getTitle(), reward.getRewardQty()));

        OfferwallSdk.instance = null;
        OfferwallSdk.SetOnRewardListener(callback);
        OfferwallSdk.SetReward(app, reward.getTransactionId());
        await(() -> answers.size() == 4);
        assertEquals(Arrays.asList(true, "200"), answers.subList(2, 4));
        OfferwallSdk.GetRewardList(app);
        await(() -> answers.size() == 6);
        assertEquals(Arrays.asList(true, new ArrayList<Transaction>()), answers.subList(4, 6));
    }

    /** Opens the wall as the app does (user, title, then show) from a host screen. */
    private void open(boolean consented) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OfferwallSdk.SetUserId(host, "7");
        OfferwallSdk.SetTitle("적립센터");
        OfferwallSdk.ShowOfferwall(host);
        if (consented)
            shadowOf(app).grantPermissions(PERMISSIONS);
        controller = Robolectric.buildActivity(OfferwallActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        wall = controller.get();
        settle();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private TabHost tabs() {
        return (TabHost) find(wall.getWindow().getDecorView(), v -> v instanceof TabHost);
    }

    private void showHistory() {
        tabs().setCurrentTab(OfferwallActivity.TAB_ID_HISTORY);
        idle();
    }

    /** The current tab's list (the host keeps tab contents out of the view tree). */
    private ListView list() {
        return (ListView) find(tabs().getCurrentView(), v -> v instanceof ListView);
    }

    private List<String> rows(String tag) {
        ListView list = list();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewWithTag(tag)).getText().toString());
        return texts;
    }

    private void tap(String title) {
        int position = rows("title").indexOf(title);
        list().performItemClick(null, position, position);
        settle();
    }

    /** The text of the message dialog now showing, which is then closed with its OK button. */
    private static String say() {
        idle();
        MessageDialog dialog = showing(MessageDialog.class);
        String message = ((TextView) dialog.getWindow().getDecorView().findViewWithTag("msg")).getText().toString();
        dialog.getWindow().getDecorView().findViewWithTag("ok").performClick();
        idle();
        return message;
    }

    private static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing())
                return type.cast(shown.get(i));
        }
        return null;
    }

    private static Predicate<View> text(String text) {
        return v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
    }

    private static View find(View view, Predicate<View> match) {
        if (match.test(view))
            return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Waits until every request started has answered, its steps have run and no loading dialog shows. */
    private static void settle() {
        await(() -> {
            boolean answered = !requesting();
            idle();
            return answered && !requesting() && showing(ProgressDialog.class) == null;
        });
    }

    private static boolean requesting() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith("com.solvatia.aoa_sdk."))
                return true;
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (done.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
