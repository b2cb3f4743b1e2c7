/*
 * Shows one agreement text chosen by the "Agreement" extra: "private" loads the private agreement
 * string and "service" the service agreement string, both shown in the bold asset font under the
 * title.
 */
package com.teldelio.app;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class HelpAgreementActivity extends Activity {
	
	TextView titleView;
	TextView agreementText;
	
	
	private void initViews() {
		titleView = (TextView)findViewById(R.id.textTitle);
		agreementText = (TextView)findViewById(R.id.textServiceAgreement);
		
		Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
		
		titleView.setTypeface(fontBold);
		agreementText.setTypeface(fontBold);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_agreement);
		
		initViews();
		
		String agreement = getIntent().getStringExtra("Agreement");
		// Requires the "Agreement" extra, because contentEquals is called on it directly. Values
		// other than "private" and "service" keep the layout's text.
		if(agreement.contentEquals("private")) {
			// The texts come from string resources, so they follow the device's locale resource
			// set.
			agreementText.setText(getString(R.string.login_private_agreement));
		} else if(agreement.contentEquals("service")) {
			agreementText.setText(getString(R.string.agreement_service));
		}
	}
}
