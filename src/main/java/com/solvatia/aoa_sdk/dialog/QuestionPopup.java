/*
 * Builds a full-screen inquiry form as a dialog, entirely in code, where the user picks a
 * campaign, enters a reply email and writes a message. It then exchanges requests with the server
 * through AoaHttpClient, with this dialog as the listener. The constructor builds the views, posts
 * message 1 to the InquiryHandler and sends an analytics screen view. The listener objects wired
 * in buildView, the request thread started by startRequest, and onResult all share three pieces of
 * state: the campaign list ads, the selected index and the two input fields. onResult fills ads
 * from the list response, and buildParams later reads ads, selectedIndex and the input fields to
 * form the post request.
 */
package com.solvatia.aoa_sdk.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.solvatia.aoa_sdk.model.Campaign;
import com.solvatia.aoa_sdk.network.AoaHttpClient;
import com.solvatia.aoa_sdk.network.RequestParam;
import com.solvatia.aoa_sdk.network.ResultListener;
import com.solvatia.aoa_sdk.util.AoaBroadcastReceiver;
import com.solvatia.aoa_sdk.util.SdkUtils;

/**
 * Implementing ResultListener lets the AoaHttpClient created in the constructor hand every
 * response back to onResult on this instance.
 */
public class QuestionPopup extends Dialog implements View.OnClickListener, ResultListener {

	/**
	 * Kept for view creation, density lookups, resource loading, the progress dialog and the
	 * broadcasts sent from onResult.
	 */
	Context context;
	/**
	 * Stays null until a list response containing an "ads" array arrives. After that it holds the
	 * parsed campaigns followed by one extra entry that onResult adds at the end.
	 */
	ArrayList<Campaign> ads = null;
	/**
	 * -1 means no campaign is chosen. buildParams needs a value between 0 and ads.size() - 1,
	 * because it indexes ads directly.
	 */
	int selectedIndex = -1;
	AoaHttpClient apiClient;
	/**
	 * This is non-null while a progress dialog created by showProgress exists. hideProgress sets
	 * it back to null after dismissing.
	 */
	private ProgressDialog progressDialog;
	/**
	 * A field initializer creates this before the constructor body runs, so the constructor can
	 * already post to it. The constructor and onResult communicate with it only through integer
	 * message codes.
	 */
	Handler handler = new InquiryHandler(this);

	TextView serviceNameView;
	EditText emailInput;
	EditText contentInput;

