/*
 * Lists the installed games. onCreate builds the list, opens the DatabaseManager singleton, shows
 * a loading spinner and starts GameUpdateTask. loadAppListData keeps installed packages that are
 * not system apps and have a launcher entry, looks each up with fetchGame, and adds one GameInfo
 * per returned row before sorting and refreshing the adapter. It then starts CancelLoadingRunnable
 * on a new thread, and cancelLoadingDialog dismisses the spinner. Taps reach
 * AppListItemSelectListener through the static GameAppAdapter.listener.
 */
package com.teldelio.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.app.adapter.GameAppAdapter;
import com.teldelio.app.classes.GameInfo;
import com.teldelio.app.data.DatabaseManager;

import java.util.List;

public class AppListActivity extends Activity {
	TextView titleView;
	
	ListView itemList;
	GameAppAdapter adapter;
	
	String extraLabel;
	String extraValue;
	
	ProgressDialog loadingDialog = null;
	
	DatabaseManager gameDatabase = null;
	
	
	private void initViews() {
		titleView = (TextView)findViewById(R.id.textAppListTitle);
		
		itemList = (ListView)findViewById(R.id.itemList);
		adapter = new GameAppAdapter(this);
		itemList.setAdapter(adapter);
		GameAppAdapter.listener = new AppListItemSelectListener(this);
		
		Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
		titleView.setTypeface(fontBold);
	}
	
	
	public void cancelLoadingDialog() {
		// Needs showLoadingDialog to have run first, since loadingDialog starts as null.
		loadingDialog.dismiss();
	}
	
	
	// Lists installed, launchable non-system apps that are registered as games in the database
	public void loadAppListData() {
		// Clearing first keeps a repeated load from adding the same games twice.
		adapter.clear();
		PackageManager packageManager = getPackageManager();
		
		List<PackageInfo> pkgList = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		for(PackageInfo pkgInfo: pkgList) {
			// Only packages whose FLAG_SYSTEM bit is clear go on to the launcher and database
			// checks.
			if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				// Packages with no launcher intent are skipped before the database is queried.
				if( getPackageManager().getLaunchIntentForPackage(pkgInfo.packageName) != null) {
					Cursor cursor = gameDatabase.fetchGame(pkgInfo.applicationInfo.packageName);
					// Each row adds one entry; a package with zero rows adds nothing.
					int rows = cursor.getCount();
					for( int i=0; i<rows; i++) {
						// The package is taken from column 0 of the database row, while the label
						// comes from the installed app.
						String game_pkg = cursor.getString(0);
						GameInfo gameInfo = new GameInfo();
						
						// Spaces in the label become underscores, e.g. "My Game" is stored as
						// "My_Game".
						gameInfo.game_name = ((String)(pkgInfo.applicationInfo.loadLabel(packageManager))).replace(" ", "_");
						gameInfo.game_package = game_pkg;
						adapter.addItem(gameInfo);
						
						cursor.moveToNext();
					}
					cursor.close();
				}
			}
		}
		// Sorting before the notify makes the list redraw once, already in its final order.
		adapter.sort();
		adapter.notifyDataSetChanged();
		
		// The spinner is not dismissed here; dismissal is left to CancelLoadingRunnable on its own
		// thread.
		new Thread(new CancelLoadingRunnable(this)).start();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applist);
		
		initViews();
		
		openDatabase();
		
		showLoadingDialog();
		
		new GameUpdateTask(this).execute();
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
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	public void openDatabase() {
		// Fetched once per activity, with the application context rather than this activity.
		if(gameDatabase == null) {
			gameDatabase = DatabaseManager.getInstance(this.getApplicationContext());
		}
	}
	
	
	public void showLoadingDialog() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("로딩 중 입니다.\n로딩이 완료될때까지 기다려주세요.\n최대 1분까지 소요됩니다.");
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Cancelable, so back can close the spinner; nothing shown here stops GameUpdateTask when
		// that happens.
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}
}
