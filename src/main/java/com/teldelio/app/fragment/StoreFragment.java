/*
 * Builds the store screen. onCreateView inflates the layout, and bindViews finds three image
 * buttons and a help label, applies the asset font to the label only, and gives each button a
 * listener that holds this fragment. Those listeners reach MainActivity through the fragment, and
 * EtcClickListener also reads etcType on each click.
 */
package com.teldelio.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldelio.app.R;

public class StoreFragment extends Fragment {

	ImageButton cashoutButton;
	ImageButton etcButton;
	ImageButton giftcardButton;
	
	TextView helpText;
	
	/**
	 * This field is package-private and passed to MainActivity by EtcClickListener on every click.
	 * Nothing in this class changes it from 3.
	 */
	int etcType = 3;
	
	/**
	 * The framework needs this empty public constructor when it recreates the fragment.
	 */
	public StoreFragment() {

	}

	private void bindViews(View v) {

		cashoutButton = (ImageButton) v.findViewById(R.id.btnCashout);
		etcButton = (ImageButton) v.findViewById(R.id.btnETC);
		giftcardButton = (ImageButton) v.findViewById(R.id.btnGiftcard);
		helpText = (TextView) v.findViewById(R.id.textHelp);

		// getActivity() supplies the assets, so bindViews must run while the fragment is attached,
		// which it does when called from onCreateView.
		Typeface typef = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/bm.otf");
		helpText.setTypeface(typef);

		// Listeners are attached after the views are found, and each receives this fragment so it
		// can reach the host activity.
		cashoutButton.setOnClickListener(new CashoutClickListener(this));
		giftcardButton.setOnClickListener(new GiftcardClickListener(this));
		etcButton.setOnClickListener(new EtcClickListener(this));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_store, container, false);
		bindViews(view);

		return view;
	}

	/**
	 * This adds nothing to the superclass, and no view is refreshed on resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
}
