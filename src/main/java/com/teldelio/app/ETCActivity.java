/*
 * Lists miscellaneous items through EtcItemAdapter, whose static listener is set to an
 * ItemSelectListener for this activity. EtcDataLoadTask reloads the list in every onResume.
 * openItemDetail opens NicknameChangeActivity with the item's id, type, name and price.
 */
package com.teldelio.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.app.adapter.EtcItemAdapter;

public class ETCActivity extends Activity {
	
	TextView titleView;
	
	ListView itemList;
	EtcItemAdapter adapter;
	int itemType;
	
	
	private void initViews() {
		titleView = (TextView)findViewById(R.id.textTitle);
		
		itemList = (ListView)findViewById(R.id.itemList);
		adapter = new EtcItemAdapter(this);
		itemList.setAdapter(adapter);
		EtcItemAdapter.listener = new ItemSelectListener(this);
		
		Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
		
		titleView.setTypeface(fontBold);
	}
	
	
	final void openItemDetail(int itemId, int itemType, String itemName, int itemPrice) {
		Intent intent = new Intent(this, NicknameChangeActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a NicknameChangeActivity already in the task, clearing
		// the screens above it, instead of stacking a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	intent.putExtra("ItemId", itemId);
    	intent.putExtra("ItemType", itemType);
    	intent.putExtra("ItemName", itemName);
    	intent.putExtra("ItemPrice", itemPrice);
    	startActivity(intent);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product);
		
		// ItemType defaults to 1 when the extra is absent.
		itemType = getIntent().getIntExtra("ItemType", 1);
		
		initViews();
		
		titleView.setText("기타");
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate runs on the first start and again each time the
		// screen comes back to the front, so the list is refreshed after returning from the detail
		// screen.
		new EtcDataLoadTask(this).execute();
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
