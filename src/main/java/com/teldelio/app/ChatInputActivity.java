/*
 * Text input screen for chatting about one game. It is opened with the GameName, GamePackage,
 * XPoint and YPoint extras. onCreate picks a portrait or landscape layout from the display size,
 * applies fonts, wires the send and close buttons, shows the game name as the title, forces the
 * soft keyboard up and may show a guide toast tracked in AppPreferences. Back starts
 * ChatPopupService with the same extras plus ClickEvent true, then finishes, so the game and the
 * position go back to the service.
 */
package com.teldelio.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.service.ChatPopupService;

public class ChatInputActivity extends Activity {
	TextView titleView;
	
	EditText inputField;
	Button sendButton;
	Button closeButton;
	
	String gameName;
	String gamePackage;
	
	/**
	 * The popup position, passed unchanged from the launching intent back to ChatPopupService; 0
	 * when the extra is missing.
	 */
	int xPoint = 0;
	int yPoint = 0;
	
	
	public void initView() {
		sendButton = (Button)findViewById(R.id.btnMessageSend);
		closeButton = (Button)findViewById(R.id.btnChatClose);
		titleView = (TextView)findViewById(R.id.textChatTitle);
		inputField = (EditText)findViewById(R.id.editTextInput);
		
		Typeface fontBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/NotoSans-Medium.otf");
		Typeface fontLight = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/NotoSans-DemiLight.otf");
		titleView.setTypeface(fontBold);
		sendButton.setTypeface(fontBold);
		inputField.setTypeface(fontLight);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
		// Portrait when width is less than height, e.g. 1080x1920 picks the vertical layout; a
		// square display gets the landscape one.
		if(metrics.widthPixels < metrics.heightPixels) {
			setContentView(R.layout.activity_chatinput_vertical);
		}
		else {
			setContentView(R.layout.activity_chatinput);
		}
		
		initView();
		setBtnClickListener();
		
		Intent chatIntent = getIntent();
		gameName = chatIntent.getStringExtra("GameName");
		gamePackage = chatIntent.getStringExtra("GamePackage");
		xPoint = chatIntent.getIntExtra("XPoint", 0);
		yPoint = chatIntent.getIntExtra("YPoint", 0);
		
		// Needs the GameName extra; e.g. "Some_Game" is shown as "Some Game", and newlines also
		// become spaces.
		String title = gameName.replace("_", " ").replace("\n", " ");
		titleView.setText(title);
		
		inputField.requestFocus();
		// The keyboard is forced visible so typing can start without tapping the field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		// The guide toast is shown for the first ten openings only
		int chat_no = AppPreferences.getInstance().getChatOffGuide();
		// The counter runs from 0 to 9 while toasts show; after the tenth opening it is stored as
		// 10 and the check fails from then on.
		if(chat_no < 10 ) {
			Toast toast = Toast.makeText(this, R.string.chat_input_waring, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.show();
			chat_no++;
			AppPreferences.getInstance().setChatOffGuide(chat_no);
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	if(event.getAction() == KeyEvent.ACTION_DOWN) {
        		// The service is started before finish, so it gets the game and position while
        		// this activity's fields are still set.
        		serviceChatStart();
    			finish();
    			
    			return true;
    		}
        	break;
        }
        return super.onKeyDown(keyCode, event);
	}
	
	
	public void serviceChatStart() {
		Intent sdkIntent = new Intent(getApplicationContext(), ChatPopupService.class);
		sdkIntent.putExtra("GameName", gameName);
		sdkIntent.putExtra("GamePackage", gamePackage);
		sdkIntent.putExtra("ClickEvent", true);
		sdkIntent.putExtra("XPoint", xPoint);
		sdkIntent.putExtra("YPoint", yPoint);
		getApplicationContext().startService(sdkIntent);
	}
	
	
	public void setBtnClickListener() {
		sendButton.setOnClickListener(new ChatSendClickListener(this));
		closeButton.setOnClickListener(new ChatCloseClickListener(this));
	}
}
