package com.teldelio.app;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScratchAdsTest {
    @Test
    public void inflate() {
        PopupLockActivity a = Robolectric.buildActivity(PopupLockActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        HouseAdListActivity h = Robolectric.buildActivity(HouseAdListActivity.class).setup().get();
        ActionAdListActivity x = Robolectric.buildActivity(ActionAdListActivity.class).setup().get();
        PopupNewSeason p = Robolectric.buildActivity(PopupNewSeason.class).setup().get();
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(ad.isFinishing());
    }
}
