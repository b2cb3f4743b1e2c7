/*
 * Builds the settings and help screen. onCreateView inflates the layout, and bindViews looks up
 * nine buttons and four labels, applies one asset font to all of them, fills the two status labels
 * from stored preferences and attaches one listener per button. The fragment and its status labels
 * are shared with LauncherPopupToggleListener and ChatPopupToggleListener, which rewrite the
 * labels after changing a preference. NoticeClickListener and PopupSettingClickListener use the
 * fragment only to reach MainActivity.
 */
package com.teldelio.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teldelio.app.R;
import com.teldelio.app.data.AppPreferences;

public class HelpFragment extends Fragment {

	/**
	 * These fields are package-private and assigned only in bindViews, so they stay null until
	 * onCreateView has run.
	 */
	Button noticeButton;
	Button popupButton;
	Button lockButton;
	Button chatButton;
	Button accountButton;
	Button qnaButton;
	Button allianceButton;
	Button agreementButton;
	Button privateAgreementButton;

	TextView etcCategoryText;
	TextView qnaCategoryText;
	
	/**
	 * The toggle listeners rewrite these labels directly, which works because bindViews binds them
	 * before it attaches any listener.
	 */
	TextView lockStatusText;
	TextView chatStatusText;

	/**
	 * The framework needs this empty public constructor when it recreates the fragment.
	 */
	public HelpFragment() {

	}

	/**
	 * This must run while the fragment is attached, because getActivity() supplies the assets for
	 * the font, and onCreateView meets that condition.
	 */
	private void bindViews(View v) {

		noticeButton = (Button) v.findViewById(R.id.btnHelpNotice);
		popupButton = (Button) v.findViewById(R.id.btnHelpPopup);
		lockButton = (Button) v.findViewById(R.id.btnHelpLock);
		chatButton = (Button) v.findViewById(R.id.btnHelpChat);
		accountButton = (Button) v.findViewById(R.id.btnHelpAccount);
		qnaButton = (Button) v.findViewById(R.id.btnHelpQnA);
		allianceButton = (Button) v.findViewById(R.id.btnHelpAlliance);
		agreementButton = (Button) v.findViewById(R.id.btnHelpAgreement);
		privateAgreementButton = (Button) v
				.findViewById(R.id.btnHelpAgreementPrivate);

		etcCategoryText = (TextView) v.findViewById(R.id.textHelpCategoryETC);
		qnaCategoryText = (TextView) v.findViewById(R.id.textHelpCategoryQNA);

		lockStatusText = (TextView) v.findViewById(R.id.textHelpLock);
		chatStatusText = (TextView) v.findViewById(R.id.textHelpChat);

		// The font is loaded once per call and shared by all thirteen views set below.
		Typeface typef = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/bm.otf");
		noticeButton.setTypeface(typef);
		popupButton.setTypeface(typef);
		lockButton.setTypeface(typef);
		chatButton.setTypeface(typef);
		accountButton.setTypeface(typef);
		qnaButton.setTypeface(typef);
		allianceButton.setTypeface(typef);
		agreementButton.setTypeface(typef);
		privateAgreementButton.setTypeface(typef);

		etcCategoryText.setTypeface(typef);
		qnaCategoryText.setTypeface(typef);

		lockStatusText.setTypeface(typef);
		chatStatusText.setTypeface(typef);
		
		// Each label starts from its stored flag, so it matches the preference when the screen
		// opens, and the toggle listeners keep it in step after that.
		if(AppPreferences.getInstance().getLauncherPopup()){
			lockStatusText.setText(R.string.on);
		}else {
			lockStatusText.setText(R.string.off);
		}
		
		if(AppPreferences.getInstance().getChatPopup()){
			chatStatusText.setText(R.string.on);
		}
		else {
			chatStatusText.setText(R.string.off);
		}

		// Listeners are attached last, after the labels hold their values, and each one receives
		// this fragment so it can reach its views and activity.
		noticeButton.setOnClickListener(new NoticeClickListener(this));
		popupButton.setOnClickListener(new PopupSettingClickListener(this));
		lockButton.setOnClickListener(new LauncherPopupToggleListener(this));
		chatButton.setOnClickListener(new ChatPopupToggleListener(this));
		accountButton.setOnClickListener(new AccountClickListener(this));
		qnaButton.setOnClickListener(new QnAClickListener(this));
		allianceButton.setOnClickListener(new AllianceClickListener(this));
		agreementButton.setOnClickListener(new ServiceAgreementClickListener(this));
		privateAgreementButton.setOnClickListener(new PrivacyAgreementClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the container adds the returned view itself.
		View view = inflater.inflate(R.layout.fragment_help, container, false);
		bindViews(view);

		return view;
	}

	/**
	 * This adds nothing to the superclass, so the labels keep the values set in bindViews or by
	 * the toggle listeners.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
}
