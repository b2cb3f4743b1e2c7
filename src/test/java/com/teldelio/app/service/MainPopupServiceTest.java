package com.teldelio.app.service;

import static com.teldelio.app.service.ServiceTestSupport.idle;
import static com.teldelio.app.service.ServiceTestSupport.overlays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.teldelio.app.AppTestSupport;
import com.teldelio.app.MainActivity;
import com.teldelio.app.RankBonusActivity;
import com.teldelio.stubs.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DecimalFormat;

@RunWith(RobolectricTestRunner.class)
public class MainPopupServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.setUpPhoneAndServer();
        AppTestSupport.signIn(1001);
    }

    @After
    public void tearDown() {
        System.clearProperty("ads.fill");
    }

    /** The popup as PopupService opens it when a 10-minute session of the game ends. */
    private MainPopupService openPopup() {
        Intent intent = new Intent(app, MainPopupService.class).putExtra("GamePackage", "com.example.dragonrun").putExtra("PlayTime", 600);
        MainPopupService popup = Robolectric.buildService(MainPopupService.class, intent).create().startCommand(0, 1).get();
        idle();
        return popup;
    }

    /** The ad page, next to the reward page with the session's coins and an offer, then the rank page. */
    @Test
    public void gamePopupShowsAdThenRewardAndOpensRankPage() {
        int before = BackendServer.start().coins(1001);
        MainPopupService popup = openPopup();
        int after = BackendServer.start().coins(1001);
        assertTrue(after > before);
        assertEquals(View.VISIBLE, overlays(popup).get(overlays(popup).size() - 1).getVisibility());
        assertEquals(View.VISIBLE, popup.nonRewardAdLayout.getVisibility());

        popup.nextButton.performClick();
        assertEquals(View.GONE, popup.adPageLayout.getVisibility());
        assertEquals(View.VISIBLE, popup.rewardPageLayout.getVisibility());
        DecimalFormat format = new DecimalFormat("###,###");
        assertEquals(format.format(after - before), popup.textPlayCoin.getText().toString());
        assertEquals(format.format(after), popup.textPopupCoin.getText().toString());
        assertEquals(View.VISIBLE, popup.rewardNoticeLayout.getVisibility());
        assertEquals(popup.houseAd.adTitle, popup.rewardTitle.getText().toString());

        popup.rankButton.performClick();
        assertTrue(shadowOf(popup).isStoppedBySelf());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertTrue(main.getBooleanExtra("MoveToRank", false));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        boolean rankPage = false;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            rankPage |= next.getComponent() != null && next.getComponent().getClassName().equals(RankBonusActivity.class.getName());
        }
        assertTrue(rankPage);
    }

    /** Confirm on a link ad reports the click, opens the link and closes; "more" leads to the reward tab, then the friend tab. */
    @Test
    public void confirmAndMoreButtons() {
        MainPopupService popup = openPopup();
        popup.confirmButton.performClick();
        assertEquals("market://details?id=com.example.shopmall", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(shadowOf(popup).isStoppedBySelf());
        idle();
        assertTrue(BackendServer.start().account(1001).getAsJsonObject("clicks").has("41"));

        popup = openPopup();
        popup.moreButton.performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("MoveToReward", false));
        popup = openPopup();
        popup.nextButton.performClick();
        popup.moreButton.performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("MoveToFriend", false));
    }

    /** With every house ad installed, the offer is the one NASWall mission there is. */
    @Test
    public void singleNaswallMissionIsOffered() {
        for (String installed : new String[] {"com.example.dragonrun", "com.example.puzzlepang", "com.example.farmstory"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = installed;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        System.setProperty("ads.fill", "true");
        MainPopupService popup = openPopup();
        idle();
        assertEquals(View.VISIBLE, popup.rewardNoticeLayout.getVisibility());
        assertEquals("NASWall placeholder ad", popup.rewardTitle.getText().toString());
    }
}
