/*
 * Shows a list of ad items in a ListView fed by ActionAdAdapter and filled by ActionAdLoadTask,
 * which onCreate starts after the AppPreferences singleton gets this activity as context and the
 * views are built. Item taps reach ActionAdItemListener through a static field on the adapter, so
 * the activity sets that field in initViews and releases it in onDestroy. checkExistApp lets other
 * code test whether a package is installed. Back finishes with RESULT_OK and a fade-out
 * transition.
 */
package com.teldelio.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.app.adapter.ActionAdAdapter;
import com.teldelio.app.classes.AdInstallInfo;
import com.teldelio.app.data.AppPreferences;

public class ActionAdListActivity extends Activity {
	
	TextView titleView;
	TextView guideView;
	TextView emptyView;
	
	ListView itemList;
	ActionAdAdapter adapter;
	AdInstallInfo adItem;
	
	int mode = 1;
	
	
	private ActionAdItemListener itemListener;
	
	private void initViews() {
		titleView = (TextView)findViewById(R.id.textAdTitle);
		guideView = (TextView)findViewById(R.id.textAdGuide);
		emptyView = (TextView)findViewById(R.id.textAdEmpty);
		
		itemList = (ListView)findViewById(R.id.itemList);
		adapter = new ActionAdAdapter(this);
		itemList.setAdapter(adapter);
		itemListener = new ActionAdItemListener(this);
		// Static field shared by every instance; onDestroy clears it only while it still holds
		// this listener.
		ActionAdAdapter.listener = itemListener;
		
	    Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
	    
	    titleView.setTypeface(fontBold);
	    guideView.setTypeface(fontBold);
	    emptyView.setTypeface(fontBold);
	}
	
	// Returns whether a package with the given name is installed
	public boolean checkExistApp(String packageName){
	    boolean exist = false;
	     
	    try {
	        PackageManager pManager = getPackageManager();
	        // The returned PackageInfo is discarded; only whether the lookup throws
	        // NameNotFoundException decides the result.
	        pManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
	        exist = true;
	    }catch (PackageManager.NameNotFoundException e) {
	        exist = false;
	    }
	     
	    return exist;
	}
	
	
	@Override
	public void finish(){
		super.finish();
		// Runs right after super.finish so the closing transition uses these animations instead of
		// the default one.
		overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_actionad);
		
		// Set before the load task starts, so the preferences singleton has a context when the
		// task runs.
		AppPreferences.getInstance().setContext(this);
		
		initViews();
		
		new ActionAdLoadTask(this).execute();
	}
	
	
	@Override
	protected void onDestroy() {
		// A newer instance may have replaced the listener already; clearing it unconditionally
		// would cut off that instance's taps.
		if (ActionAdAdapter.listener == itemListener) {
			ActionAdAdapter.listener = null;
		}
		super.onDestroy();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	// Only the ACTION_DOWN event finishes; any other action falls through to the default
        	// handling.
        	if(event.getAction() == KeyEvent.ACTION_DOWN) {
    			// Gives a caller that started this screen for a result RESULT_OK.
    			setResult(RESULT_OK);
        		finish();
    			return true;
    		}
        	break;
        }
        return super.onKeyDown(keyCode, event);
	}
}
