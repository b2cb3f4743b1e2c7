/*
 * Shows one level of help or notice detail. onCreate stores the "Title" and "Next" extras, builds
 * the views and starts NoticeDetailLoadTask, and openSubPage opens a deeper level as a new
 * instance of this same activity, started for a result. A level sets RESULT_OK and finishes both
 * on the back key and when its child returns RESULT_OK, so backing out of any nested level closes
 * every level opened through openSubPage. The static TextListAdapter.listener is shared by all
 * instances, so each one installs its own listener on creation and resume, and clears it on
 * destroy only while it is still the installed one.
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

public class HelpNoticeSubActivity extends Activity {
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
	
	private HelpNoticeSubItemListener itemListener;
	
	private void initViews() {
		titleView	= (TextView) findViewById(R.id.textTitle);
		subTitleView = (TextView) findViewById(R.id.textSubTitle);
		emailButton = (Button) findViewById(R.id.btnSendEmail);
		webViewLayout = (RelativeLayout) findViewById(R.id.layoutWebView);
		itemListView = (ListView) findViewById(R.id.itemList);
		adapter = new TextListAdapter(this);
		itemListView.setAdapter(adapter);
		itemListener = new HelpNoticeSubItemListener(this);
		// The adapter calls whichever listener was assigned last, so this points the static field
		// at this instance; onResume assigns it again after a deeper level has overwritten it.
		TextListAdapter.listener = itemListener;
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
		titleView.setTypeface(tf);
		subTitleView.setTypeface(tf);
		emailButton.setTypeface(tf);
		
		emailButton.setOnClickListener(new ContactEmailClickListener(this));
	}
	
	//인자로 받은 인덱스의 상세 페이지 요청을 처리합니다.
	final void openSubPage(int webIdx) {
		// Splits helpData.next, not the next field, on semicolons, and webIdx picks the entry:
		// "a;b;c" with webIdx 1 opens page "b". helpData.next must be non-null when this runs, and
		// an index past the last entry throws ArrayIndexOutOfBoundsException.
		String[] list	= helpData.next.split(";");
		String webID = list[webIdx];
		
		Intent intent = new Intent(this, HelpNoticeSubActivity.class);
		intent.putExtra("Title", title);
		intent.putExtra("Next", webID);
		// Started for a result so that onActivityResult here can close this level when the child
		// level returns RESULT_OK.
		startActivityForResult(intent, REQ_HELP_SUB_ACTIVITY);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so this exit animation replaces the default one on every path
		// that closes the screen.
		overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
	}
	
	//설치된 앱 중 이름에 "com"이 없는 앱 이름 목록을 구합니다.
	public String getPackages(){
		// Each kept label is followed by ", ", so the labels "Maps" and "Notes" give "Maps, Notes,
		// " with a trailing separator.
		String name = "";
		PackageManager pm = getPackageManager();
		List<PackageInfo> lstAppInstall = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		
		for(PackageInfo pi : lstAppInstall){
			String packageName = pi.applicationInfo.loadLabel(pm).toString();
			// The test is on the visible label rather than the package name, and it is
			// case-sensitive, so a label containing "Com" is still kept.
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
		
		initViews();
		titleView.setText(title);
		
		NoticeDetailLoadTask taskSub = new NoticeDetailLoadTask(this);
		taskSub.execute();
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