	/**
	 * The order of steps matters here. The window feature is requested, then the content is set,
	 * then the window is resized. At this point selectedIndex is still -1 and ads is null, so
	 * buildView takes its no-selection branch.
	 */
	public QuestionPopup(Context context) {
		super(context);
		this.context = context;

		// Passing this as the listener routes results into onResult below.
		apiClient = new AoaHttpClient(this.context, this);
		// Android only accepts window features before content is added, so this must stay ahead of
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(buildView());
		
		// The window is made full screen with no dim and a transparent background, so the
		// translucent black background of the root view is what shades the screen behind the form.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCancelable(true);
		
		// The message is queued rather than handled inline, so InquiryHandler processes it after
		// the constructor has finished.
		handler.sendEmptyMessage(1);
		
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
		// Every construction creates a fresh tracker from the shared GoogleAnalytics instance and
		// sends one screen-view hit. The screen name is built from the host package name.
		Tracker tracker = analytics.newTracker("UA-XXXXXXXX-X");
		tracker.setScreenName(context.getPackageName() + " QuestionPopup");
		tracker.enableAdvertisingIdCollection(true);
		
		tracker.enableExceptionReporting(true);
		// The session timeout is given in seconds, so 300 means five minutes.
		tracker.setSessionTimeout(300);
		// The user id stored in SdkUtils preferences is attached as the uid field of the hit.
		tracker.set("&uid", String.valueOf(SdkUtils.getPref_UserInfoUserId(context)));
		tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * Builds the layout in three bands: a header band with the close button and help text, the
	 * input fields, and a bottom band with the notice and the submit button. Every size is written
	 * in dp and converted to pixels by multiplying by the display density and truncating to int.
	 * For example, 500 dp at density 1.5 gives 750 px, and 12 dp at density 1.5 gives 18 px.
	 */
	private View buildView() {
		
		LinearLayout root = new LinearLayout(context);
		LayoutParams lRoot = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		root.setLayoutParams(lRoot);
		root.setBackgroundColor(Color.parseColor("#bf000000"));
		root.setGravity(Gravity.CENTER);
		root.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout base = new LinearLayout(context);
		// The card has a fixed height of 500 dp. The header band is fixed at 120 dp, and the
		// inputs and bottom bands split the rest because each has weight 1.
		LinearLayout.LayoutParams lBase = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(500 * context.getResources().getDisplayMetrics().density));
		lBase.setMargins((int)(12 * context.getResources().getDisplayMetrics().density), 0, (int)(12 * context.getResources().getDisplayMetrics().density), 0);
		base.setLayoutParams(lBase);
		// Backgrounds are loaded by classpath path through this class's class loader, not from
		// Android resource ids.
		SdkUtils.setBackground(base, getClass().getClassLoader(), context.getResources(), "com/solvatia/aoa_sdk/res/bg_white_roundbox.9.png", null, null);
		base.setGravity(Gravity.CENTER);
		base.setOrientation(LinearLayout.VERTICAL);
		root.addView(base);
			
		
		LinearLayout exitWrapper = new LinearLayout(context);
		LayoutParams lExitWrapper = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(120 * context.getResources().getDisplayMetrics().density));
		exitWrapper.setLayoutParams(lExitWrapper);
		SdkUtils.setBackground(exitWrapper, getClass().getClassLoader(), context.getResources(), "com/solvatia/aoa_sdk/res/bg_gray_roundbox_02.9.png", null, null);
		exitWrapper.setOrientation(LinearLayout.VERTICAL);
		base.addView(exitWrapper);
			Button btnExit = new Button(context);
			LinearLayout.LayoutParams lBtnExit = new LinearLayout.LayoutParams((int)(23 * context.getResources().getDisplayMetrics().density), (int)(23 * context.getResources().getDisplayMetrics().density));
			btnExit.setLayoutParams(lBtnExit);
			// Copies the 23 by 23 dp size from btnExit's params, then adds a 12 dp top margin and
			// a 9 dp end margin. Gravity.END and Gravity.START exist only from API 14, which is
			// why every alignment here has a LEFT or RIGHT fallback.
			LinearLayout.LayoutParams lWrapper = new LinearLayout.LayoutParams(btnExit.getLayoutParams());
			lWrapper.setMargins(0, (int)(12 * context.getResources().getDisplayMetrics().density), (int)(9 * context.getResources().getDisplayMetrics().density), 0);
			if (Build.VERSION.SDK_INT >= 14) {
				lWrapper.gravity = Gravity.END | Gravity.TOP;
			} else {
				lWrapper.gravity = Gravity.RIGHT | Gravity.TOP;
			}
			btnExit.setLayoutParams(lWrapper);
			SdkUtils.setBackground(btnExit, getClass().getClassLoader(), context.getResources(), "com/solvatia/aoa_sdk/res/btn_exit_02.png", "com/solvatia/aoa_sdk/res/btn_exit_02_change.png", null);
			// Closing goes through a separate listener object that holds this popup, not through
			// the onClick method below.
			btnExit.setOnClickListener(new CloseDialogListener(QuestionPopup.this));
			exitWrapper.addView(btnExit);
			
			LinearLayout infoTexts = new LinearLayout(context);
			// Weight 1 lets the help text take all of the 120 dp header band that the close button
			// leaves free.
			LinearLayout.LayoutParams lInfo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
			infoTexts.setLayoutParams(lInfo);
			infoTexts.setPadding((int)(30 * context.getResources().getDisplayMetrics().density), 0, (int)(30 * context.getResources().getDisplayMetrics().density), 0);
			infoTexts.setGravity(Gravity.CENTER);
			infoTexts.setOrientation(LinearLayout.VERTICAL);
			exitWrapper.addView(infoTexts);
				TextView header = new TextView(context);
				LayoutParams lHeader = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				header.setLayoutParams(lHeader);
				if (Build.VERSION.SDK_INT >= 14) {
					header.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
				} else {
					header.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				}
				header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				header.setTextColor(Color.parseColor("#424242"));
				header.setTypeface(header.getTypeface(), Typeface.BOLD);
				header.setText("문의 전 확인사항");
				infoTexts.addView(header);
				
