package com.teldelio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.app.data.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Steps of the home, store and help tests: open the main screen, follow started screens, tap, read dialogs. */
class HomeHelpSteps {
    /** Signs in and opens the main screen on the home tab. */
    static MainActivity startMain(long kakaoId) {
        AppTestSupport.signIn(kakaoId);
        return openMain();
    }

    /** Opens the main screen of the signed-in account, without the start-up guide and review popups. */
    static MainActivity openMain() {
        AppPreferences.getInstance().setReviewEnable(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that the activity has just started, with the intent it was started with. */
    static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static View row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.itemList);
        return list.getAdapter().getView(position, null, list);
    }

    static int rows(Activity activity) {
        return ((ListView) activity.findViewById(R.id.itemList)).getAdapter().getCount();
    }

    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void pressOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void fillBank(Activity form, String bank, String account, String holder) {
        ((EditText) form.findViewById(R.id.editTextBank)).setText(bank);
        ((EditText) form.findViewById(R.id.editTextAccount)).setText(account);
        ((EditText) form.findViewById(R.id.editTextAccountName)).setText(holder);
    }

    static int drawableOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
