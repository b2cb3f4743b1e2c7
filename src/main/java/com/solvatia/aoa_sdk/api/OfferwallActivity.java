/*
 * Runs the offerwall screen, building its whole view tree in code from the TitleBanner passed in
 * the starting intent: a header bar with an inquiry and an exit button, and a two-tab host whose
 * tab content comes from two OfferwallTabController instances. Closing runs through broadcasts:
 * the exit button and a failed permission re-check send ACTION_FINISH, and the receiver registered
 * in onCreate routes it to onFinish, which finishes the activity. Token responses from
 * AoaHttpClient arrive in onResult and become messages to the activity's handler or an
 * invalid-value broadcast; invalid-value and reload-history broadcasts are likewise turned into
 * handler messages. onCreate must set context and style before createLayout runs, since every
 * builder reads them. onDestroy tears down the tabs, pending handler messages, the receiver and
 * the stored token, then notifies the SDK's close listener.
 */
package com.solvatia.aoa_sdk.api;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.solvatia.aoa_sdk.dialog.OfferwallTabController;
import com.solvatia.aoa_sdk.dialog.QuestionPopup;
import com.solvatia.aoa_sdk.model.TitleBanner;
import com.solvatia.aoa_sdk.network.AoaHttpClient;
import com.solvatia.aoa_sdk.network.RequestParam;
import com.solvatia.aoa_sdk.network.ResultListener;
import com.solvatia.aoa_sdk.util.AoaBroadcastReceiver;
import com.solvatia.aoa_sdk.util.FinishListener;
import com.solvatia.aoa_sdk.util.InvalidValueListener;
import com.solvatia.aoa_sdk.util.ReloadHistoryListener;
import com.solvatia.aoa_sdk.util.SdkUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferwallActivity extends Activity  implements View.OnClickListener, ResultListener, FinishListener, InvalidValueListener, ReloadHistoryListener
{
	/**
	 * Tab indices; addTabs adds the list tab first and the history tab second, so these values
	 * match the TabHost positions, and setupTabs opens TAB_ID_LIST first.
	 */
	public static final int TAB_ID_LIST = 0;
	public static final int TAB_ID_HISTORY = 1;

    /**
     * The tags are the indices as strings ("0" and "1"); each one names a TabSpec and is also
     * handed to its OfferwallTabController.
     */
    public static final String TAB_TAG_LIST = String.valueOf(TAB_ID_LIST);
    public static final String TAB_TAG_HISTORY = String.valueOf(TAB_ID_HISTORY);

	/**
	 * Assigned to this in onCreate; the layout builders, dialogs and permission checks all use it,
	 * so none of them may run before onCreate.
	 */
	Context context;
	AoaHttpClient apiClient;
    private ProgressDialog progressDialog;
	private TabHost tabHost;
	OfferwallTabController listFragment;
	OfferwallTabController historyFragment;
	private AoaBroadcastReceiver receiver;
	private AlertDialog permissionDialog;
    private View listTabView;					// 광고
    private View historyTabView;
    private TitleBanner style;

    private Button inquiryButton;
    private Button exitButton;

    /**
     * Request code used both when the app settings screen is launched and when its result returns
     * to onActivityResult.
     */
    public static final int REQ_PERMISSION = 2;

    /**
     * Static, so it outlives any single activity instance and the reporter is installed at most
     * once per process even when the activity is created again.
     */
    private static boolean crashReporterInstalled = false;

	public static void setCurrentTab(int tabIndex)
	{
	}

    /**
     * Returns true only when all three permissions are granted, and then dismisses a consent
     * dialog that is still showing. Otherwise it shows the consent dialog unless one is already
     * visible, so repeated calls never stack dialogs; the refuse button gets a
     * FinishDialogClickListener and the agree button an AgreeClickListener.
     */
    public boolean checkPermission()
	{
		boolean result = false;
		if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
				&& context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
		{
			result = true;
			if (permissionDialog != null && permissionDialog.isShowing())
				permissionDialog.dismiss();
		}
		else
		{
			if (permissionDialog == null || !permissionDialog.isShowing())
			{
				AlertDialog.Builder ab;

                // 생성자
                ab = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);

                ab.setMessage("AoA 광고 적립을 위해서는 사용자와 기기 식별을 위해 아래의 정보가 필요합니다. 동의를 클릭 하시면 권한 동의 팝업이 나타나며, 동의를 하셔야지 정상적인 이용이 가능합니다.\n\n-Device ID (전화 걸기 및 관리)\n-읽기/쓰기 (저장공간)\n-WiFi Mac Address (네트워크 State)\n-Google 광고 ID\n-Android ID\n\n동의하시겠습니까?");
                // Back press and outside taps cannot dismiss the dialog, so the user has to pick
                // one of the two buttons.
                ab.setCancelable(false);
                ab.setNegativeButton("거부", new FinishDialogClickListener(this));
                ab.setPositiveButton("동의", new AgreeClickListener(this));
				permissionDialog = ab.create();
				permissionDialog.show();
			}
		}
		return result;
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new ActivityHandler(this);

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        super.onActivityResult(requestCode, resultCode, data);
		// Runs when the user returns from the app settings screen opened in
		// onRequestPermissionsResult; if any of the three permissions is still missing, the
		// ACTION_FINISH broadcast closes this activity through onFinish.
		switch (requestCode)
		{
		case REQ_PERMISSION:
			if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
					|| context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
			{
				Intent intent =new Intent(AoaBroadcastReceiver.ACTION_FINISH);
				sendBroadcast(intent);
			}
		}
	}

	@Override
	public void onClick(View arg0)
	{
		// Matches by reference against the two buttons created in createLayout; clicks from any
		// other view are ignored.
		if (arg0 == inquiryButton)
		{
			QuestionPopup popup = new QuestionPopup(context);
			popup.show();
		}
		else if (arg0 == exitButton)
		{
			Intent intent = new Intent(AoaBroadcastReceiver.ACTION_FINISH);
			sendBroadcast(intent);
		}
	}

    /**
     * The root FrameLayout stacks the tinted background bar behind the vertical panel2, which
     * holds the header row and a weight-1 container for the TabHost. Sizes are given in dp and
     * multiplied by screen density, so the 101 dp bar is 202 px at density 2.0. Needs style to be
     * non-null.
     */
    private View createLayout()
	{
		FrameLayout panel1 = new FrameLayout(context);
		panel1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout bar1 = new LinearLayout(context);
        bar1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)(101 * getResources().getDisplayMetrics().density))); // 오퍼월 타이틀 높이
        // Any title image value other than brown, red or black falls through to the default
        // background.
        if (style.getTitleImage() == TitleBanner.TITLE_IMAGE_BROWN)
		{
            SdkUtils.setBackground(bar1, getClassLoader(), getResources(), "com/solvatia/aoa_sdk/res/bg_offerwall_top_brown.9.png", null, null);
		}
        else if (style.getTitleImage() == TitleBanner.TITLE_IMAGE_RED)
		{
            SdkUtils.setBackground(bar1, getClassLoader(), getResources(), "com/solvatia/aoa_sdk/res/bg_offerwall_top_red.9.png", null, null);
		}
        else if (style.getTitleImage() == TitleBanner.TITLE_IMAGE_BLACK)
		{
            SdkUtils.setBackground(bar1, getClassLoader(), getResources(), "com/solvatia/aoa_sdk/res/bg_offerwall_top_black.9.png", null, null);
		}
		else
		{
            SdkUtils.setBackground(bar1, getClassLoader(), getResources(), "com/solvatia/aoa_sdk/res/bg_offerwall_top.9.png", null, null);
        }
        panel1.addView(bar1);

        LinearLayout panel2 = new LinearLayout(context);
        panel2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		panel2.setOrientation(LinearLayout.VERTICAL);
		panel1.addView(panel2);

        LinearLayout bar2 = new LinearLayout(context);
		bar2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		bar2.setPadding((int)(20 * getResources().getDisplayMetrics().density), (int)(9 * getResources().getDisplayMetrics().density), (int)(10 * getResources().getDisplayMetrics().density), (int)(10 * getResources().getDisplayMetrics().density));
		bar2.setGravity(Gravity.CENTER);
		bar2.setOrientation(LinearLayout.HORIZONTAL);
		panel2.addView(bar2);

        inquiryButton = new Button(context);
        inquiryButton.setLayoutParams(new LinearLayout.LayoutParams((int)(65 * getResources().getDisplayMetrics().density), (int)(27 * getResources().getDisplayMetrics().density)));
		inquiryButton.setPadding(0, 0, 0, 0);
		inquiryButton.setText("문의하기");
        inquiryButton.setGravity(Gravity.CENTER);
		inquiryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        inquiryButton.setTextColor(SdkUtils.getColor("#34a6ff", "#ffffff"));
		inquiryButton.setTypeface(inquiryButton.getTypeface(), Typeface.BOLD);
        SdkUtils.setBackground(inquiryButton, getClassLoader(), getResources(), "com/solvatia/aoa_sdk/res/Q_bt.9.png", "com/solvatia/aoa_sdk/res/Q_bt_change.9.png", null);
		inquiryButton.setOnClickListener(this);
		bar2.addView(inquiryButton);

		TextView textView = new TextView(context);
		// Weight 1 lets the title take all the row width left over between the 65 dp inquiry
		// button and the 23 dp exit button.
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		textView.setPadding(0, 0, (int) (52 * getResources().getDisplayMetrics().density), 0);
        textView.setText(style.getTitle());
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		textView.setTextColor(Color.parseColor("#ffffff"));
		textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
		
		bar2.addView(textView);

        exitButton = new Button(context);
		exitButton.setLayoutParams(new LinearLayout.LayoutParams((int)(23 * getResources().getDisplayMetrics().density), (int)(23 * getResources().getDisplayMetrics().density)));
        SdkUtils.setBackground(exitButton, getClassLoader(), getResources(), "com/solvatia/aoa_sdk/res/btn_exit.png", "com/solvatia/aoa_sdk/res/btn_exit_change.png", null);
		exitButton.setOnClickListener(this);
		bar2.addView(exitButton);

		LinearLayout panel4 = new LinearLayout(context);
		// Weight 1 makes this container fill the height left below the header row.
		panel4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		panel2.addView(panel4);
		
		tabHost = new TabHost(context);
		tabHost.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		panel4.addView(tabHost);

        LinearLayout panel3 = new LinearLayout(context);
        panel3.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        panel3.setOrientation(LinearLayout.VERTICAL);
        tabHost.addView(panel3);
		
		// TabHost.setup() looks up its children by the ids android.R.id.tabs and
		// android.R.id.tabcontent, so these ids must be set before setupTabs runs.
		TabWidget tabWidget = new TabWidget(context);
		tabWidget.setId(android.R.id.tabs);
        tabWidget.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(39 * getResources().getDisplayMetrics().density)));
		tabWidget.setPadding((int)(20 * getResources().getDisplayMetrics().density), 0, (int)(20 * getResources().getDisplayMetrics().density), (int)(10 * getResources().getDisplayMetrics().density));
		tabWidget.setStripEnabled(false);
        panel3.addView(tabWidget);
		
		FrameLayout frameLayout = new FrameLayout(context);
		frameLayout.setId(android.R.id.tabcontent);
		frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		panel3.addView(frameLayout);
		
		// Called last, once the tab widget and content frame are attached to the TabHost.
		setupTabs();
		return panel1;
	}

    /**
     * Each call starts a new DataLoadThread with the given mode; the thread does the loading off
     * the UI thread.
     */
    final void loadData(int mode)
	{
		new DataLoadThread(this, mode).start();
	}

	private void addTab(View indicator, TabHost.TabContentFactory fragment, String tabName)
	{
		TabHost.TabSpec spec = tabHost.newTabSpec(tabName);
		spec.setIndicator(indicator);
		spec.setContent(fragment);
		tabHost.addTab(spec);
	}
	
	private void setupTabs()
	{
		// setup() must come before any addTab call, because adding tabs needs the tab widget and
		// content frame it finds.
		tabHost.setup();
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		addTabs();

		tabHost.setCurrentTab(TAB_ID_LIST);
	}

	/**
	 * The inner TextView is tagged "button" so addTabs can find it with findViewWithTag and set
	 * its label; the background asset passed as the last argument is the alternate state image for
	 * the tab.
	 */
	private View createTabButton()
	{
		LinearLayout yView = new LinearLayout(context);
		yView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));

		TextView textView = new TextView(context);
		textView.setTag("button");
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins((int)(1 * getResources().getDisplayMetrics().density), 0, (int)(1 * getResources().getDisplayMetrics().density), 0);
		textView.setLayoutParams(layoutParams);
        SdkUtils.setBackground(textView, getClassLoader(), getResources(), "com/solvatia/aoa_sdk/res/adList_bt.9.png", null, "com/solvatia/aoa_sdk/res/adList_bt_change.9.png");
		textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		textView.setTextColor(Color.parseColor("#ffffff"));
		textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
		yView.addView(textView);
		
		return yView;
	}
	
	private void addTabs()
	{
		listTabView = createTabButton();
		TextView listTabButton = (TextView)listTabView.findViewWithTag("button");
		listTabButton.setText("광고");

		listFragment = new OfferwallTabController(context, TAB_TAG_LIST);
		addTab(listTabView, listFragment, TAB_TAG_LIST);
		
		historyTabView = createTabButton();
		TextView historyTabButton = (TextView)historyTabView.findViewWithTag("button");
		historyTabButton.setText("참여이력");
		historyFragment = new OfferwallTabController(context, TAB_TAG_HISTORY);
		addTab(historyTabView, historyFragment, TAB_TAG_HISTORY);
	}

	/**
	 * Shows at most one loading dialog at a time; an exception from ProgressDialog.show is printed
	 * and swallowed, leaving progressDialog unchanged.
	 */
	final void showLoading()
	{
		if (progressDialog == null || !progressDialog.isShowing())
		{
			try
			{
				progressDialog = ProgressDialog.show(context, null, "Loading...", true, false);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Setting the field to null after dismissing lets the next showLoading create a fresh dialog.
	 */
	final void hideLoading()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			try
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds three form parameters in fixed order: gaId, ipAddr, androidId; the list is the same
	 * as OfferwallSdk.buildBaseParams produces.
	 */
	final ArrayList<RequestParam> buildDeviceParams()
	{
		ArrayList<RequestParam> formParams = new ArrayList<RequestParam>();
		
		RequestParam gaIdParam = new RequestParam();
		gaIdParam.argName = "gaId";
		gaIdParam.argValue = SdkUtils.getGaId(context);
		formParams.add(gaIdParam);
		
		gaIdParam = new RequestParam();
		gaIdParam.argName = "ipAddr";
		gaIdParam.argValue = SdkUtils.getIP();
		formParams.add(gaIdParam);
		
		gaIdParam = new RequestParam();
		gaIdParam.argName = "androidId";
		gaIdParam.argValue = SdkUtils.getAndroidId(context);
		formParams.add(gaIdParam);
		
		return formParams;
	}

	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);

		Tracker tracker;
		GoogleAnalytics ga = GoogleAnalytics.getInstance(this);
		tracker = ga.newTracker("UA-XXXXXXXX-X");

		// The reporter wraps the previous default handler, so an uncaught crash is reported and
		// then passed on to that handler. It is installed once per process.
		if (!crashReporterInstalled)
		{
			Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(tracker, Thread.getDefaultUncaughtExceptionHandler(), getApplicationContext()));
			crashReporterInstalled = true;
		}
		// Set before the HTTP client and the broadcast receiver are constructed, since both take
		// the context.
		context = this;
		apiClient = new AoaHttpClient(context, this);

		// 브로드 개시
		receiver = new AoaBroadcastReceiver(context);
		receiver.setOnFinishListener(this);
		// One receiver instance is registered for three actions, each paired with its listener set
		// just before.
		receiver.RegisterReceiver(receiver, AoaBroadcastReceiver.ACTION_FINISH);
		receiver.setOnInvalidValueListener(this);
		receiver.RegisterReceiver(receiver, AoaBroadcastReceiver.ACTION_INVAILD_VALUE);
		receiver.setOnReloadHistoryListener(this);
		receiver.RegisterReceiver(receiver, AoaBroadcastReceiver.ACTION_RELOAD_HISTORY);

        // Read before createLayout, which dereferences style for the title image and title text.
        style = (TitleBanner) getIntent().getSerializableExtra("style");
        setContentView(createLayout());
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		if (listFragment != null)
			listFragment.onDestroy();

		if (historyFragment != null)
			historyFragment.onDestroy();
		
        // Pending handler callbacks and messages are dropped so none reach the destroyed activity.
        apiClient.removeListener(null);
		handler.removeCallbacksAndMessages(null);
		
		receiver.UnregisterReceiver(receiver);
		// The stored token is removed on close; ShowOfferwall also clears it before opening, so
		// each session fetches its own token.
		SdkUtils.clearPref_Token(this);

		// getInstance creates the singleton if needed, so only a missing close listener skips the
		// onClose callback.
		if (OfferwallSdk.getInstance(this).GetOnEventListener() != null)
			OfferwallSdk.getInstance(this).GetOnEventListener().onClose();

	}

	@Override
	public void onFinish() // 브로드 캐스트 레시버를 상속받는 클래스에서 알림을 받을 녀석
	{
		finish(); // 액티비티 종료
	}

	@Override
	public void onInvalidValue(int responceCode)
	{
		// The response code travels as arg1 with what 5 so the handler, not the broadcast
		// callback, does the follow-up work.
		Message msg = new Message();

		msg.arg1 = responceCode;
		msg.what = 5;

		handler.sendMessage(msg);
	}
	
	@Override
	public void onReloadHistory()
	{
		handler.sendEmptyMessage(6);

	}
	/**
	 * Grant results are compared with 0, the value of PERMISSION_GRANTED. When any is denied and
	 * the system would show no rationale for any of the three permissions, the app settings screen
	 * opens for result, and its return is checked in onActivityResult. When all are granted
	 * nothing further happens here.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case REQ_PERMISSION: {
				if (grantResults.length > 0 && grantResults[0] == 0 && grantResults[1] == 0 && grantResults[2] == 0) {
				}
				else
				{
					// context is this activity, so the casts only expose Activity methods on the
					// same object.
					if (!((Activity)context).shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)
							&& !((Activity)context).shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
							&& !((Activity)context).shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.setData(Uri.parse("package:" + context.getPackageName()));
						((Activity) context).startActivityForResult(intent, REQ_PERMISSION);
					}
				}
				break;
			}
		}
	}

	/**
	 * Only token responses are handled; results for any other method are ignored. Message 92 is
	 * sent before the code is examined. Code 1 stores the token and status, then sends message 4;
	 * codes 980, 1000 and 1002 broadcast ACTION_INVAILD_VALUE with the code in "resState", which
	 * this activity's receiver is registered for; any other code sends message 99.
	 */
	@Override
	public void onResult(int method, int responseCode, Object result)
	{
		if (method == AoaHttpClient.REQ_AOA_GET_TOKEN)
		{
			handler.sendEmptyMessage(92);

			if (responseCode == 1)
			{
				try
				{
                    // A null result makes the JSONObject constructor throw NullPointerException,
                    // caught below, so neither the token nor message 4 is set.
                    JSONObject rootObj = new JSONObject((String) result);
                    SdkUtils.setPref_Token(context, rootObj.optString("token", ""));
                    // Status becomes false only for "0" or a missing field:
                    // {"token":"abc","status":"1"} stores token "abc" and status true, while
                    // {"token":"abc"} stores status false.
                    SdkUtils.setPref_Status(context, "0".equals(rootObj.optString("status", "0")) ? false : true);
					handler.sendEmptyMessage(4);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				catch (NullPointerException e)
				{
					e.printStackTrace();
				}
			}
			else if (responseCode == 980 || responseCode == 1000 || responseCode == 1002)
			{
				Intent intent = new Intent(AoaBroadcastReceiver.ACTION_INVAILD_VALUE);
				intent.putExtra("resState", responseCode);
				sendBroadcast(intent);
			}
			else
			{
				handler.sendEmptyMessage(99);
			}
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Sent on every resume, including the return from the app settings screen.
		handler.sendEmptyMessage(1);
	}
}
