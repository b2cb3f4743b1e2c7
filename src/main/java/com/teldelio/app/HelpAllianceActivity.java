/*
 * Static screen that only shows the activity_help_alliance layout.
 */
package com.teldelio.app;

import android.app.Activity;
import android.os.Bundle;

public class HelpAllianceActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_alliance);
	}
}
