/*
 * Shows the top-ranking list, titled with the season number from the stored rank version, and
 * starts RankLoadTask to fill TopRankAdapter.
 */
package com.teldelio.app;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.app.adapter.TopRankAdapter;
import com.teldelio.app.data.AppPreferences;

public class RankTopActivity extends Activity {

	ListView listView;
	TextView rankTitleText;

	TopRankAdapter adapter;

	private void initViews() {
		rankTitleText = (TextView) findViewById(R.id.textRankTitle);
		listView = (ListView) findViewById(R.id.itemList);
		adapter = new TopRankAdapter(RankTopActivity.this);

		listView.setAdapter(adapter);

		Typeface typeFaceBMJua = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
		rankTitleText.setTypeface(typeFaceBMJua);
		// The title reads "Top 랭킹 (시즌 N)", where N is the value returned by getRankVersion.
		rankTitleText.setText("Top 랭킹" + " (시즌 " + AppPreferences.getInstance().getRankVersion() + ")");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank_top);

		initViews();

		// The task is started only after initViews has created the adapter and bound it to the
		// list.
		new RankLoadTask(RankTopActivity.this).execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Back finishes immediately with the default transition, since finish is not overridden
		// here.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
