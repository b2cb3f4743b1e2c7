/*
 * Lists house ads. onCreate points AppPreferences at this activity and parses the stored
 * selected-ad JSON array into AdPointInfo items with status 2. It adds those items first, appends
 * every item from ServiceManager, then calls notifyDataSetChanged once. encryptionValue builds a
 * key from the stored user ID, the stored Kakao ID and a Base64 digest of the app's first signing
 * certificate, and encodingSHA turns it into a lowercase hex SHA-1 string. Back finishes with
 * RESULT_OK.
 */
package com.teldelio.app;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.teldelio.app.adapter.AdAdapter;
import com.teldelio.app.classes.AdPointInfo;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.ServiceManager;

public class HouseAdListActivity extends Activity {
	
	//View
	TextView titleView;
	ListView itemListView;
	AdAdapter adapter;
	AdPointInfo	houseAd;
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.textHouseAdTitle);
		itemListView = (ListView) findViewById(R.id.itemList);
		adapter	= new AdAdapter(this);
		itemListView.setAdapter(adapter);
		adapter.listener = new HouseAdItemClickListener(this);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
		titleView.setTypeface(tf);
	}
	
	public String encodingSHA(String password){
		String sha = null;
		try{
			MessageDigest sh;
				sh = MessageDigest.getInstance("SHA-1");
		        // getBytes uses the platform default charset, so the same text can hash
		        // differently on systems whose default charset differs.
		        sh.update(password.getBytes()); 
		        
		        byte byteData[] = sh.digest();
		        
		        StringBuffer sb = new StringBuffer();
		        for(int i = 0 ; i < byteData.length ; i++){
		        	// Adding 0x100 forces three hex digits and substring(1) keeps the last two.
		        	// Byte 0x0a gives 266, then "10a", then "0a", so each byte yields exactly two
		        	// characters and a SHA-1 digest yields 40.
		        	sb.append(Integer.toString((byteData[i]&0xff) + 0x100, 16).substring(1));
		        }
		        sha = sb.toString();
		} catch(NoSuchAlgorithmException e){
			e.printStackTrace(); 
			sha = null; 
		}
		return sha;
	}
	/* 
       사용자 ID, 카카오 ID와 앱 첫 서명의 해시를 합친 값의
       SHA-1 값을 구한다
    */                  
    public String encryptionValue() { 
        String key = "";

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);

            // If the package lookup or the digest throws, or there is no signature, key stays
            // empty and is still passed to encodingSHA.
            if (info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = AppPreferences.getInstance().getUserId() + AppPreferences.getInstance().getKakaoId() + Base64.encodeToString(md.digest(), Base64.NO_WRAP);
            }
        } catch (PackageManager.NameNotFoundException e) {  
        } catch (NoSuchAlgorithmException e) { 
        } 
        return encodingSHA(key);
    }
			
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_housead);
		AppPreferences.getInstance().setContext(this);
		initViews();
		
		try {
			// A missing key or a malformed entry throws JSONException and stops the loop. Entries
			// added before the failure stay in the adapter, and the ServiceManager items below are
			// still appended because the catch ends inside onCreate.
			JSONArray reqHouseList	= new JSONArray(AppPreferences.getInstance().getSelectedHouseAd());
			AdPointInfo	houseAd	= null;
			JSONObject object	= null;
			for(int i=0;i<reqHouseList.length();i++){
				houseAd	= new AdPointInfo();
				object	= reqHouseList.getJSONObject(i);
				houseAd.adID	= object.getString("adID");
				houseAd.adTitle	= object.getString("adTitle");
				houseAd.adSubTitle	= object.getString("adSubTitle");
				houseAd.adPackage	= object.getString("adPackage");
				houseAd.icon	= object.getString("icon");
				houseAd.link	= object.getString("link");
				// Every ad read from preferences gets the fixed status 2, whatever its JSON
				// contains.
				houseAd.status	= 2;
				adapter.addItem(houseAd);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		adapter.addItems(ServiceManager.getInstance().getAllHouseAdItems());
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				setResult(RESULT_OK);
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
