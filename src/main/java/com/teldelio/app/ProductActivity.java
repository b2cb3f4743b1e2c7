/*
 * Lists shop items for the type passed in the ItemType extra and titles the screen for cashout (1)
 * or gift certificates (23); ShopItemAdapter supplies the rows and ProductLoadTask loads them.
 * Item clicks go through a ProductItemClickListener that this activity places in the adapter's
 * static listener field and removes on destroy. startRequestCashout forwards a chosen item to
 * RequestCashoutActivity, and encryptionValue builds a SHA-1 hex key from a given id, the stored
 * ids and the app's signing certificate.
 */
package com.teldelio.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.app.adapter.ShopItemAdapter;
import com.teldelio.app.data.AppPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ProductActivity extends Activity {

	ListView listView;
	TextView titleText;

	ShopItemAdapter adapter;
	private ProductItemClickListener itemClickListener;

	int itemId;
	int itemType;
	String itemTitle;

	/**
	 * These are the item type codes compared with the ItemType extra to pick the title.
	 */
	int couponType = 1;
	int productType = 23;

	private void initViews() {
		titleText = (TextView) findViewById(R.id.textTitle);
		listView = (ListView) findViewById(R.id.itemList);
		adapter = new ShopItemAdapter(ProductActivity.this);

		listView.setAdapter(adapter);
		itemClickListener = new ProductItemClickListener(ProductActivity.this);
		// The listener field is static and shared by all adapters, so the newest ProductActivity's
		// listener is used until onDestroy clears it.
		ShopItemAdapter.listener = itemClickListener;

		Typeface typeFaceBMJua = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
		titleText.setTypeface(typeFaceBMJua);
	}

	/**
	 * Passes the item's id, type, name and price as extras. CLEAR_TOP with SINGLE_TOP reuses an
	 * existing RequestCashoutActivity in the task and clears the activities above it, instead of
	 * stacking a new one.
	 */
	final void startRequestCashout(int itemId, int itemType, String itemName, int price) {
		Intent intent = new Intent(ProductActivity.this, RequestCashoutActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("ItemId", itemId);
		intent.putExtra("ItemType", itemType);
		intent.putExtra("ItemName", itemName);
		intent.putExtra("ItemPrice", price);
		startActivity(intent);
	}

	// 데이터를 Encoding 하는 메소드 Encodeing SHA
	public String encodingSHA(String value) {
		String SHA = "";
		try {
			MessageDigest sh = MessageDigest.getInstance("SHA-1");
			sh.update(value.getBytes());
			byte byteData[] = sh.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < byteData.length; i++) {
				sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
			}
			SHA = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			SHA = null;
		}
		return SHA;
	}

	/**
	 * This uses the same scheme as the lock popup's key, but kakaoId is placed first: kakaoId,
	 * stored user id, stored getKakaoId value and the Base64 certificate digest, hashed to hex by
	 * encodingSHA. If the lookup fails, the key is left empty before hashing.
	 */
	public String encryptionValue(String kakaoId) {
		int flags = PackageManager.GET_SIGNATURES;
		String key = "";

		try {
			Signature[] signatures = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), flags).signatures;
			// only the first signature is used
			for (Signature signature : signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				key = kakaoId + AppPreferences.getInstance().getUserId() + AppPreferences.getInstance().getKakaoId()
						+ Base64.encodeToString(md.digest(), Base64.NO_WRAP);
				break;
			}
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
		}

		key = encodingSHA(key);

		return key;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product);

		// The type defaults to 1, the cashout type, when the extra is absent; a type other than 1
		// or 23 keeps the layout's own title.
		itemType = getIntent().getIntExtra("ItemType", 1);

		initViews();

		if (itemType == couponType) {
			titleText.setText("캐시아웃");
		} else if (itemType == productType) {
			titleText.setText("상품권");
		}

		new ProductLoadTask(ProductActivity.this).execute();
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

	@Override
	protected void onDestroy() {
		// The static listener is cleared only if it is still this activity's, so a newer
		// ProductActivity that replaced it keeps its own.
		if (ShopItemAdapter.listener == itemClickListener) {
			ShopItemAdapter.listener = null;
		}
		super.onDestroy();
	}
}
