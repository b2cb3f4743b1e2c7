/*
 * Notice list screen. onCreate binds the views, sets the fixed title and starts NoticeListLoadTask
 * to fill the QnaAdapter. Taps reach HelpNoticeItemListener through the static
 * QnaAdapter.listener; onResume claims it again and onDestroy clears it only while it still holds
 * this instance's listener. openNoticeDetail opens HelpNoticeSubActivity with the notice's title
 * and content, and both opening and finishing use fade animations.
 */
package com.teldelio.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.app.adapter.QnaAdapter;

public class HelpNoticeMainActivity extends Activity {
	ListView itemList;
	QnaAdapter adapter;
	TextView titleView;
	private HelpNoticeItemListener noticeListener;
	
	
	private void initViews() {
		titleView = (TextView)findViewById(R.id.textTitle);
		
		itemList = (ListView)findViewById(R.id.itemList);
		adapter = new QnaAdapter(this);
		itemList.setAdapter(adapter);
		// Static listener, replaced by whichever instance of this activity was created or resumed last.
		noticeListener = new HelpNoticeItemListener(this);
		QnaAdapter.listener = noticeListener;
		
		Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
		
		titleView.setTypeface(fontBold);
	}
	
	
	final void openNoticeDetail(String title, String content) {
		Intent intent = new Intent(this, HelpNoticeSubActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	intent.putExtra("Title", title);
    	// The content goes under the key "Next", so the detail screen must read it under that same
    	// key.
    	intent.putExtra("Next", content);
    	startActivity(intent);
    	// Called right after startActivity so the fades apply to this transition.
    	overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	
	@Override
	public void finish(){
		super.finish();
		overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_qna);
		
		initViews();
		
		titleView.setText("공지사항");
		
		new NoticeListLoadTask(this).execute();
	}

	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Claims the slot again in case another instance took it while this one was in the
		// background.
		QnaAdapter.listener = noticeListener;
	}
	
	
	@Override
	protected void onDestroy() {
		// Leaves the listener alone if another instance has replaced it already.
		if (QnaAdapter.listener == noticeListener) {
			QnaAdapter.listener = null;
		}
		super.onDestroy();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	if(event.getAction() == KeyEvent.ACTION_DOWN) {
        		finish();
    			return true;
    		}
        	break;
        }
        return super.onKeyDown(keyCode, event);
	}
}
