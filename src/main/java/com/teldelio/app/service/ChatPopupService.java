/*
 * Runs a floating chat overlay for a game. onCreate inflates the popup, adds it as a window
 * through WindowManager, binds the views and listeners and clears any chat data; onStartCommand
 * then names the game from its package label and places the window at the stored position.
 * toggleMinimize switches between an intro icon and a chat panel: it saves the icon's position and
 * size before opening the panel and restores them on closing, while cycleSize resizes an open
 * panel. Both size methods read screenWidth and screenHeight, which only onStartCommand sets, so
 * they depend on a start command having run. onDestroy stores the icon position, removes the
 * window and puts back the previous crash handler.
 */
package com.teldelio.app.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelio.app.ChatInputActivity;
import com.teldelio.app.R;
import com.teldelio.app.adapter.ChatAdapter;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.ServiceManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Comparator;

public class ChatPopupService extends Service {
	/**
	 * Default handler that was in place before onCreate installed ChatUncaughtHandler; onDestroy
	 * restores it.
	 */
	Thread.UncaughtExceptionHandler defaultExceptionHandler;
	
	RelativeLayout chatLayout;
	Button inputButton, closeButton, sizeButton, exitButton, chatroomButton, friendButton, clanButton;
	ImageView introIcon;
	TextView titleText, readyText;
	PullToRefreshListView chatList;
	ChatAdapter chatAdapter;
	
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	
	View rootView;
	
	boolean tapPending = true, guideShown = false;
	
	String gamePackage, gameName;
	
	float touchX, touchY;
	
	int lastX, lastY;
	/**
	 * Position and size of the icon window, captured when the panel opens and restored when it
	 * closes; savedX and savedY are also what onDestroy stores and what openChatInput passes on.
	 */
	private int savedX = 0, savedY = 0, savedWidth, savedHeight;
	
	/**
	 * Display size in pixels, set in onStartCommand and zero until then.
	 */
	private int screenWidth, screenHeight;
	
	/**
	 * sizeStep cycles 0, 1, 2 and selects the panel divisor 1.5, 1 or 2; tabIndex 0, 1, 2 selects
	 * the chatroom, friend or clan tab in updateTabs.
	 */
	int sizeStep = 0, tabIndex = 0;
	
	/**
	 * Despite the name, this is true while the chat panel is open and false while only the intro
	 * icon shows; toggleMinimize flips it and onDestroy reads it.
	 */
	boolean minimized = false;
	
	boolean chatOffGuideShown = false;
	
	private final int MODE_ZERO = 0, MODE_ONE = 1, MODE_TWO = 2;
	/**
	 * Sent to ChatLoadTask as its decimal string, "1".
	 */
	int loadMode = MODE_ONE;
	int scrollMode = MODE_TWO;
	int refreshMode = MODE_ONE;
	boolean atListEnd = false;
	
	//========================================================================================================
	
	public Comparator timeComparator = new ChatTimeComparator(this);
	
	//========================================================================================================
	
	private void setupClickListeners() {
		// Each listener is built around this service instance. The buttons stay null until
		// bindViews has run, so onCreate calls this method after it.
		inputButton.setOnClickListener(new ChatInputClickListener(this));
		closeButton.setOnClickListener(new HidePopupClickListener(this));
		chatroomButton.setOnClickListener(new ChatroomTabClickListener(this));
		friendButton.setOnClickListener(new FriendTabClickListener(this));
		clanButton.setOnClickListener(new ClanTabClickListener(this));
		sizeButton.setOnClickListener(new SizeClickListener(this));
		exitButton.setOnClickListener(new ExitClickListener(this));
	}
	
