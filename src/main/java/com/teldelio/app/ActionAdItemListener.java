/*
 * Handles a tap on an action-ad row. It stores the tapped item in the activity's adItem and turns
 * it away when the todayAction flag is 1 or no capacity remains. Otherwise it either starts
 * ActionAdTask for a package that is already installed or opens the ad's market link. Along the
 * way it writes activity.mode and may save "adID:mode" through AppPreferences.
 */
package com.teldelio.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.teldelio.app.adapter.ItemSelectedListener;
import com.teldelio.app.data.AppPreferences;

import java.net.URISyntaxException;

class ActionAdItemListener implements ItemSelectedListener {
    final ActionAdListActivity activity;

    ActionAdItemListener(ActionAdListActivity actionadlistactivity) {
        this.activity = actionadlistactivity;
    }


	@Override
	public void onSelectedItemBtn(int position) {
		// adItem, and later mode, are written on the activity, which is the only object
		// ActionAdTask receives.
		activity.adItem = activity.adapter.getItem(position);
		
		if(activity.adItem.todayAction == 1) {
			Toast.makeText(activity, "오늘은 이미 참여하셨습니다.\n내일 참여바랍니다.", Toast.LENGTH_LONG).show();
		} else {
			// remain uses the raw counts: numOfCap 100 and numOfActive 100 give 0 and show the
			// sold-out toast, while 100 and 99 give 1 and continue.
			int remain = activity.adItem.numOfCap - activity.adItem.numOfActive;
			if(remain == 0) {
				Toast.makeText(activity, "오늘은 광고수량이 모두 소진되었습니다.\n내일 참여바랍니다.", Toast.LENGTH_LONG).show();
			} else {
				if(activity.checkExistApp(activity.adItem.adPackage)) {
					if(activity.adItem.state == 1)
					{
						activity.mode = 1;
						// Only state 1 sets and saves the mode here. For any other state, mode and
						// the stored value keep what they held before ActionAdTask starts.
						AppPreferences.getInstance().setActionAdType(activity.adItem.adID + ":" + activity.mode);
					}
					new ActionAdTask(activity).execute(new String[0]);
				} else {
					try {
						if(activity.adItem.state == 1) {
							activity.mode = 1;
						} else {
							activity.mode = 2;
						}
						AppPreferences.getInstance().setActionAdType(activity.adItem.adID + ":" + activity.mode);
						// The preference is written before parsing, so it stays saved even if
						// parsing or the launch fails below. Adding BROWSABLE, clearing component
						// and selector, and removing the URI grant flags limit the parsed intent
						// to browsable handlers, with no URI permissions granted.
						Intent intent = Intent.parseUri(activity.adItem.adMarketLink, 0);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						intent.setSelector(null);
						intent.setFlags(intent.getFlags()
								& ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
			
						activity.startActivity(intent);
						activity.finish();
						Toast.makeText(activity, "설치 후, 현재화면으로 돌아와 앱을 실행하시면 코인이 지급됩니다.", Toast.LENGTH_LONG).show();
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}	
				}
			}
		}
	}
}
