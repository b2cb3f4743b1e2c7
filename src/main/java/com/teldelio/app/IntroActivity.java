/*
 * Entry screen shown before the agreement step. onCreate checks the device's phone number, the
 * start button gets an IntroStartClickListener, and moveToAgreementActivity opens
 * AgreementActivity for a result. The caller learns the outcome from the "ExitFlag" extra: "EXIT"
 * when the phone check fails and "NO_EXIT" after the agreement screen returns RESULT_OK, both with
 * RESULT_OK as the result code. IgawCommon sessions start in onResume and end in onPause, so they
 * follow the screen's visibility.
 */
package com.teldelio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.Toast;

import com.teldelio.app.data.ViewRecycler;
import com.teldelio.app.data.UtilManager;
import com.igaworks.IgawCommon;

public class IntroActivity extends Activity {
	public static final int REQ_AGREEMENT_ACTIVITY       				 = 5001;

	//View
	Button loginStartButton;

	private void initViews() {
		loginStartButton = (Button) findViewById(R.id.btnLoginStart);

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
		loginStartButton.setTypeface(tf);
	}
	
	private void initListeners() {
		loginStartButton.setOnClickListener(new IntroStartClickListener(this));
	}
	
	final void moveToAgreementActivity() {
		UtilManager.getInstance().printLog(false, "LoginActivity", "[moveToAgreementActivity]");

		Intent intent = new Intent(this, AgreementActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings an AgreementActivity already in the task to the front
		// instead of starting a second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivityForResult(intent, REQ_AGREEMENT_ACTIVITY);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (resultCode) {
		case RESULT_OK:
			switch(requestCode) {
			// Only RESULT_OK from the agreement screen continues; any other result code leaves
			// this screen open.
			case REQ_AGREEMENT_ACTIVITY: {
				Toast.makeText(getApplicationContext(), getString(R.string.login_welcome_msg), Toast.LENGTH_SHORT).show();
				Intent exitIntent = new Intent();
				exitIntent.putExtra("ExitFlag", "NO_EXIT");
				setResult(RESULT_OK, exitIntent);
				finish();
			}
			break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);

		initViews();
		initListeners();
		
		String myPhoneNumber	= UtilManager.getInstance().getPhoneNumber(IntroActivity.this);
		// The phone check is skipped on devices whose model string contains either of the two
		// listed values.
		if(!Build.MODEL.contains("SM-G720N") && !Build.MODEL.contains("D2533")){
			// The check passes only when the first three characters contain "010" or "070".
			// "01012345678" passes, while "+821012345678" gives "+82" and fails, as does an empty
			// number.
			if(myPhoneNumber.length() == 0 || (!myPhoneNumber.substring(0,3).contains("010") && !myPhoneNumber.substring(0,3).contains("070"))){
				Intent exitIntent = new Intent();
				exitIntent.putExtra("ExitFlag", "EXIT");
				setResult(RESULT_OK, exitIntent);
				// The failure result is set before the dialog is shown, but this screen is not
				// finished here.
				UtilManager.getInstance().showAlertDialog(IntroActivity.this, getString(R.string.phone_error_title), getString(R.string.phone_error_message), true);
			}
		}
	}

	@Override
	public void onDestroy() {
		UtilManager.getInstance().printLog(false, "LoginActivity", "[onDestroy]");

		ViewRecycler.recursiveRecycle(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back never finishes the screen directly; it shows a yes/no confirmation and
				// leaves the outcome to the two dialog listeners.
				AlertDialog.Builder alert = new AlertDialog.Builder(this);	
				alert.setPositiveButton(getString(R.string.yes), new IntroExitClickListener(this));
				alert.setNegativeButton(getString(R.string.no), new IntroDismissListener(this));

				alert.setTitle(R.string.app_name);
				alert.setMessage(R.string.exit_app);
				alert.show();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		IgawCommon.endSession();
	}

	@Override
	protected void onResume() {
		super.onResume();
		IgawCommon.startSession(this);
	}

}
