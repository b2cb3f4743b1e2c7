/*
 * Shows the user's point breakdown. initViews binds the label and value text views of
 * activity_detail_point and sets the bm.otf font on them. onCreate then starts a PointDetailsTask
 * built with this activity. The back key closes the screen through finish.
 */
package com.teldelio.app;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

public class PointDetailsActivity extends Activity {
	
	TextView titleView; 

	TextView pointDetailsLabelView; 
	TextView pointFreeView; 
	TextView pointRewardView; 
	TextView pointFriendsRewardView; 
	TextView pointFriendsView; 

	TextView pointTotalLabelView; 
	TextView pointTotalView; 
	TextView pointUsedView; 
	
	TextView pointFreePointView; 
	TextView pointRewardPointView; 
	TextView pointFriendsRewardPointView; 
	TextView pointFriendsPointView; 

	TextView pointTotalPointView; 
	TextView pointUsedPointView; 

	TextView pointCurrentLabelView; 
	TextView pointCurrentPointView;
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.textTitle);
		
		pointDetailsLabelView = (TextView) findViewById(R.id.textPointDetailsLabel);
		pointFreeView = (TextView) findViewById(R.id.textPointFree);
		pointRewardView = (TextView) findViewById(R.id.textPointReward);
		pointFriendsRewardView = (TextView) findViewById(R.id.textPointFriendsReward);
		pointFriendsView = (TextView) findViewById(R.id.textPointFriends);
		
		pointTotalLabelView = (TextView) findViewById(R.id.textPointTotalLabel);
		pointTotalView = (TextView) findViewById(R.id.textPointTotal);
		pointUsedView = (TextView) findViewById(R.id.textPointUsed);
		
		pointFreePointView = (TextView) findViewById(R.id.textPointFreePoint);
		pointRewardPointView = (TextView) findViewById(R.id.textPointRewardPoint);
		// pointCurrentLabelView is bound among the value views but takes the label font further
		// down.
		pointCurrentLabelView = (TextView) findViewById(R.id.textPointCurrentLabel);
		pointFriendsRewardPointView = (TextView) findViewById(R.id.textPointFriendsRewardPoint);
		pointFriendsPointView = (TextView) findViewById(R.id.textPointFriendsPoint);
		pointTotalPointView = (TextView) findViewById(R.id.textPointTotalPoint);
		pointUsedPointView = (TextView) findViewById(R.id.textPointUsedPoint);
		pointCurrentPointView = (TextView) findViewById(R.id.textPointCurrentPoint);
		
		
		// This Typeface styles the title and every label view, including the current-points label.
		Typeface face = Typeface.createFromAsset(this.getAssets(),"fonts/bm.otf");
		
		titleView.setTypeface(face);
		
		pointDetailsLabelView.setTypeface(face);
		pointFreeView.setTypeface(face);
		pointRewardView.setTypeface(face);
		pointFriendsRewardView.setTypeface(face);
		pointFriendsView.setTypeface(face);

		pointTotalLabelView.setTypeface(face);
		pointTotalView.setTypeface(face);
		pointUsedView.setTypeface(face);
		
		pointCurrentLabelView.setTypeface(face);
		
		// A second Typeface from the same asset styles only the seven value views; changing this
		// path changes just those views.
		Typeface pointFace = Typeface.createFromAsset(this.getAssets(),"fonts/bm.otf");
		
		pointFreePointView.setTypeface(pointFace);
		pointRewardPointView.setTypeface(pointFace);
		pointFriendsRewardPointView.setTypeface(pointFace);
		pointFriendsPointView.setTypeface(pointFace);
		pointTotalPointView.setTypeface(pointFace);
		pointUsedPointView.setTypeface(pointFace);
		pointCurrentPointView.setTypeface(pointFace);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_detail_point);
		
		initViews();
		
		// initViews runs first, so every view field is already bound when the task is started with
		// this activity.
		new PointDetailsTask(this).execute();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// A back-key press finishes the screen and is reported as handled; other keys go to the
		// default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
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