	/**
	 * Looks up the popup's widgets, gives the list a new adapter with refresh and scroll
	 * listeners, and applies two fonts from the app assets. setupClickListeners, cycleSize,
	 * updateTabs and toggleMinimize all dereference these fields, so onCreate runs this first.
	 */
	private void bindViews(View v) {
		chatLayout = (RelativeLayout) v.findViewById(R.id.layoutChatMain);
		inputButton = (Button) v.findViewById(R.id.btnInputText);
		closeButton = (Button) v.findViewById(R.id.btnChatClose);
		sizeButton = (Button) v.findViewById(R.id.btnSetting);
		exitButton = (Button) v.findViewById(R.id.btnSetting2);
		chatroomButton = (Button) v.findViewById(R.id.btnChatroom);
		friendButton = (Button) v.findViewById(R.id.btnFriend);
		clanButton = (Button) v.findViewById(R.id.btnClan);
		introIcon = (ImageView) v.findViewById(R.id.imgIntroIcon);
		titleText = (TextView) v.findViewById(R.id.textChatTitle);
		readyText = (TextView) v.findViewById(R.id.textReady);
		chatList = (PullToRefreshListView) v.findViewById(R.id.listChat);
		
		chatAdapter = new ChatAdapter(getApplicationContext());
		chatList.setAdapter(chatAdapter);
		chatList.setOnRefreshListener(new ChatRefreshListener(this));
		chatList.setOnScrollListener(new ChatScrollListener(this));
		
		Typeface tfBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/NotoSans-Medium.otf");
		Typeface tfDemiLight = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/NotoSans-DemiLight.otf");
		
		titleText.setTypeface(tfBold);
		readyText.setTypeface(tfBold);
		chatroomButton.setTypeface(tfBold);
		friendButton.setTypeface(tfBold);
		clanButton.setTypeface(tfBold);
		inputButton.setTypeface(tfDemiLight);
		sizeButton.setTypeface(tfDemiLight);
		exitButton.setTypeface(tfDemiLight);
	}
	
	/**
	 * Advances sizeStep and resizes the open panel along the longer screen axis only, leaving the
	 * other dimension at -1, which is MATCH_PARENT. Example on a 1920x1080 landscape screen: from
	 * step 1 the next call gives step 2 and scale 2, so the window is 960 wide and full height;
	 * the call after that wraps to step 0, giving 1280 wide.
	 */
	final void cycleSize() {
		sizeStep++;
		if(sizeStep == 3) sizeStep = 0;
		
		float scale = 1;
		// toggleMinimize uses this same mapping, so changing one without the other makes a freshly
		// opened panel a different size from one set here.
		if(sizeStep == 0) scale = 1.5f;
		else if(sizeStep == 1) scale = 1;
		else if(sizeStep == 2) scale = 2;
		
		float width = -1;
		float height = -1;
		
		if(screenWidth > screenHeight) width = screenWidth / scale;
		else height = screenHeight / scale;
		
		layoutParams.width = (int)width;
		layoutParams.height = (int)height;
		
		// The inner layout gets the window's size so the panel fills it; updateViewLayout then
		// applies the new window params.
		RelativeLayout.LayoutParams lp =  new RelativeLayout.LayoutParams((int)width, (int)height);
		chatLayout.setLayoutParams(lp);
		windowManager.updateViewLayout(rootView, layoutParams);
	}
	
	/**
	 * Colours the selected tab light and the other two dark. Tab 0 then starts a chat load; tabs 1
	 * and 2 show their placeholder text and hide the list. Any other tabIndex changes nothing.
	 */
	final void updateTabs() {
		switch(tabIndex) {
		case 0:
			chatroomButton.setBackgroundColor(Color.rgb(56, 56, 80));
			friendButton.setBackgroundColor(Color.rgb(38, 38, 56));
			clanButton.setBackgroundColor(Color.rgb(38, 38, 56));
			chatroomButton.setTextColor(Color.rgb(232, 232, 232));
			friendButton.setTextColor(Color.rgb(66, 66, 80));
			clanButton.setTextColor(Color.rgb(66, 66, 80));
			
			readyText.setVisibility(View.GONE);
			
			new ChatLoadTask(this).execute(String.valueOf(loadMode));
		break;
		case 1:
			chatroomButton.setBackgroundColor(Color.rgb(38, 38, 56));
			friendButton.setBackgroundColor(Color.rgb(56, 56, 80));
			clanButton.setBackgroundColor(Color.rgb(38, 38, 56));
			chatroomButton.setTextColor(Color.rgb(66, 66, 80));
			friendButton.setTextColor(Color.rgb(232, 232, 232));
			clanButton.setTextColor(Color.rgb(66, 66, 80));
			
			readyText.setVisibility(View.VISIBLE);
			readyText.setText(R.string.chat_friend_ready);
			chatList.setVisibility(View.GONE);
		break;
		case 2:
			chatroomButton.setBackgroundColor(Color.rgb(38, 38, 56));
			friendButton.setBackgroundColor(Color.rgb(38, 38, 56));
			clanButton.setBackgroundColor(Color.rgb(56, 56, 80));
			chatroomButton.setTextColor(Color.rgb(66, 66, 80));
			friendButton.setTextColor(Color.rgb(66, 66, 80));
			clanButton.setTextColor(Color.rgb(232, 232, 232));
			
			readyText.setVisibility(View.VISIBLE);
			readyText.setText(R.string.chat_clan_ready);
			chatList.setVisibility(View.GONE);
		break;
		}
	}
	
