package com.kakao.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.kakao.Session;
import com.kakao.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginButton_forRS7Test {
    private Activity activity;
    private LoginButton_forRS7 button;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        button = new LoginButton_forRS7(activity);
        activity.setContentView(button);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withOnlyTheAccountTypeTheClickOpensTheSessionAtOnce() {
        button.performClick();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(Session.getCurrentSession().isOpened());
    }

    @Test
    public void withKakaoTalkAndStoryInstalledTheClickOffersTheChoiceAndTheChosenTypeOpens() {
        install("com.kakao.talk");
        install("com.kakao.story");

        button.performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter rows = chooser.getListView().getAdapter();
        assertEquals(4, rows.getCount());
        assertEquals(activity.getString(R.string.com_kakao_kakaotalk_account), rowText(rows, 0));
        assertEquals(activity.getString(R.string.com_kakao_account_cancel), rowText(rows, 3));
        assertFalse(Session.getCurrentSession().isOpened());

        shadowOf(chooser).clickOnItem(3);
        assertFalse(Session.getCurrentSession().isOpened());

        button.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(Session.getCurrentSession().isOpened());
    }

    private void install(String packageName) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(packageInfo);
    }

    private String rowText(ListAdapter rows, int position) {
        return ((TextView) rows.getView(position, null, null).findViewById(android.R.id.text1)).getText().toString();
    }
}
