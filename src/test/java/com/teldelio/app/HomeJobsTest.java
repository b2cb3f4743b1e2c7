package com.teldelio.app;

import static com.teldelio.app.HomeHelpSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.stubs.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs from the main screen: home, point details, ranking, level and friend popups, gift box, store. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    // the seed's active account with 120,000 coins, a failed cash-out and a voucher in its gift box
    static final long ACCOUNT = 1001;

    @Before
    public void setUp() {
        AppTestSupport.setUpPhoneAndServer();
    }

    @Test
    public void homeShowsTheAccountAndRetriesAfterAnError() {
        AppTestSupport.signIn(ACCOUNT);
        AppPreferences.getInstance().setKakaoId(1999); // the server knows no such account and refuses
        MainActivity main = openMain();
        assertEquals(R.drawable.warning_button, drawableOf(main, R.id.imgHomeCash));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.textHomePoint).getVisibility());

        AppPreferences.getInstance().setKakaoId(ACCOUNT);
        click(main, R.id.imgHomeCash);
        assertEquals(R.drawable.main_home_cash, drawableOf(main, R.id.imgHomeCash));
        assertEquals("텔델리오", text(main, R.id.textHomeNickname));
        assertEquals("120,000", text(main, R.id.textHomePoint));
        assertEquals("3", text(main, R.id.textRankingRank));
        assertEquals("흙수저", text(main, R.id.textHomeLevelName));
        assertEquals(R.drawable.spoon0_400, drawableOf(main, R.id.imgHomeLevel));
        assertEquals("시즌 5 (2025-01-01 ~ 2099-12-31)", text(main, R.id.textRankingSeasonInfo));
    }

    @Test
    public void aNewSeasonIsAnnouncedOnce() {
        AppTestSupport.signIn(ACCOUNT);
        AppPreferences.getInstance().setRankVersion("4");
        MainActivity main = openMain();
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(PopupNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("새 시즌이 시작되었습니다!", notice.getStringExtra("NoticeTitle"));

        click(main, R.id.btnStore);
        click(main, R.id.btnHome); // reloads the home data
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pointDetails() {
        MainActivity main = startMain(ACCOUNT);
        click(main, R.id.btnDetails);
        Activity details = follow(main);
        assertEquals("120,000", text(details, R.id.textPointCurrentPoint));
        assertEquals("15,000", text(details, R.id.textPointUsedPoint));
        assertEquals("135,000", text(details, R.id.textPointTotalPoint));
        assertEquals("114,700", text(details, R.id.textPointFreePoint));
    }

    @Test
    public void topRankingAndRankBonusTable() {
        MainActivity main = startMain(ACCOUNT);
        click(main, R.id.btnHomeTop);
        Activity top = follow(main);
        assertEquals("Top 랭킹 (시즌 5)", text(top, R.id.textRankTitle));
        assertEquals(3, rows(top));
        assertEquals("랭커하나", text(row(top, 0), R.id.textRankNickname));
        assertEquals("RP : 5,000", text(row(top, 0), R.id.textRankScore));
        assertEquals("3.", text(row(top, 2), R.id.textRankNum));

        click(main, R.id.btnHomeGift);
        Activity bonus = follow(main);
        assertEquals(9, rows(bonus));
        View best = row(bonus, 0);
        assertEquals("다이아수저", text(best, R.id.textRankNickname));
        assertEquals("상위 1%", text(best, R.id.textRankPercentage));
        assertEquals("1분당 6코인", text(best, R.id.textBonusGameplay));
        assertEquals("보너스 50%", text(best, R.id.textBonusReward));
        assertEquals("1명당 1500코인", text(best, R.id.textBonusFriend));
    }

    @Test
    public void levelRewardLeadsToTheAdTab() {
        MainActivity main = startMain(ACCOUNT);
        click(main, R.id.btnHomeLevel);
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity popup = follow(main);
        click(popup, R.id.btnMoveTo);
        assertTrue(popup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());

        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.containerFragment)).getCurrentItem());
    }

    @Test
    public void inviteFriendsByLinkAndShare() {
        MainActivity main = startMain(ACCOUNT);
        String link = main.getString(R.string.recommend_url) + "TD0001";
        click(main, R.id.btnHomeFriends);
        Activity popup = follow(main);
        click(popup, R.id.btnFriend);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(popup, R.id.btnKakaotalk);
        Intent share = shadowOf(popup).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.kakao.talk", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("텔델리오"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        assertTrue(popup.isFinishing());

        main.moveToPopupFriendsActivity();
        Activity friends = follow(main);
        assertEquals(PopupFriendsActivity.class, friends.getClass());
        click(friends, R.id.btnLine);
        assertEquals("jp.naver.line.android", shadowOf(friends).getNextStartedActivity().getPackage());
    }

    @Test
    public void giftBoxRetriesAFailedCashOut() {
        MainActivity main = startMain(ACCOUNT);
        click(main, R.id.btnHomeGiftbox);
        Activity giftbox = follow(main);
        View failed = row(giftbox, 0);
        assertEquals("현금 10,000원", text(failed, R.id.textCellTitle));
        failed.findViewById(R.id.btnCellBG).performClick();
        Intent opened = shadowOf(giftbox).peekNextStartedActivityForResult().intent;
        Activity retry = follow(giftbox);
        fillBank(retry, "신한은행", "110123456789", "김텔델");
        click(retry, R.id.btnConfirm);
        pressOk();
        assertEquals(retry.getString(R.string.request_complete_money_retry), dialogMessage());
        assertEquals(Activity.RESULT_OK, shadowOf(retry).getResultCode());
        JsonObject request = BackendServer.start().account(ACCOUNT).getAsJsonArray("requests").get(0).getAsJsonObject();
        assertEquals("신한은행 110123456789", request.get("pf").getAsString());

        shadowOf(giftbox).receiveResult(opened, Activity.RESULT_OK, null);
        idle();
        TextView state = (TextView) row(giftbox, 0).findViewById(R.id.textItemContents);
        assertEquals("[처리중] 매주 일요일 신청분까지 수요일 발송", state.getText().toString());
        assertEquals(Color.rgb(155, 170, 27), state.getCurrentTextColor());
    }

    @Test
    public void cashOutToABankAccount() {
        Activity form = openCashOutForm(startMain(ACCOUNT));
        assertEquals("10,000", text(form, R.id.textItemPrice));
        fillBank(form, "국민은행", "123456789012", "김텔델");
        click(form, R.id.btnConfirm);
        assertTrue(dialogMessage().contains("- 계좌번호:123456789012"));
        pressOk();
        assertEquals(form.getString(R.string.request_complete_money), dialogMessage());
        assertEquals(110000, BackendServer.start().coins(ACCOUNT));
        pressOk();
        assertTrue(form.isFinishing());
    }

    static Activity openCashOutForm(Activity main) {
        click(main, R.id.btnStore);
        click(main, R.id.btnCashout);
        Activity products = follow(main);
        assertEquals("캐시아웃", text(products, R.id.textTitle));
        row(products, 0).findViewById(R.id.btnCellBG).performClick();
        return follow(products);
    }

    @Test
    public void buyACultureVoucher() {
        MainActivity main = startMain(ACCOUNT);
        main.moveToMunsangActivity();
        Activity products = follow(main);
        assertEquals("상품권", text(products, R.id.textTitle));
        assertEquals("문화상품권 5,000원", text(row(products, 0), R.id.textCellTitle));
        row(products, 0).findViewById(R.id.btnCellBG).performClick();
        pressOk();
        assertEquals(products.getString(R.string.request_complete_munsang), dialogMessage());
        assertEquals(115000, BackendServer.start().coins(ACCOUNT));
    }

    @Test
    public void changeTheNicknameFreeTheFirstTimeThenForItsPrice() {
        // the seed's account with 3,000 coins: the first change is free, the next costs 30,000
        MainActivity main = startMain(1006);
        Activity change = openNicknameChange(main, "0");
        ((EditText) change.findViewById(R.id.editTextNickname)).setText("새이름");
        click(change, R.id.btnConfirm);
        assertTrue(dialogMessage().contains("처음 한번만 무료"));
        pressOk();
        assertEquals(change.getString(R.string.main_store_nickname_complete), dialogMessage());
        assertEquals("새이름", AppPreferences.getInstance().getNickname());
        assertEquals("새이름", BackendServer.start().account(1006).get("nn").getAsString());

        change = openNicknameChange(main, "30,000");
        ((EditText) change.findViewById(R.id.editTextNickname)).setText("또새이름");
        click(change, R.id.btnConfirm);
        assertEquals("코인이 부족합니다. 닉네임을 변경하려면 30000 코인이 필요합니다.", dialogMessage());
        assertEquals("새이름", BackendServer.start().account(1006).get("nn").getAsString());
    }

    static Activity openNicknameChange(Activity main, String price) {
        click(main, R.id.btnStore);
        click(main, R.id.btnETC);
        Activity items = follow(main);
        assertEquals(price, text(row(items, 0), R.id.textPoint));
        row(items, 0).findViewById(R.id.btnCellBG).performClick();
        return follow(items);
    }

    @Test
    public void bankFormChecks() {
        Activity form = openCashOutForm(startMain(ACCOUNT));
        fillBank(form, "국", "123456789012", "김텔델");
        click(form, R.id.btnConfirm);
        assertEquals(form.getString(R.string.request_error_bank), dialogMessage());
        fillBank(form, "국민은행", "1234567", "김텔델");
        click(form, R.id.btnConfirm);
        assertEquals(form.getString(R.string.request_error_bank_account), dialogMessage());
        fillBank(form, "국민은행", "12345678", "김텔델김텔델김텔델김텔");
        click(form, R.id.btnConfirm);
        assertEquals(form.getString(R.string.request_error_bank_name), dialogMessage());
        fillBank(form, "국민", "12345678", "김텔");
        click(form, R.id.btnConfirm);
        assertTrue(dialogMessage().startsWith("입력하신 내용이 맞는지 확인해주세요."));
        assertEquals(120000, BackendServer.start().coins(ACCOUNT));
    }

    @Test
    public void coinsAreCheckedBeforeACashOutOrAPurchase() {
        // the seed's account without coins
        MainActivity main = startMain(1008);
        Activity form = openCashOutForm(main);
        fillBank(form, "국민은행", "123456789012", "김텔델");
        click(form, R.id.btnConfirm);
        assertEquals(form.getString(R.string.request_error_no_cash), dialogMessage());

        click(main, R.id.btnGiftcard);
        Activity products = follow(main);
        row(products, 0).findViewById(R.id.btnCellBG).performClick();
        assertEquals(products.getString(R.string.request_error_no_cash), dialogMessage());
        assertEquals(0, BackendServer.start().account(1008).getAsJsonArray("requests").size());
    }

    @Test
    public void giftBoxStates() {
        MainActivity main = startMain(ACCOUNT);
        click(main, R.id.btnHomeGiftbox);
        Activity giftbox = follow(main);
        TextView failed = (TextView) row(giftbox, 0).findViewById(R.id.textItemContents);
        assertEquals("[오류] 입금정보 확인 후, 재신청", failed.getText().toString());
        assertEquals(Color.RED, failed.getCurrentTextColor());
        View done = row(giftbox, 1);
        assertEquals("PIN 1234-5678-9012", text(done, R.id.textItemContents));
        assertEquals(Color.rgb(36, 183, 210), ((TextView) done.findViewById(R.id.textItemContents)).getCurrentTextColor());
        done.findViewById(R.id.btnCellBG).performClick();
        assertNull(shadowOf(giftbox).getNextStartedActivity());
    }
}