				TextView helpText = new TextView(context);
				LayoutParams lHelpText = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				helpText.setLayoutParams(lHelpText);
				MarginLayoutParams wHelpText = new MarginLayoutParams(helpText.getLayoutParams());
				wHelpText.setMargins(0, (int)(6 * context.getResources().getDisplayMetrics().density), 0, 0);
				helpText.setLayoutParams(wHelpText);
				if (Build.VERSION.SDK_INT >= 14) {
					helpText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
				} else {
					helpText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				}
				helpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				helpText.setTextColor(Color.parseColor("#424242"));
				helpText.setText("1.이미 해당 과제를 수행했던 이력이 있나요?\n"
						+ "2.과제의 단계를 전부 수행하셨나요?\n"
						+ "3.이미 보상을 받았는지 이력을 확인하셨나요?");
				infoTexts.addView(helpText);
		
		LinearLayout inputs = new LinearLayout(context);
		LinearLayout.LayoutParams lInputs = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		inputs.setLayoutParams(lInputs);
		inputs.setPadding((int)(20 * context.getResources().getDisplayMetrics().density), 0, (int)(20 * context.getResources().getDisplayMetrics().density), 0);
		inputs.setGravity(Gravity.CENTER);
		inputs.setOrientation(LinearLayout.VERTICAL);
		base.addView(inputs);
			TextView nameLabel = new TextView(context);
			LayoutParams lNameLabel = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			nameLabel.setLayoutParams(lNameLabel);
			nameLabel.setPadding((int)(10 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
			if (Build.VERSION.SDK_INT >= 14) {
				nameLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			} else {
				nameLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}
			nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			nameLabel.setTextColor(Color.parseColor("#424242"));
			nameLabel.setText("과제명");
			inputs.addView(nameLabel);
			
			// The FrameLayout stacks the dropdown arrow over the right end of serviceNameView, so
			// the pair looks like a single selector.
			FrameLayout serviceSelector = new FrameLayout(context);
			LayoutParams lServiceSelector = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			serviceSelector.setLayoutParams(lServiceSelector);
			serviceSelector.setPadding(0, (int)(4 * context.getResources().getDisplayMetrics().density), 0, (int)(8 * context.getResources().getDisplayMetrics().density));
			inputs.addView(serviceSelector);
				// This is a plain TextView, not an input. Tapping it goes to
				// ServiceSelectListener, and its text is the title of the chosen campaign in ads.
				serviceNameView = new TextView(context);
				LinearLayout.LayoutParams lServiceName = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(27 * context.getResources().getDisplayMetrics().density));
				serviceNameView.setLayoutParams(lServiceName);
				SdkUtils.setBackground(serviceNameView, getClass().getClassLoader(), context.getResources(), "com/solvatia/aoa_sdk/res/box_01.9.png", null, null);
				serviceNameView.setPadding((int)(10 * context.getResources().getDisplayMetrics().density), 0, (int)(10 * context.getResources().getDisplayMetrics().density), 0);
				if (Build.VERSION.SDK_INT >= 14) {
					serviceNameView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
				} else {
					serviceNameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				}
				serviceNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
				serviceNameView.setTextColor(Color.parseColor("#424242"));
				serviceNameView.setHintTextColor(Color.parseColor("#80424242"));
				serviceNameView.setHint("문의할 서비스명을 선택");
				serviceNameView.setOnClickListener(new ServiceSelectListener(QuestionPopup.this));
				serviceSelector.addView(serviceNameView);
				
				ImageView arrow = new ImageView(context);
				LayoutParams lArrow = new LayoutParams((int)(8 * context.getResources().getDisplayMetrics().density), (int)(6 * context.getResources().getDisplayMetrics().density));
				arrow.setLayoutParams(lArrow);
				// Copies the 8 by 6 dp arrow size, then pins it 12 dp in from the end edge and
				// centers it vertically.
				FrameLayout.LayoutParams wArrow = new FrameLayout.LayoutParams(arrow.getLayoutParams());
				wArrow.setMargins(0, 0, (int)(12 * context.getResources().getDisplayMetrics().density), 0);
				if (Build.VERSION.SDK_INT >= 14) {
					wArrow.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
				} else {
					wArrow.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
				}
				arrow.setLayoutParams(wArrow);
				SdkUtils.setBackground(arrow, getClass().getClassLoader(), context.getResources(), "com/solvatia/aoa_sdk/res/ic_dropdown.png", null, null);
				serviceSelector.addView(arrow);
			
			TextView emailLabel = new TextView(context);
			LayoutParams lEmailLabel = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			emailLabel.setLayoutParams(lEmailLabel);
			emailLabel.setPadding((int)(10 * context.getResources().getDisplayMetrics().density), 0, (int)(10 * context.getResources().getDisplayMetrics().density), 0);
			if (Build.VERSION.SDK_INT >= 14) {
				emailLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			} else {
				emailLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}
			emailLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			emailLabel.setTextColor(Color.parseColor("#424242"));
			emailLabel.setText("답변 받을 이메일 주소");
			inputs.addView(emailLabel);
			
			emailInput = new EditText(context);
			LinearLayout.LayoutParams lInputEmail = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(27 * context.getResources().getDisplayMetrics().density));
			lInputEmail.setMargins(0, (int)(4 * context.getResources().getDisplayMetrics().density), 0, (int)(8 * context.getResources().getDisplayMetrics().density));
			emailInput.setLayoutParams(lInputEmail);
			SdkUtils.setBackground(emailInput, getClass().getClassLoader(), context.getResources(), "com/solvatia/aoa_sdk/res/box_02.9.png", null, null);
			emailInput.setPadding((int)(10 * context.getResources().getDisplayMetrics().density), 0, (int)(10 * context.getResources().getDisplayMetrics().density), 0);
			if (Build.VERSION.SDK_INT >= 14) {
				emailInput.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			} else {
				emailInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}
			emailInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			emailInput.setTextColor(Color.parseColor("#424242"));
			emailInput.setHintTextColor(Color.parseColor("#80424242"));
			emailInput.setHint("이메일 주소를 입력");
			// Single line keeps the email on one row of the 27 dp box.
			emailInput.setSingleLine(true);
			// The text class is combined with the email variation flag.
			emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			inputs.addView(emailInput);
			
