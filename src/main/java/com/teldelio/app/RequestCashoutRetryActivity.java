/*
 * Shows the retry form for an earlier cash-out request. It takes the item id, name and request
 * date from the launching intent and offers bank, account and account-holder inputs in the bundled
 * font. CashoutRetryClickListener handles the confirm button. encryptionValue and encodingSHA hash
 * an item code, the two AppPreferences ids and the first signing certificate's digest into
 * lowercase hex.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teldelio.app.data.AppPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RequestCashoutRetryActivity extends Activity {

	TextView titleView;
	TextView itemNameView;
	TextView inputLabelView;
	TextView cashoutWarningView;
	EditText bankInput;
	EditText accountInput;
	EditText accountNameInput;
	Button confirmButton;

	String itemName;
	int itemId;		
	String requestDate;
	
	private void bindViews() {
		titleView = (TextView) findViewById(R.id.textTitle);
		itemNameView = (TextView) findViewById(R.id.textItemName);
		inputLabelView = (TextView) findViewById(R.id.textInputLabel);
		cashoutWarningView = (TextView) findViewById(R.id.textCashoutWarning);
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		bankInput = (EditText) findViewById(R.id.editTextBank);
		accountInput = (EditText) findViewById(R.id.editTextAccount);
		accountNameInput = (EditText) findViewById(R.id.editTextAccountName);
		
		// One asset typeface is created and applied to eight views.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
		
		titleView.setTypeface(typeface);
		itemNameView.setTypeface(typeface);
		inputLabelView.setTypeface(typeface);
		cashoutWarningView.setTypeface(typeface);
		bankInput.setTypeface(typeface);
		accountInput.setTypeface(typeface);
		accountNameInput.setTypeface(typeface);
		confirmButton.setTypeface(typeface);
	}
	
	private void bindListeners() {
		confirmButton.setOnClickListener(new CashoutRetryClickListener(this));
	}
	
	/**
	 * 단방향 아스키코드화 SHA-1 암호화
	 */
	public String encodingSHA(String code) {
		String hex = null;

		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");

			digest.update(code.getBytes());
			byte hash[] = digest.digest();
			StringBuffer hashCodes = new StringBuffer();

			for (int i = 0; i < hash.length; ++i) {

				
				// Each byte becomes exactly two hex digits. 0x05 gives 5+256=261, then "105", then
				// "05"; 0xC8 gives 200+256=456, then "1c8", then "c8". The 20 SHA-1 bytes give 40
				// characters, or null if SHA-1 is missing.
				hashCodes.append(Integer.toString((hash[i] & 0xFF) + 0x100, 16)
						.substring(1));
			}
			hex = hashCodes.toString();
		} catch (NoSuchAlgorithmException exception) {
			exception.printStackTrace();
		}
		return hex;
	}

	/**
	 * 설치된 앱의 해쉬값을 이용하여 난수화
	 */
	public String encryptionValue(String itemCode) {
		String hashValue = itemCode;
		StringBuilder builderKey = new StringBuilder();
		PackageInfo info;

		try {
			info = getPackageManager().getPackageInfo(
					getApplicationContext().getPackageName(),
					PackageManager.GET_SIGNATURES);

			// Only the first signature is hashed because of the break. Its Base64 digest with
			// NO_WRAP goes after the item code and the two ids.
			for (Signature signature : info.signatures) {

				MessageDigest mDigest;
				mDigest = MessageDigest.getInstance("SHA");

				mDigest.update(signature.toByteArray());
				builderKey.append(hashValue);
				builderKey.append(AppPreferences.getInstance().getUserId());
				builderKey.append(AppPreferences.getInstance().getKakaoId());
				builderKey.append(Base64.encodeToString(mDigest.digest(),
						Base64.NO_WRAP));
				break;

			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
		// A failed package lookup or digest is ignored before any append, so the empty builder is
		// still hashed.
		return encodingSHA(builderKey.toString());
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_request_cashout_retry);

		Intent intent = getIntent();
		// Absent extras give itemId 0 and leave itemName and requestDate null.
		itemId = intent.getIntExtra("ItemId", 0);
		itemName = intent.getStringExtra("ItemName");
		requestDate = intent.getStringExtra("RequestDate");
		
		bindViews();
		bindListeners();

		itemNameView.setText(itemName);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret_val = false;

		// A BACK press on key-down finishes the activity and reports the key as handled. Other
		// keys and key-up events fall through to the default handling.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				ret_val = true;
				break;
			}
			break;
		case KeyEvent.ACTION_UP:
			break;
		}

		return ret_val ? true : super.onKeyDown(keyCode, event);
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