	/**
	 * Opens the panel when only the icon is shown and closes it otherwise, then pushes the changed
	 * window params.
	 */
	final void toggleMinimize() {
		if(!minimized) {
			// These decide which half of the screen the icon is in, and so which edge the panel
			// docks to.
			lastX = layoutParams.x;
			lastY = layoutParams.y;
			
			savedX = lastX;
			savedY = lastY;
			savedWidth = layoutParams.width;
			savedHeight = layoutParams.height;
			
			float scale = 1;
			if(sizeStep == 0) scale = 1.5f;
			else if(sizeStep == 1) scale = 1;
			else if(sizeStep == 2) scale = 2f;
			
			// In landscape the panel docks to the left or right edge, in portrait to the top or
			// bottom. Example: width 1920, sizeStep 0, icon at x 1200. Since 1200 >= 960, the
			// panel width is 1920/1.5 = 1280, so x = 1920 - 1280 = 640 and the panel's right side
			// meets the screen edge.
			if(screenWidth > screenHeight) {
				if(lastX >= screenWidth / 2) {
					float nWidth = screenWidth / scale;
					layoutParams.x = screenWidth - (int)nWidth;
					layoutParams.y = 0;
				} else {
					layoutParams.x = 0;
					layoutParams.y = 0;
				}
			} else {
				if(lastY >= screenHeight / 2) {
					layoutParams.x = 0;
					
					float nHeight = screenHeight / scale;
					layoutParams.y = screenHeight - (int)nHeight;
				} else {
					layoutParams.x = 0;
					layoutParams.y = 0;
				}
			}
			
			float width = -1;
			float height = -1;
			
			if(screenWidth > screenHeight) width = screenWidth / scale;
			else height = screenHeight / scale;
			
			layoutParams.width = (int)width;
			layoutParams.height = (int)height;
			
			introIcon.setVisibility(View.GONE);
			chatLayout.setVisibility(View.VISIBLE);
			
			RelativeLayout.LayoutParams lp =  new RelativeLayout.LayoutParams((int)width, (int)height);
			chatLayout.setLayoutParams(lp);
			
			// Only the chatroom tab loads messages on opening; the other tabs keep their
			// placeholder.
			if(tabIndex == 0) new ChatLoadTask(this).execute(String.valueOf(loadMode));
			
			// guideShown limits the warning toast to once per service instance, and the stored
			// counter limits it to ten overall. With a stored value of 9, the toast shows once
			// more and the counter becomes 10, after which this code no longer shows it.
			if(!guideShown) {
				guideShown = true;
				
				int chatOffGuide = AppPreferences.getInstance().getChatOffGuide();
				if(chatOffGuide < 10) {
					Toast.makeText(getApplicationContext(), R.string.chat_waring, Toast.LENGTH_LONG).show();
					AppPreferences.getInstance().setChatOffGuide(chatOffGuide + 1);
				}
			}
		} else {
			// Closing restores exactly the icon position and size captured when the panel opened.
			layoutParams.x = savedX;
			layoutParams.y = savedY;
			layoutParams.width = savedWidth;
			layoutParams.height = savedHeight;
			
			introIcon.setVisibility(View.VISIBLE);
			chatLayout.setVisibility(View.GONE);
			
			// Closing discards the loaded messages in both ServiceManager and the adapter, so the
			// next opening starts from an empty list.
			ServiceManager.getInstance().resetChatData();
			chatAdapter.clear();
			chatAdapter.notifyDataSetChanged();
		}
		
		// Flipped after both branches so that each branch reads the old state.
		minimized = !minimized;
		
		windowManager.updateViewLayout(rootView, layoutParams);
	}
	
	/**
	 * A service context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and CLEAR_TASK also
	 * clears any existing task for it. The icon position savedX and savedY is sent, not the docked
	 * panel position.
	 */
	final void openChatInput() {
		Intent intent = new Intent(getApplicationContext(), ChatInputActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("GameName", gameName);
		intent.putExtra("GamePackage", gamePackage);
		intent.putExtra("XPoint", savedX);
		intent.putExtra("YPoint", savedY);
		startActivity(intent);
	}
	
	//========================================================================================================
	
	private View.OnTouchListener touchListener = new ChatTouchListener(this);
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// The previous default handler is kept so onDestroy can restore it.
		defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new ChatUncaughtHandler(this));
		