			TextView contentLabel = new TextView(context);
			LayoutParams lContentLabel = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			contentLabel.setLayoutParams(lContentLabel);
			contentLabel.setPadding((int)(10 * context.getResources().getDisplayMetrics().density), 0, (int)(10 * context.getResources().getDisplayMetrics().density), 0);
			if (Build.VERSION.SDK_INT >= 14) {
				contentLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			} else {
				contentLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}
			contentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			contentLabel.setTextColor(Color.parseColor("#424242"));
			contentLabel.setText("문의내용");
			inputs.addView(contentLabel);
			
			contentInput = new EditText(context);
			// The content box is 140 dp tall and is not single-line, so it accepts multiple lines
			// of text, aligned from the top.
			LinearLayout.LayoutParams lInputContent = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(140 * context.getResources().getDisplayMetrics().density));
			lInputContent.setMargins(0, (int)(4 * context.getResources().getDisplayMetrics().density), 0, 0);
			contentInput.setLayoutParams(lInputContent);
			SdkUtils.setBackground(contentInput, getClass().getClassLoader(), context.getResources(), "com/solvatia/aoa_sdk/res/box_02.9.png", null, null);
			contentInput.setPadding((int)(10 * context.getResources().getDisplayMetrics().density), (int)(10 * context.getResources().getDisplayMetrics().density), (int)(10 * context.getResources().getDisplayMetrics().density), (int)(10 * context.getResources().getDisplayMetrics().density));
			if (Build.VERSION.SDK_INT >= 14) {
				contentInput.setGravity(Gravity.START | Gravity.TOP);
			} else {
				contentInput.setGravity(Gravity.LEFT | Gravity.TOP);
			}
			contentInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			contentInput.setTextColor(Color.parseColor("#424242"));
			contentInput.setHintTextColor(Color.parseColor("#80424242"));
			contentInput.setHint("신속한 처리를 위해서는 정확하게 내용을 기재해 주셔야합니다.");
			inputs.addView(contentInput);
			
		LinearLayout bottomWrapper = new LinearLayout(context);
		// Weight 1 makes this band share the card's leftover height equally with the inputs band.
		LinearLayout.LayoutParams lBottomWrapper = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		lBottomWrapper.setMargins((int)(2 * context.getResources().getDisplayMetrics().density), (int)(2 * context.getResources().getDisplayMetrics().density), (int)(2 * context.getResources().getDisplayMetrics().density), (int)(2 * context.getResources().getDisplayMetrics().density));
		bottomWrapper.setLayoutParams(lBottomWrapper);
		bottomWrapper.setGravity(Gravity.CENTER);
		bottomWrapper.setOrientation(LinearLayout.VERTICAL);
		base.addView(bottomWrapper);
			
			TextView warning = new TextView(context);
			LayoutParams lWarning = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			warning.setLayoutParams(lWarning);
			warning.setPadding((int)(5 * context.getResources().getDisplayMetrics().density), (int)(5 * context.getResources().getDisplayMetrics().density), (int)(5 * context.getResources().getDisplayMetrics().density), (int)(5 * context.getResources().getDisplayMetrics().density));
			warning.setBackgroundColor(Color.parseColor("#ffffff"));
			warning.setGravity(Gravity.CENTER);
			warning.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			warning.setTextColor(Color.parseColor("#424242"));
			warning.setTypeface(warning.getTypeface(), Typeface.BOLD);
			warning.setText("문의는 영업일 기준 1일 이내에\n입력해 주신 이메일로 답변 드리겠습니다.");
			bottomWrapper.addView(warning);
			
			Button submitBtn = new Button(context);
			// The submit button is fixed at 124 by 32 dp with an 11 dp bottom margin. Its padding
			// is zeroed so the bold label fits within the 32 dp height.
			LinearLayout.LayoutParams lSubmit = new LinearLayout.LayoutParams((int)(124 * context.getResources().getDisplayMetrics().density), (int)(32 * context.getResources().getDisplayMetrics().density));
			lSubmit.setMargins(0, 0, 0, (int)(11 * context.getResources().getDisplayMetrics().density));
			submitBtn.setLayoutParams(lSubmit);
			submitBtn.setPadding(0, 0, 0, 0);
			submitBtn.setGravity(Gravity.CENTER);
			SdkUtils.setBackground(submitBtn, getClass().getClassLoader(), context.getResources(), "com/solvatia/aoa_sdk/res/blue_bt.9.png", "com/solvatia/aoa_sdk/res/blue_bt_change.9.png", null);
			submitBtn.setText("문의하기");
			submitBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			submitBtn.setTextColor(Color.parseColor("#ffffff"));
			submitBtn.setTypeface(submitBtn.getTypeface(), Typeface.BOLD);
			// Submitting is handled by SubmitListener, which holds this popup.
			submitBtn.setOnClickListener(new SubmitListener(QuestionPopup.this));
			bottomWrapper.addView(submitBtn);

		// When called from the constructor, selectedIndex is still -1, so the else branch runs.
		// The if branch shows the title of a campaign that was already chosen.
		if (selectedIndex > -1) {
			serviceNameView.setText(ads.get(selectedIndex).getTitle());
		} else {
			// The EditTexts lose focus and the service name view is made focusable, including in
			// touch mode, so a view that can't be edited can hold focus in their place.
			emailInput.clearFocus();
			contentInput.clearFocus();
			serviceNameView.setFocusable(true);
			serviceNameView.setFocusableInTouchMode(true);
		}
		return root;
	}
	
	/**
	 * Each call starts a new InquiryRequestThread with the given code and returns at once. Two
	 * calls therefore run two threads at the same time.
	 */
	final void startRequest(int code) {
		InquiryRequestThread thread = new InquiryRequestThread(QuestionPopup.this, code);
		thread.start();
	}
	
	/**
	 * A new dialog is created only if none exists or the current one isn't showing, so repeated
	 * calls don't stack dialogs. The dialog is indeterminate and can't be cancelled by the user.
	 * Any exception from showing it is printed and otherwise ignored.
	 */
	final void showProgress() {
		try {
			if (progressDialog == null || !progressDialog.isShowing()) {
				progressDialog = ProgressDialog.show(
						context, 
						null, 
						"Loading...",
						true, 
						false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The field is cleared only when a showing dialog is dismissed. A dialog that exists but isn't
	 * showing is left in place, and the next showProgress replaces it.
	 */
	final void hideProgress() {
		try {
			if (progressDialog != null) {				
				if(progressDialog.isShowing()){
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns three parameters in the fixed order campaignId, content, email, read at call time.
	 * Empty fields go out as empty strings. ads must be non-null and selectedIndex must be in
	 * range. For example, with two fetched campaigns, ads has three entries, and index 2 sends the
	 * campaignId of the extra trailing entry.
	 */
	final ArrayList<RequestParam> buildParams() {
		ArrayList<RequestParam> params = new ArrayList<RequestParam>();
		
		RequestParam param1 = new RequestParam();
		param1.argName = "campaignId";
		param1.argValue = ads.get(selectedIndex).getCampaignId();
		params.add(param1);
		
		RequestParam param2 = new RequestParam();
		param2.argName = "content";
		param2.argValue = contentInput.getText().toString();
		params.add(param2);
		
		RequestParam param3 = new RequestParam();
		param3.argName = "email";
		param3.argValue = emailInput.getText().toString();
		params.add(param3);
		
		return params;
	}

	@Override
	public void onClick(View v) {

	}
	
	/**
	 * state names the request that finished and return_code is the server status. 1 is success,
	 * 980, 1000 and 1002 are broadcast to the host, and any other value posts message 99. Both
	 * request types post message 92 first, whatever the outcome. View changes go through handler
	 * messages, not direct view calls.
	 */
	@Override
	public void onResult(final int state, final int return_code, final Object result) {
		
		// Campaign list response
		if (state == AoaHttpClient.REQ_AOA_GET_INQUIRYS_ADS) {
			handler.sendEmptyMessage(92);
			if (return_code == 1) {

				try {
					// Only the "ads" array of the response is read. If that array is missing, ads
					// is left exactly as it was and no extra entry is added.
					final JSONObject res = new JSONObject((String) result);
					ArrayList<Campaign> items = new ArrayList<Campaign>();
					final JSONArray adsJSONArray = res.optJSONArray("ads");
					if (adsJSONArray != null) {
						for (int i = 0; i < adsJSONArray.length(); i++) {
							try {
								// An element that fails parsing with a NullPointerException is
								// skipped on its own, and the loop continues with the next
								// element.
								final JSONObject c = adsJSONArray.optJSONObject(i);
								Campaign ad = new Campaign();
								ad.parsing(c);
								items.add(ad);
							} catch (NullPointerException e) {
								e.printStackTrace();
							}
						}
						// The existing list object is reused and cleared before the new items are
						// added. A repeated response therefore replaces the list contents instead
						// of appending to them, and anything holding this list sees the update.
						if (ads == null)
							ads = new ArrayList<Campaign>();
						ads.clear();
						ads.addAll(items);
						// Append a catch-all "other" entry after the fetched campaigns
						Campaign etc = new Campaign();
						etc.parsing("기타");
						ads.add(etc);

					}
				} catch (JSONException e) {
					e.printStackTrace();

				} catch (NullPointerException e) {
					e.printStackTrace();
				}

			} else if (return_code == 980 || return_code == 1000
					|| return_code == 1002) {
				// For these codes the popup posts no message 99. Instead it broadcasts
				// ACTION_INVAILD_VALUE with the code in the "resState" extra, so a receiver
				// registered by the host can react.
				Intent intent = new Intent(AoaBroadcastReceiver.ACTION_INVAILD_VALUE);
				intent.putExtra("resState", return_code);
				context.sendBroadcast(intent);
			} else {
				handler.sendEmptyMessage(99);
			}
		} else if (state == AoaHttpClient.REQ_AOA_POST_INQUIRYS) {
			// As with the list request, message 92 is posted before the outcome is checked.
			// Success then posts message 4.
			handler.sendEmptyMessage(92);
			if (return_code == 1) {
				handler.sendEmptyMessage(4);
			} else if (return_code == 980 || return_code == 1000
					|| return_code == 1002) {
				Intent intent = new Intent(AoaBroadcastReceiver.ACTION_INVAILD_VALUE);
				intent.putExtra("resState", return_code);
				context.sendBroadcast(intent);
			} else {
				handler.sendEmptyMessage(99);
			}
		}
	}

	/**
	 * Delegates to Dialog unchanged. Because the constructor calls this with true, the back key
	 * cancels the popup.
	 */
	@Override
	public void setCancelable(boolean b) {
		super.setCancelable(b);
	}
	
}
