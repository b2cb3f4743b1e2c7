/*
 * Builds a full-screen campaign detail dialog in code and runs its join request. The constructor
 * assembles the view tree from the Campaign and then sends a screen view to Google Analytics. A
 * join tap posts message 1 to the shared PopupHandler, which shows a progress dialog and starts a
 * RequestThread; that thread builds the parameters here and hands them to the AoaHttpClient, which
 * has this popup registered as its ResultListener. onResult never touches views itself: it posts
 * handler messages that hide progress and then open the landing URL, show a message dialog, or
 * show a communication error, or it broadcasts the result code.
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
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.solvatia.aoa_sdk.image.ImageLoader;
import com.solvatia.aoa_sdk.model.Campaign;
import com.solvatia.aoa_sdk.network.AoaHttpClient;
import com.solvatia.aoa_sdk.network.RequestParam;
import com.solvatia.aoa_sdk.network.ResultListener;
import com.solvatia.aoa_sdk.util.AoaBroadcastReceiver;
import com.solvatia.aoa_sdk.util.SdkUtils;

import java.util.ArrayList;

/*
 * 캠페인 상세 팝업 다이얼로그 클래스
 */
public class DetailPopup extends Dialog implements View.OnClickListener, ResultListener {
	
	/**
	 * Bound to the looper of the thread that constructs the popup; every UI change caused by a
	 * request result is posted through it.
	 */
	Handler handler;
	Context context;
	
	private Campaign campaign;
	/**
	 * Opened with ACTION_VIEW after a join result of 1.
	 */
	String landingUrl;
	
	/**
	 * Created with this popup as its listener; RequestThread calls it from a background thread.
	 */
	AoaHttpClient requester;
	/**
	 * Null until showProgress first succeeds, and reset to null after hideProgress dismisses it.
	 */
	private ProgressDialog progressDialog;
	
	private ImageLoader imageLoader;
	
	public DetailPopup(Context context, Campaign campaign, String landingUrl) {
		super(context);
		
		handler = new PopupHandler(this);
		
		// The campaign must be set before buildView, which reads it throughout.
		this.campaign = campaign;
		this.landingUrl = landingUrl;
		this.context = context;
		
		requester = new AoaHttpClient(this.context, this);
		
		// Must exist before buildView, which starts the icon and banner downloads through it.
		imageLoader = new ImageLoader(this.context, "aoa_img");
		
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		View content = buildView();
		setContentView(content);
		
		// The window is full screen, undimmed and transparent; the darkening comes from the
		// container's own #bf000000 background (black at about 75% opacity), with the card centred
		// inside it.
		getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// GA
		Tracker tracker = GoogleAnalytics.getInstance(this.context).newTracker("UA-00000000-0");
		tracker.setScreenName(this.context.getPackageName() + " DetailPopup");
		tracker.enableAdvertisingIdCollection(true);
		tracker.enableExceptionReporting(true);
		// The session timeout is in seconds, and the stored user id is sent as the user id field.
		tracker.setSessionTimeout(300L);
		tracker.set("&uid", String.valueOf(SdkUtils.getPref_UserInfoUserId(this.context)));
		tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
	}
	
	/**
	 * Builds the whole tree: a dark container holding a fixed-height white card with the close
	 * button, an icon/title/reward row, an optional banner, and a gray box with the scrollable
	 * description and the join button. Sizes are dp values times display density, truncated by the
	 * int cast; at density 1.5, 12dp gives 18 px and 500dp gives 750 px. Campaign text is filled
	 * in only after every view exists.
	 */
	private View buildView() {
		LinearLayout container = new LinearLayout(context);
		container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		container.setBackgroundColor(Color.parseColor("#bf000000"));
		container.setGravity(Gravity.CENTER);
		container.setOrientation(LinearLayout.VERTICAL);

		LinearLayout contentsLayout = new LinearLayout(context);
		// The card is always 500dp tall; the weighted reply box below takes whatever height the
		// rows above leave.
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (500*context.getResources().getDisplayMetrics().density));
		lp0.setMargins((int) (12*context.getResources().getDisplayMetrics().density), 0, (int) (12*context.getResources().getDisplayMetrics().density), 0);
		contentsLayout.setLayoutParams(lp0);
		SdkUtils.setBackground(contentsLayout, this.getClass().getClassLoader(), context.getResources(), "com/solvatia/aoa_sdk/res/bg_white_roundbox.9.png", null, null);
		contentsLayout.setGravity(Gravity.CENTER);
		contentsLayout.setOrientation(LinearLayout.VERTICAL);
		container.addView(contentsLayout);