		// Gives the preferences singleton a context before the later reads and writes in this
		// service.
		AppPreferences.getInstance().setContext(getApplicationContext());
		
		//read layout
		LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
		// Inflated without a parent because the root view goes straight to the window manager.
		rootView = inflater.inflate(R.layout.popup_chat_view, null);
		
		//layout params
		layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, 
				WindowManager.LayoutParams.WRAP_CONTENT, 
                WindowManager.LayoutParams.TYPE_PHONE, 
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
		// TOP|LEFT gravity makes layoutParams.x and y offsets from the screen's top-left corner,
		// which the docking and clamping arithmetic assumes. FLAG_NOT_FOCUSABLE keeps key focus
		// with the app beneath the overlay.
		layoutParams.gravity = Gravity.TOP|Gravity.LEFT;
		
		//add to window
		windowManager = (WindowManager) getSystemService("window");
		// The window exists from here on, before the views are bound; onDestroy removes it.
		windowManager.addView(rootView, layoutParams);
		
		//listener
		rootView.setOnTouchListener(touchListener);
		
		//variables
		bindViews(rootView);
		setupClickListeners();
		
		//initialize
		ServiceManager.getInstance().resetChatData();
		// A new instance starts with no chat data and an empty list.
		chatAdapter.clear();
	}
	
	@Override
	public void onDestroy() {
		// The stored position is always the icon's. While the panel is open, layoutParams holds a
		// docked position, so the saved icon position is written instead.
		if(!minimized) {
			AppPreferences.getInstance().setChatXPosition(layoutParams.x);
			AppPreferences.getInstance().setChatYPosition(layoutParams.y);
		} else {
			AppPreferences.getInstance().setChatXPosition(savedX);
			AppPreferences.getInstance().setChatYPosition(savedY);
		}
		
		// The window manager is looked up again if it is null, and the popup is removed only if
		// one was inflated, so the window does not outlive the service.
		if(windowManager == null)
			windowManager = (WindowManager) getSystemService("window");
		if(rootView != null) windowManager.removeView(rootView);
		
		// The previous handler is restored only while ChatUncaughtHandler is still installed, so a
		// handler set later by other code is left in place.
		if(Thread.getDefaultUncaughtExceptionHandler() instanceof ChatUncaughtHandler)
			Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler);
		
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		
		gamePackage = intent.getStringExtra("GamePackage");
		
		PackageManager pm = getPackageManager();
		
        try {
            // The app label becomes the title, with spaces first turned into underscores and then
            // line breaks into spaces. Example: "My\nGame Two" becomes "My Game_Two". An unknown
            // package leaves an empty name.
            gameName = (String) pm.getPackageInfo(gamePackage.trim(), PackageManager.GET_META_DATA).applicationInfo.loadLabel(pm);
            gameName = gameName.replace(" ", "_");
            gameName = gameName.replace("\n", " ");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            gameName = "";
        }
        
        // The stored position below overwrites these intent coordinates.
        layoutParams.x = intent.getIntExtra("XPoint", 0);
        layoutParams.y = intent.getIntExtra("YPoint", 0);
        
        titleText.setText(gameName);
		
		int prevX = AppPreferences.getInstance().getChatXPosition();
		int prevY = AppPreferences.getInstance().getChatYPosition();
		
		DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		
		// A stored point beyond the current screen resets both coordinates to the top-left corner.
		// Example: x 1500 saved in landscape and read on a 1080-wide portrait screen gives (0, 0).
		if(prevX > screenWidth) { prevX = 0; prevY = 0; }
		if(prevY > screenHeight) { prevY = 0; prevX = 0; }
		
		layoutParams.x = prevX;
		layoutParams.y = prevY;
		
		// The saved and last positions both start at the placed point, so toggleMinimize and
		// onDestroy have an icon position before the first toggle.
		savedX = layoutParams.x;
		savedY = layoutParams.y;
		
		lastX = layoutParams.x;
		lastY = layoutParams.y;
		
		// Expands only now that the screen size and the stored position are set.
		if(intent.getBooleanExtra("ClickEvent", false))
			toggleMinimize();
		
		windowManager.updateViewLayout(rootView, layoutParams);
		
		// Not sticky: if the system kills the service, it is not recreated until something starts
		// it again.
		return START_NOT_STICKY;
	}
}
