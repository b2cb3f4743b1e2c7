package com.teldelio.app.service;

import static com.teldelio.app.service.ServiceTestSupport.idle;
import static com.teldelio.app.service.ServiceTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.teldelio.app.AppTestSupport;
import com.teldelio.app.ChatInputActivity;
import com.teldelio.app.R;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.NetworkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChatPopupTest {
    private static final String GAME = "com.example.dragonrun";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.setUpPhoneAndServer();
        AppTestSupport.signIn(1001);
        AppPreferences.getInstance().setChatPopup(true);
    }

    /** The chat popup as PopupService starts it while the game runs. */
    private ChatPopupService openIcon() {
        Intent intent = new Intent(app, ChatPopupService.class).putExtra("GamePackage", GAME);
        return Robolectric.buildService(ChatPopupService.class, intent).create().startCommand(0, 1).get();
    }

    private static void touch(View view, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    private static void say(String message) {
        NetworkManager.getInstance().setChatMessage(GAME, "1.0", "0", "0", message);
    }

    /** A tap on the icon expands the chat room with its messages; the input button opens ChatInputActivity. */
    @Test
    public void iconExpandsToChatRoomAndOpensInput() {
        ChatPopupService popup = openIcon();
        assertEquals(View.GONE, popup.chatLayout.getVisibility());
        touch(popup.rootView, MotionEvent.ACTION_DOWN, 10);
        touch(popup.rootView, MotionEvent.ACTION_UP, 10);
        idle();
        assertEquals(View.VISIBLE, popup.chatLayout.getVisibility());
        assertEquals(3, popup.chatAdapter.getCount());
        assertEquals("같이 파티 하실 분 구해요", popup.chatAdapter.getItem(0).message);

        popup.inputButton.performClick();
        Intent input = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatInputActivity.class.getName(), input.getComponent().getClassName());
        assertEquals(GAME, input.getStringExtra("GamePackage"));
        assertTrue(shadowOf(popup).isStoppedBySelf());
    }

    /** The input sends the message and brings the popup back expanded, with the message on top. */
    @Test
    public void inputSendsMessageAndReturnsToExpandedPopup() {
        Intent intent = new Intent(app, ChatInputActivity.class).putExtra("GameName", "Dragon_Run").putExtra("GamePackage", GAME);
        ChatInputActivity input = Robolectric.buildActivity(ChatInputActivity.class, intent).setup().get();
        ((EditText) input.findViewById(R.id.editTextInput)).setText("보스 잡으러 가요");
        ((Button) input.findViewById(R.id.btnMessageSend)).performClick();
        idle();
        assertTrue(input.isFinishing());

        Intent back = started(ChatPopupService.class);
        assertTrue(back.getBooleanExtra("ClickEvent", false));
        ChatPopupService popup = Robolectric.buildService(ChatPopupService.class, back).create().startCommand(0, 1).get();
        idle();
        assertEquals(View.VISIBLE, popup.chatLayout.getVisibility());
        assertTrue(popup.layoutParams.height != 0 && popup.layoutParams.width != 0);
        assertEquals("보스 잡으러 가요", popup.chatAdapter.getItem(0).message);
    }

    /** Pull-down loads the newer messages; stopping at the list's end loads the older page. */
    @Test
    public void refreshLoadsNewerAndListEndLoadsOlder() {
        for (int i = 1; i <= 22; i++) {
            say("메시지 " + i);
        }
        ChatPopupService popup = openIcon();
        touch(popup.rootView, MotionEvent.ACTION_DOWN, 10);
        touch(popup.rootView, MotionEvent.ACTION_UP, 10);
        idle();
        assertEquals(20, popup.chatAdapter.getCount());
        assertEquals("메시지 22", popup.chatAdapter.getItem(0).message);

        say("새 메시지");
        touch(popup.chatList, MotionEvent.ACTION_DOWN, 0);
        touch(popup.chatList, MotionEvent.ACTION_MOVE, 40);
        touch(popup.chatList, MotionEvent.ACTION_MOVE, 80);
        touch(popup.chatList, MotionEvent.ACTION_UP, 80);
        idle();
        assertEquals(21, popup.chatAdapter.getCount());
        assertEquals("새 메시지", popup.chatAdapter.getItem(0).message);

        ListView list = popup.chatList.getRefreshableView();
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScroll(list, 15, 6, 21);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
        assertEquals(26, popup.chatAdapter.getCount());
        assertEquals("오늘 보스 잡으신 분?", popup.chatAdapter.getItem(25).message);
    }
}
