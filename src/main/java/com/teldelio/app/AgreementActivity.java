package com.teldelio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;
import com.kakao.Session;
import com.kakao.UserManagement;

import java.util.HashMap;

/**
 * Terms screen: the privacy, add-info and service terms each get agreed, then the Kakao login
 * button signs in and LoginTask routes by the account state. Finishes with RESULT_OK only once the
 * user is logged in.
 */
public class AgreementActivity extends Activity {
	public static final int REQ_ADD_INFO_ACTIVITY = 5002;

	// values of "st" returned by login and register_user_info, as NetworkManager names them
	int stateActive = 1;
	int stateMigration = 3;
	int stateSuspended = 7;
	int stateDeactivated = 9;
	int stateRegistered = 1001;
	int stateRegisteredAlt = 1002;

	long kakaoId;
	String nickname;
	String nicknameKey = "nickname";

	boolean privacyChecked = false;
	boolean addInfoChecked = false;
	boolean serviceChecked = false;

	//View
	ScrollView mainScroll, privateScroll, addInfoScroll, serviceScroll;
	Button privacyButton, addInfoButton, serviceButton;
	View hintView;
	View confirmButton;

	SessionCallbackImpl sessionCallback = new SessionCallbackImpl(this);

	private void initViews() {
		mainScroll = (ScrollView) findViewById(R.id.scrollAgreementMain);
		privateScroll = (ScrollView) findViewById(R.id.scrollAgreementPrivate);
		addInfoScroll = (ScrollView) findViewById(R.id.scrollAgreementAddInfo);
		serviceScroll = (ScrollView) findViewById(R.id.scrollAgreementService);
		privacyButton = (Button) findViewById(R.id.btnAgreementPrivacyAgree);
		addInfoButton = (Button) findViewById(R.id.btnAgreementAddInfoAgree);
		serviceButton = (Button) findViewById(R.id.btnAgreementServiceAgree);
		hintView = findViewById(R.id.textAgreementHint);
		confirmButton = findViewById(R.id.btnAgreementConfirm);
	}

	private void initListeners() {
		privacyButton.setOnClickListener(new PrivacyAgreeClickListener(this));
		findViewById(R.id.btnAgreementPrivacyDisagree).setOnClickListener(new PrivacyDisagreeClickListener(this));
		addInfoButton.setOnClickListener(new AddInfoAgreeClickListener(this));
		findViewById(R.id.btnAgreementAddInfoDisagree).setOnClickListener(new AddInfoDisagreeClickListener(this));
		serviceButton.setOnClickListener(new ServiceAgreeClickListener(this));
		findViewById(R.id.btnAgreementServiceDisagree).setOnClickListener(new ServiceAgreementUncheckListener(this));
		findViewById(R.id.btnAgreementAll).setOnClickListener(new AllAgreeClickListener(this));
		privateScroll.setOnTouchListener(new PrivateAgreementTouchListener(this));
		addInfoScroll.setOnTouchListener(new AddInfoAgreementTouchListener(this));
		serviceScroll.setOnTouchListener(new ServiceAgreementTouchListener(this));
		// The login button sets its own click listener; a touch listener runs before it.
		confirmButton.setOnTouchListener(new AgreementConfirmTouchListener(this));
	}

	final String getLocalIpAddress(int index) {
		return UtilManager.getInstance().getIpAddress(this, index);
	}

	/**
	 * Called once the Kakao session is open: asks for the Kakao profile, which starts LoginTask.
	 */
	final void onAgreementsReady() {
		UserManagement.requestMe(new KakaoMeCallback(this));
	}

	final HashMap<String, String> getSignupParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(nicknameKey, AppPreferences.getInstance().getNickname());
		return params;
	}

	final void requestSignup(HashMap<String, String> params) {
		UserManagement.requestSignup(new KakaoSignupCallback(this, params), params);
	}

	final void moveToMain() {
		AppPreferences.getInstance().setLogin(true);
		setResult(RESULT_OK);
		finish();
	}

	final void moveToAddInfo() {
		Class<?> target = ServiceManager.getInstance().check_login_state == stateMigration ? MigrationActivity.class : NicknameActivity.class;
		Intent intent = new Intent(this, target);
		intent.putExtra("IP_Address", getLocalIpAddress(1));
		intent.putExtra("KakaoID", kakaoId);
		intent.putExtra("KakaoKey", nickname);
		startActivityForResult(intent, REQ_ADD_INFO_ACTIVITY);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	public void moveToPopupNoticeActivity(String title, String content) {
		Intent intent = new Intent(this, PopupNoticeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("NoticeTitle", title);
		intent.putExtra("NoticeContent", content);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (Session.getCurrentSession().onActivityResult(this, requestCode, resultCode, intent)) {
			return;
		}
		// The registration screens set login themselves before they return RESULT_OK.
		if (requestCode == REQ_ADD_INFO_ACTIVITY && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);

		initViews();
		initListeners();
		Session.getCurrentSession().addCallback(sessionCallback);
	}

	@Override
	protected void onDestroy() {
		Session.getCurrentSession().removeCallback(sessionCallback);
		super.onDestroy();
	}
}
