/*
 * Shows a level bonus table built from three preference strings. The coin table gives the bonuses
 * for each level, and the level name and range tables give each level's label and percentage.
 * initViews parses them into LevelInfo rows, last entry first, and hands the rows to
 * TopBonusAdapter.
 */
package com.teldelio.app;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.app.adapter.TopBonusAdapter;
import com.teldelio.app.classes.LevelInfo;
import com.teldelio.app.data.AppPreferences;

public class RankBonusActivity extends Activity {

	ListView listView;
	TextView rankTitleText;

	TopBonusAdapter adapter;

	private void initViews() {
		rankTitleText = (TextView) findViewById(R.id.textRankTitle);
		listView = (ListView) findViewById(R.id.itemList);
		adapter = new TopBonusAdapter(RankBonusActivity.this);

		listView.setAdapter(adapter);

		Typeface typeFaceBMJua = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
		rankTitleText.setTypeface(typeFaceBMJua);

		String temp = AppPreferences.getInstance().getCoinTableCoins();

		// The coin table holds comma-separated entries of three colon-separated fields, for
		// example "1:2:3,4:5:6".
		String array[] = temp.split(",");

		for (int i = 0; i < array.length; i++) {
			// The index array.length - i - 1 walks the entries backward, and the same index picks
			// the name and range. With two entries, the first row uses entry 1 and name 1, and the
			// second uses entry 0 and name 0. Each entry needs three fields, and the name and
			// range tables need at least as many parts as there are entries, or
			// ArrayIndexOutOfBoundsException is thrown.
			String[] array2 = array[array.length - i - 1].split(":");
			String guide = array2[0];
			String advertiser = array2[1];
			String friend = array2[2];

			LevelInfo info = new LevelInfo();
			info.gameplayBonus = guide;
			info.rewardBonus = advertiser;
			info.friendBonus = friend;

			String levelName = AppPreferences.getInstance().getLevelTableNames().split(":")[array.length - i - 1];
			String percentage = AppPreferences.getInstance().getLevelTableRanges().split(":")[array.length - i - 1];
			info.levelName = levelName;
			info.percentage = percentage;

			adapter.addItem(info);
		}
		// The list is refreshed once, after all rows have been added.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank_bonus);

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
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
