/*
 * Lists help questions. onCreate builds the list with a QnaAdapter, sets a fixed title and starts
 * HelpQnAMainLoadTask. Adapter clicks go to a HelpQnAItemClickListener, and openSubPage opens
 * HelpQnASubActivity with the chosen title and next value. QnaAdapter.listener is static and
 * shared, so this screen reinstalls its own listener on every resume and clears it on destroy only
 * while it still belongs to this screen.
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

public class HelpQnAMainActivity extends Activity {
	
	//View
	TextView titleView;
	
	ListView	questionListView;
	QnaAdapter adapter;
	
	private HelpQnAItemClickListener questionListener;
	
	private void initViews() {
		titleView	= (TextView) findViewById(R.id.textTitle);
		questionListView	= (ListView) (findViewById(R.id.itemList));
		adapter	= new QnaAdapter(this);
		questionListView.setAdapter(adapter);
		questionListener = new HelpQnAItemClickListener(this);
		QnaAdapter.listener = questionListener;
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
		titleView.setTypeface(tf);
	}
	
	final void openSubPage(String id, String next) {
		Intent intent = new Intent(this, HelpQnASubActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a HelpQnASubActivity already in the task and removes
		// the activities above it, instead of stacking a second copy. It is not started for a
		// result, so whatever the sub screen sets as its result is not seen here.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("Title", id);
		intent.putExtra("Next", next);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_qna);
		
		initViews();
		titleView.setText("문의하기");
		
		new HelpQnAMainLoadTask(this).execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back only finishes, with no result set, unlike the sub screens, which set
				// RESULT_OK.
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
		QnaAdapter.listener = questionListener;
	}
	
	@Override
	protected void onDestroy() {
		if (QnaAdapter.listener == questionListener) {
			QnaAdapter.listener = null;
		}
		super.onDestroy();
	}
}
