package com.teldelio.app;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

/**
 * Share popup for the level-friend flow, using the popup_level_friend layout. Each of its six
 * buttons, copy link, close, Line, Facebook, KakaoStory and KakaoTalk, gets a PopupLevelFriend
 * listener built with this activity. The back key cancels and finishes it with the
 * end_enter/end_exit transition.
 */
public class PopupLevelFriendActivity extends Activity {
	
	Button friendButton; 
	
	Button lineButton; 
	Button facebookButton;
	Button kakaoStoryButton;
	Button kakaoTalkButton;
	Button closeButton;

	private void initViews() {
		lineButton = (Button) findViewById(R.id.btnLine);
		facebookButton = (Button) findViewById(R.id.btnFacebook);
		kakaoStoryButton = (Button) findViewById(R.id.btnKakaostory);
		kakaoTalkButton = (Button) findViewById(R.id.btnKakaotalk);
		closeButton = (Button) findViewById(R.id.btnPopupClose);
		friendButton = (Button) findViewById(R.id.btnFriend);
		
		Typeface face = Typeface.createFromAsset(this.getAssets(),"fonts/bm.otf");
		
		// Only the copy-link button is given the bm.otf font.
		friendButton.setTypeface(face);
		
	}
	
	private void setListeners() {
		friendButton.setOnClickListener(new PopupLevelFriendCopyLinkListener(this));
		closeButton.setOnClickListener(new PopupLevelFriendCloseListener(this));
		lineButton.setOnClickListener(new PopupLevelFriendLineShareListener(this));
		facebookButton.setOnClickListener(new PopupLevelFriendFacebookShareListener(this));
		kakaoStoryButton.setOnClickListener(new PopupLevelFriendKakaoStoryShareListener(this));
		kakaoTalkButton.setOnClickListener(new PopupLevelFriendKakaoTalkShareListener(this));
	}
	
	@Override
	public void finish() {
		super.finish();
		// Plays end_enter/end_exit whenever the popup closes through finish, the back key
		// included.
		overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.popup_level_friend);
		initViews();
		setListeners();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			// 0 is Activity.RESULT_CANCELED, so a caller receiving the result sees a cancel.
			setResult(0);
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
