/*
 * Shows one level of Q&A detail. onCreate stores the "Title" and "Next" extras, builds the views
 * and starts HelpQnASubLoadTask, and openSubPage opens a deeper level as a new instance of this
 * activity, started for a result. A level sets RESULT_OK and finishes both on the back key and
 * when its child returns RESULT_OK, so backing out of any nested level closes every level opened
 * through openSubPage. The static TextListAdapter.listener is shared with other screens that use
 * that adapter, so this screen reinstalls its own listener on resume and clears it on destroy only
 * while it is still installed.
 */
package com.teldelio.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.teldelio.app.adapter.TextListAdapter;
import com.teldelio.app.classes.MessageItem;

public class HelpQnASubActivity extends Activity {
	public static final int REQ_HELP_SUB_ACTIVITY	= 6001;
	
	//View
	TextView titleView;
	TextView	subTitleView;
	Button emailButton;
	ListView itemListView;
	TextListAdapter adapter;
	RelativeLayout webViewLayout;
	
	String title;
	String next;
	
	MessageItem helpData	= new MessageItem();
	
	private HelpQnASubItemClickListener itemListener;
	
	private void initViews() {
		titleView	= (TextView) findViewById(R.id.textTitle);
		subTitleView = (TextView) findViewById(R.id.textSubTitle);
		emailButton = (Button) findViewById(R.id.btnSendEmail);
		itemListView = (ListView) findViewById(R.id.itemList);
		adapter = new TextListAdapter(this);
		itemListView.setAdapter(adapter);
		itemListener = new HelpQnASubItemClickListener(this);
		// This overwrites any listener another screen left on the static field; onResume puts this
		// one back after a deeper level has replaced it.
		TextListAdapter.listener = itemListener;
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
		titleView.setTypeface(tf);
		subTitleView.setTypeface(tf);
		emailButton.setTypeface(tf);
		
		emailButton.setOnClickListener(new SupportEmailClickListener(this));
	}
	
	//인자로 받은 인덱스의 상세 페이지 요청을 처리합니다.
	final void openSubPage(int webIdx) {
		// Uses helpData.next, not the next field. With "a;b", webIdx 0 opens "a" and webIdx 2
		// throws ArrayIndexOutOfBoundsException, and helpData.next must be non-null when a click
		// arrives.
		String[] list	= helpData.next.split(";");
		String webID = list[webIdx];
		
		Intent intent = new Intent(this, HelpQnASubActivity.class);
		intent.putExtra("Title", title);
		intent.putExtra("Next", webID);
		startActivityForResult(intent, REQ_HELP_SUB_ACTIVITY);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
	}
	
	//설치된 앱 중 이름에 "com"이 없는 앱 이름 목록을 구합니다.
	public String getPackages(){
		// Returns the kept labels joined with ", ", with one separator at the end, for example
		// "Maps, Notes, ". Labels with "com" anywhere in them, matched case-sensitively, are left
		// out.
		String name = "";
		PackageManager pm = getPackageManager();
		List<PackageInfo> lstAppInstall = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		
		for(PackageInfo pi : lstAppInstall){
			String packageName = pi.applicationInfo.loadLabel(pm).toString();
			if(!packageName.contains("com"))
				name += pi.applicationInfo.loadLabel(pm).toString() + ", ";
		}
		return name;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case REQ_HELP_SUB_ACTIVITY:
				setResult(RESULT_OK);
				finish();
				break;
			}
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_qna_sub);
		
		Intent	intent	= getIntent();
		title	= intent.getStringExtra("Title");
		next	= intent.getStringExtra("Next");
		
		// webViewLayout is looked up here rather than in initViews. It has to come after
		// setContentView, or findViewById finds nothing.
		webViewLayout = (RelativeLayout) findViewById(R.id.layoutWebView);
		
		initViews();
		titleView.setText(title);
		
		
		
		new HelpQnASubLoadTask(this).execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				setResult(RESULT_OK);
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		TextListAdapter.listener = itemListener;
	}
	
	@Override
	protected void onDestroy() {
		if (TextListAdapter.listener == itemListener) {
			TextListAdapter.listener = null;
		}
		super.onDestroy();
	}
}
