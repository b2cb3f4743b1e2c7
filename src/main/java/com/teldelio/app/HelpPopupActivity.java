/*
 * Shows the popup-setting choices as three buttons, each with its own click listener, and three
 * check marks. initViews makes exactly one mark visible according to
 * AppPreferences.getPopupSetting(). The marks are set only in initViews, which runs from onCreate,
 * so a stored setting changed while this screen stays open is not shown until the screen is
 * created again.
 */
package com.teldelio.app;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelio.app.data.AppPreferences;

public class HelpPopupActivity extends Activity {
	
	//View
	TextView titleView;
	TextView guideView;
	
	Button setting1Button;
	Button setting2Button;
	Button setting3Button;
	
	ImageView check1View;
	ImageView check2View;
	ImageView check3View;
	
	private void initViews() {
		titleView	= (TextView) findViewById(R.id.textTitle);
		guideView	= (TextView) findViewById(R.id.textPopupGuide);
		
		setting1Button	= (Button) findViewById(R.id.btnPopupSetting1);
		setting2Button	= (Button) findViewById(R.id.btnPopupSetting2);
		setting3Button	= (Button) findViewById(R.id.btnPopupSetting3);
		
		check1View	= (ImageView) findViewById(R.id.checkPopupSetting1);
		check2View	= (ImageView) findViewById(R.id.checkPopupSetting2);
		check3View	= (ImageView) findViewById(R.id.checkPopupSetting3);
		
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
        titleView.setTypeface(tf);
        guideView.setTypeface(tf);
        setting1Button.setTypeface(tf);
        setting2Button.setTypeface(tf);
        setting3Button.setTypeface(tf);
		
        //현재 팝업 설정 값에 해당하는 체크 표시만 보이게 합니다.
        if(AppPreferences.getInstance().getPopupSetting() == 1){
        	check1View.setVisibility(View.INVISIBLE);
        	check2View.setVisibility(View.VISIBLE);
        	check3View.setVisibility(View.INVISIBLE);
        }else if(AppPreferences.getInstance().getPopupSetting() == 2){
        	check1View.setVisibility(View.INVISIBLE);
        	check2View.setVisibility(View.INVISIBLE);
        	check3View.setVisibility(View.VISIBLE);
        }else{
        	check1View.setVisibility(View.VISIBLE);
        	check2View.setVisibility(View.INVISIBLE);
        	check3View.setVisibility(View.INVISIBLE);
        }
        
		// Each button gets a different listener class, and each listener is given this activity.
		setting1Button.setOnClickListener(new HelpPopupSelectListener(this));
        setting2Button.setOnClickListener(new UsageSettingClickListener(this));
        setting3Button.setOnClickListener(new HelpPopupModeListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_popup);
		
		initViews();
	}

}