		Button closeBtn = new Button(context);
		LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams((int) (23*context.getResources().getDisplayMetrics().density), (int) (23*context.getResources().getDisplayMetrics().density));
		clp.setMargins(0, (int) (12*context.getResources().getDisplayMetrics().density), (int) (12*context.getResources().getDisplayMetrics().density), 0);
		// START and END exist from API 14 and follow layout direction, so older releases fall back
		// to absolute RIGHT or LEFT; the same pattern repeats below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			clp.gravity = Gravity.END|Gravity.TOP;
		} else {
			clp.gravity = Gravity.RIGHT|Gravity.TOP;
		}
		closeBtn.setLayoutParams(clp);
		SdkUtils.setBackground(closeBtn, this.getClass().getClassLoader(), context.getResources(), "com/solvatia/aoa_sdk/res/btn_exit_02.png", "com/solvatia/aoa_sdk/res/btn_exit_02_change.png", null);
		// Closing only dismisses this dialog and sends no request.
		closeBtn.setOnClickListener(new CloseClickListener(this));
		contentsLayout.addView(closeBtn);

		LinearLayout descCtl = new LinearLayout(context);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins((int) (10*context.getResources().getDisplayMetrics().density), (int) (14*context.getResources().getDisplayMetrics().density), (int) (15*context.getResources().getDisplayMetrics().density), (int) (10*context.getResources().getDisplayMetrics().density));
		descCtl.setLayoutParams(lp1);
		descCtl.setGravity(Gravity.CENTER);
		descCtl.setOrientation(LinearLayout.HORIZONTAL);
		contentsLayout.addView(descCtl);

		ImageView icon = new ImageView(context);
		icon.setLayoutParams(new LayoutParams((int) (55*context.getResources().getDisplayMetrics().density), (int) (55*context.getResources().getDisplayMetrics().density)));
		descCtl.addView(icon);

		LinearLayout labelCtl = new LinearLayout(context);
		// Weight 1 gives the title column the width left between the 55dp icon and the 70dp reward
		// badge.
		labelCtl.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
		labelCtl.setPadding((int) (10*context.getResources().getDisplayMetrics().density), 0, (int) (10*context.getResources().getDisplayMetrics().density), 0);
		labelCtl.setGravity(Gravity.CENTER);
		labelCtl.setOrientation(LinearLayout.VERTICAL);
		descCtl.addView(labelCtl);

		TextView title = new TextView(context);
		title.setTag("title");
		title.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			title.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
		} else {
			title.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		}
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		title.setTextColor(Color.parseColor("#333334"));
		title.setSingleLine(true);
		title.setEllipsize(TruncateAt.END);
		title.setTypeface(title.getTypeface(), Typeface.BOLD);
		labelCtl.addView(title);

		TextView ment = new TextView(context);
		ment.setTag("mission");
		ment.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			ment.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
		} else {
			ment.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		}
		ment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		ment.setTextColor(Color.parseColor("#333334"));
		ment.setSingleLine(true);
		// Marquee scrolling only runs while the view is selected, so long mission text scrolls
		// instead of being cut.
		ment.setSelected(true);
		ment.setEllipsize(TruncateAt.MARQUEE);
		labelCtl.addView(ment);

		TextView cash = new TextView(context);
		cash.setTag("cash");
		cash.setLayoutParams(new LayoutParams((int) (70*context.getResources().getDisplayMetrics().density), (int) (25*context.getResources().getDisplayMetrics().density)));
		SdkUtils.setBackground(cash, this.getClass().getClassLoader(), context.getResources(), "com/solvatia/aoa_sdk/res/bt_cash.9.png", null, null);
		cash.setGravity(Gravity.CENTER);
		cash.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		cash.setTextColor(Color.parseColor("#34a6ff"));
		descCtl.addView(cash);

		// The banner is added only when the landscape image URL is non-null and non-empty; the
		// same check picks the scroll height below.
		if (campaign.getImages().getLandscape() != null && !campaign.getImages().getLandscape().isEmpty()){
			ImageView banner = new ImageView(context);
			banner.setId(2);
			LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (128*context.getResources().getDisplayMetrics().density));
			blp.setMargins((int) (4*context.getResources().getDisplayMetrics().density), 0, (int) (4*context.getResources().getDisplayMetrics().density), 0);
			banner.setLayoutParams(blp);
			banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
			contentsLayout.addView(banner);
			imageLoader.download(campaign.getImages().getLandscape(), banner, null);
		}

		LinearLayout replyCtl = new LinearLayout(context);
		LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		rlp.setMargins(0, (int) (2*context.getResources().getDisplayMetrics().density), 0, 0);
		replyCtl.setLayoutParams(rlp);
		replyCtl.setGravity(Gravity.CENTER);
		SdkUtils.setBackground(replyCtl, this.getClass().getClassLoader(), context.getResources(), "com/solvatia/aoa_sdk/res/bg_gray_roundbox.9.png", null, null);
		replyCtl.setOrientation(LinearLayout.VERTICAL);
		contentsLayout.addView(replyCtl);

		ScrollView scrollView = new ScrollView(context);
		LinearLayout.LayoutParams slp = null;
		// With a banner the scroll area is 184dp, and without one it is 312dp; 184 plus the 128dp
		// banner is 312, so the rows add up to the same height either way.
		if (campaign.getImages().getLandscape() != null && !campaign.getImages().getLandscape().isEmpty()){
			slp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (184*context.getResources().getDisplayMetrics().density));
		} else {
			slp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (312*context.getResources().getDisplayMetrics().density));
		}
		slp.setMargins((int) (10*context.getResources().getDisplayMetrics().density), (int) (10*context.getResources().getDisplayMetrics().density), (int) (10*context.getResources().getDisplayMetrics().density), (int) (10*context.getResources().getDisplayMetrics().density));
		scrollView.setLayoutParams(slp);
		scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
		// Stretches the content to the viewport, so short text still fills the white area.
		scrollView.setFillViewport(true);
		replyCtl.addView(scrollView);

		LinearLayout detailReply = new LinearLayout(context);
		detailReply.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		detailReply.setGravity(Gravity.CENTER);
		detailReply.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(detailReply);

		TextView detail = new TextView(context);
		detail.setTag("desc");
		detail.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
		detail.setPadding((int) (5*context.getResources().getDisplayMetrics().density), (int) (5*context.getResources().getDisplayMetrics().density), (int) (5*context.getResources().getDisplayMetrics().density), (int) (5*context.getResources().getDisplayMetrics().density));
		detail.setBackgroundColor(Color.parseColor("#ffffff"));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			detail.setGravity(Gravity.START|Gravity.TOP);
		} else {
			detail.setGravity(Gravity.LEFT|Gravity.TOP);
		}
		detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		detail.setTextColor(Color.parseColor("#424242"));
		detailReply.addView(detail);

		Button joinBtn = new Button(context);
		LinearLayout.LayoutParams jlp = new LinearLayout.LayoutParams((int) (124*context.getResources().getDisplayMetrics().density), (int) (32*context.getResources().getDisplayMetrics().density));
		jlp.setMargins(0, (int) (11*context.getResources().getDisplayMetrics().density), 0, (int) (11*context.getResources().getDisplayMetrics().density));
		joinBtn.setLayoutParams(jlp);
		joinBtn.setPadding(0, 0, 0, 0);
		joinBtn.setGravity(Gravity.CENTER);
		SdkUtils.setBackground(joinBtn, this.getClass().getClassLoader(), context.getResources(), "com/solvatia/aoa_sdk/res/blue_bt.9.png", "com/solvatia/aoa_sdk/res/blue_bt_change.9.png", null);
		joinBtn.setText("참여하기");
		joinBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		joinBtn.setTextColor(Color.parseColor("#ffffff"));
		joinBtn.setTypeface(joinBtn.getTypeface(), Typeface.BOLD);
		joinBtn.setOnClickListener(new JoinClickListener(this));
		replyCtl.addView(joinBtn);
		
		// Quantity and unit are joined with no space, so quantity 50 with unit "P" shows "50P".
		imageLoader.download(campaign.getImages().getIcon(), icon, null);
		title.setText(campaign.getTitle());
		ment.setText(campaign.getCampaignInfo().getMission());
		cash.setText(String.valueOf(campaign.getRewardQty()) + campaign.getRewardUnit());
		// The description area repeats the mission, then a blank line, then the description.
		detail.setText(campaign.getCampaignInfo().getMission() + "\n\n" + campaign.getCampaignInfo().getDescription());
		
		return container;
    }

	/**
	 * Each call starts a new thread, and the outcome arrives later through onResult.
	 */
	final void runRequest(int code) {
		RequestThread thread = new RequestThread(this, code);
		thread.start();
	}
	
	/**
	 * Creates a new indeterminate, non-cancelable progress dialog only when none is showing, so
	 * repeated calls don't stack dialogs; an exception while showing is printed and ignored.
	 */
	final void showProgress() {
		if(progressDialog == null || progressDialog.isShowing() == false) {
			try {
				progressDialog = ProgressDialog.show(context, null, "Loading...", true, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Acts only when a dialog is showing, so a second call does nothing.
	 */
	final void hideProgress() {
		if(progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
				progressDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Collects the join parameters in a fixed order: gaId, ipAddr, androidId, campaignId. It is
	 * called from RequestThread, so these lookups run on the background thread.
	 */
	final ArrayList<RequestParam> buildArgs() {
		ArrayList<RequestParam> args = new ArrayList<RequestParam>();
		RequestParam param = null;
		
		param = new RequestParam();
		param.argName = "gaId";
		param.argValue = SdkUtils.getGaId(context);
		args.add(param);
		
		param = new RequestParam();
		param.argName = "ipAddr";
		param.argValue = SdkUtils.getIP();
		args.add(param);
		
		param = new RequestParam();
		param.argName = "androidId";
		param.argValue = SdkUtils.getAndroidId(context);
		args.add(param);
		
		param = new RequestParam();
		param.argName = "campaignId";
		param.argValue = campaign.getCampaignId();
		args.add(param);
		
		return args;
	}

	/**
	 * Only join results are handled, and any other request code is ignored. Progress is hidden
	 * first, and because the handler processes its queue in order, it closes before the landing
	 * page or any dialog appears.
	 */
	@Override
	public void onResult(int code, int resultCode, Object object) {
		// 104: campaign join request
		if(code == AoaHttpClient.REQ_AOA_POST_ADS_LOGS) {
			
			// hide progress
			handler.sendEmptyMessage(92);
			
			// success: open landing page
			if(resultCode == 1) {
				// Message 2 dismisses the popup before launching the landing URL.
				handler.sendEmptyMessage(2);
			} else {
				// 5: message dialog, arg1 selects the message
				if(resultCode == 2001) {
					// Server codes map to message indexes read by PopupHandler case 5: 2001 gives
					// 3, 1101 gives 2, 1100 gives 1, 2100 gives 5, 1001 gives 6, and 900 gives 7.
					Message message = new Message();
					message.what = 5;
					message.arg1 = 3;
					handler.sendMessage(message);
				} else if(resultCode == 1101) {
					Message message = new Message();
					message.what = 5;
					message.arg1 = 2;
					handler.sendMessage(message);
				} else if(resultCode == 1100) {
					Message message = new Message();
					message.what = 5;
					message.arg1 = 1;
					handler.sendMessage(message);
				} else if(resultCode == 2100) {
					Message message = new Message();
					message.what = 5;
					message.arg1 = 5;
					handler.sendMessage(message);
				} else if(resultCode == 1001) {
					Message message = new Message();
					message.what = 5;
					message.arg1 = 6;
					handler.sendMessage(message);
				} else if(resultCode == 900) {
					Message message = new Message();
					message.what = 5;
					message.arg1 = 7;
					handler.sendMessage(message);
				} else if(resultCode == 980 || resultCode == 1000 || resultCode == 1002) {
					// These three codes show no dialog and leave the popup open; the code travels
					// as the resState extra.
					Intent intent = new Intent(AoaBroadcastReceiver.ACTION_INVAILD_VALUE);
					intent.putExtra("resState", resultCode);
					context.sendBroadcast(intent);
				} else {
					// communication error dialog
					handler.sendEmptyMessage(99);
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
	}

}
