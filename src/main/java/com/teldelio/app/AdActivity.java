/*
 * Hosts an interstitial ad from TnkSession: onCreate prepares the "__tnk_cpc__" ad and shows it at
 * once, passing the outcome to AdActivityListener, and finish fades out.
 */
package com.teldelio.app;

import android.app.Activity;
import android.os.Bundle;

import com.tnkfactory.ad.TnkSession;

public class AdActivity extends Activity { 
	
	
	@Override
	public void finish(){
		super.finish();
		overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		TnkSession.prepareInterstitialAd(this, "__tnk_cpc__");
		
		TnkSession.showInterstitialAd(AdActivity.this, new AdActivityListener(this));
	}
}
