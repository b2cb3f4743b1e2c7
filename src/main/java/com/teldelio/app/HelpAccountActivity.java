/*
 * Account help screen: initViews binds the title, the sign-out text and the sign-out button,
 * applies the bold asset font to all three, and hands button clicks to a SignoutClickListener
 * built with this activity; onCreate only sets the layout and calls initViews.
 */
package com.teldelio.app;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class HelpAccountActivity extends Activity {
	
	TextView titleView;
	TextView signoutText;
	
	Button signoutButton;
	
	
	private void initViews() {
		titleView = (TextView)findViewById(R.id.textTitle);
		signoutText = (TextView)findViewById(R.id.textSignout);
		signoutButton = (Button)findViewById(R.id.btnSignout);
		
		Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
		
		titleView.setTypeface(fontBold);
		signoutText.setTypeface(fontBold);
		signoutButton.setTypeface(fontBold);
		
		signoutButton.setOnClickListener(new SignoutClickListener(this));
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_account);
		
		initViews();
	}
}
