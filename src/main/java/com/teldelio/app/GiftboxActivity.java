/*
 * Shows the user's gift box through GiftBoxAdapter. GiftboxLoadTask fills it in onCreate and again
 * when RequestCashoutRetryActivity returns RESULT_OK. Taps reach GiftboxItemListener through the
 * static adapter listener, which onDestroy releases only if it still holds this instance's
 * listener. openRequestRetry starts the retry screen for a result under REQ_REQUEST_ACTIVITY.
 * encryptionValue builds a 40-character hex SHA-1 from the stored user id, the getKakaoId value
 * and a digest of the app's first signing certificate, using encodingSHA for the final hashing.
 */
package com.teldelio.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.app.adapter.GiftBoxAdapter;
import com.teldelio.app.data.AppPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GiftboxActivity extends Activity {
	/**
	 * Request code that onActivityResult matches to trigger a reload.
	 */
	public static final int REQ_REQUEST_ACTIVITY = 4001;
	
	TextView warningView;
	TextView titleView;
	
	GiftBoxAdapter adapter;
	ListView itemList;
	private GiftboxItemListener itemListener;
	
	
	private void initViews() {
		warningView = (TextView)findViewById(R.id.textGiftboxWarning);
		titleView = (TextView)findViewById(R.id.textGiftboxTitle);
		
		itemList = (ListView)findViewById(R.id.itemList);
		adapter = new GiftBoxAdapter(this);
		itemList.setAdapter(adapter);
		itemListener = new GiftboxItemListener(this);
		GiftBoxAdapter.listener = itemListener;
		
		Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
        
        warningView.setTypeface(fontBold);
        titleView.setTypeface(fontBold);
	}
	
	
	final void openRequestRetry(int itemId, String request_date, String item_name) {
		Intent intent = new Intent(this, RequestCashoutRetryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("RequestDate", request_date);
		intent.putExtra("ItemName", item_name);
		intent.putExtra("ItemId", itemId);
		// The result comes back to onActivityResult, where only RESULT_OK with this code reloads
		// the list.
		startActivityForResult(intent, REQ_REQUEST_ACTIVITY);
		overridePendingTransition(R.anim.fade_in, R.anim.no_anim);
	}
	
	// Lowercase hex SHA-1 of the string, or null if SHA-1 is unavailable
	public String encodingSHA(String sha) {
		String rtnSHA = null;
		
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("SHA-1");
			// getBytes uses the platform default charset, so non-ASCII input is hashed in that
			// encoding.
			messageDigest.update(sha.getBytes());
			byte[] digestBytes = messageDigest.digest();
			
			StringBuffer hexBuffer = new StringBuffer();
			for (int i = 0; i < digestBytes.length; ++i) {
				// Adding 0x100 forces three hex digits and substring(1) drops the leading 1, e.g.
				// byte 0x0a becomes 0x10a, then "10a", then "0a"; 20 bytes give 40 characters.
				hexBuffer.append(Integer.toString((digestBytes[i] & 0xff) + 0x100, 16).substring(1));
			}
			
			rtnSHA = hexBuffer.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		return rtnSHA;
	}
	
	// SHA-1 of user id, Kakao id and the Base64 SHA digest of the app's first signature
	public String encryptionValue() {
		String oString = "";
		
		try {
			String packageName = getApplicationContext().getPackageName();
			PackageInfo info = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			
			Signature[] signatures = info.signatures;
			// With no signatures, oString stays empty and the empty string is what gets hashed.
			if (signatures.length > 0) {
				Signature signature = signatures[0];
				// "SHA" is the standard Java alias for SHA-1.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// NO_WRAP keeps line breaks out of the Base64 text, so the hashed string is one
				// line.
				oString = AppPreferences.getInstance().getUserId() + AppPreferences.getInstance().getKakaoId()
						+ Base64.encodeToString(md.digest(), Base64.NO_WRAP); 
			}
		} catch (PackageManager.NameNotFoundException e) {
			// falls back to hashing an empty string
		} catch (NoSuchAlgorithmException e) {
			// falls back to hashing an empty string
		}
		String encodePW = null;
		
		encodePW = encodingSHA(oString);
		
		return encodePW;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK causes no reload.
		if(resultCode == RESULT_OK) {
			switch(requestCode) {
			case REQ_REQUEST_ACTIVITY:
				new GiftboxLoadTask(this).execute();
				break;
			}
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_giftbox);
		
		initViews();
		
		new GiftboxLoadTask(this).execute();
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	@Override
	protected void onDestroy() {
		// A newer instance may already own the static listener; only this instance's own listener
		// is cleared.
		if (GiftBoxAdapter.listener == itemListener) {
			GiftBoxAdapter.listener = null;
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
