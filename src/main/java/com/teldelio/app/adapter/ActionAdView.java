/*
 * One row of the install-reward ad list. It inflates its cell layout and applies the bundled font.
 * setData then shows the title and the remaining quota, a guide line chosen from install state,
 * today's action flag and the quota, and a coin amount picked from an "id:flag" preference and the
 * item's state. A tap on the background button reports the position from the last setData through
 * the static listener, which the adapter fills in.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.app.R;
import com.teldelio.app.classes.AdInstallInfo;
import com.teldelio.app.data.AppPreferences;

public class ActionAdView extends RelativeLayout {
	
	Context context;
	int position;
	
	/**
	 * Shared by all rows, because every row's button calls it; ActionAdAdapter sets it on its
	 * first getView.
	 */
	public static ItemSelectedListener listener;
	
	ImageView thumbView;
	TextView titleText;
	TextView capText;
	TextView subText;
	TextView cashText;
	Button button;
	
	/**
	 * Returns true when the package manager finds a package with that name and false when the
	 * lookup throws NameNotFoundException. No other exception is caught here.
	 */
	public boolean checkExistApp(String uri) {
		PackageManager pm = this.context.getPackageManager();
		boolean app_installed = false;
		try {
		    pm.getPackageInfo(uri, PackageManager.GET_META_DATA);
		    app_installed = true;
		}
		catch (PackageManager.NameNotFoundException e) {
		    app_installed = false;
		}
		return app_installed ;
	}
	
	public ActionAdView(Context context) {
		super(context);
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate( R.layout.tablecell_actionad, this, true );
		
		this.titleText = (TextView) findViewById(R.id.textAdTitle);
		this.capText = (TextView) findViewById(R.id.textAdCap);
		this.subText = (TextView) findViewById(R.id.textAdSub);
		this.thumbView = (ImageView) findViewById(R.id.imgAdIcon);
		this.cashText = (TextView) findViewById(R.id.textCash);
		
		this.button = (Button) findViewById(R.id.btnCellBG);
		this.button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position field is read at click time, so a recycled row reports the index
				// from its most recent setData.
				listener.onSelectedItemBtn(position);
			}
		});
		
		// 텍스트에 bm.otf 폰트 적용
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/bm.otf");
		this.titleText.setTypeface(typeFace);
		this.capText.setTypeface(typeFace);
		this.subText.setTypeface(typeFace);
		this.cashText.setTypeface(typeFace);	
	}
	
	public ImageView getThumbView() {
		return this.thumbView;
	}
	
	public void setData(int _position, AdInstallInfo _info) {
		position = _position;
		
		titleText.setText(_info.adTitle);
		// For example, a cap of 100 with 37 active shows 63. The value goes negative when active
		// exceeds the cap, and only exactly 0 selects the sold-out guide below.
		int remainCap = _info.numOfCap - _info.numOfActive;
		capText.setText("잔여수량 : " + remainCap);
		
		boolean exist = checkExistApp(_info.adPackage);
		
		// The installed or not-installed guide is set first. Then todayAction == 1 replaces it
		// with guide2; otherwise a remaining quota of 0 replaces it with guide4.
		if (exist == true) {
			// 이미 설치된 앱
			this.subText.setText(context.getString(R.string.main_ad_action_table_guide1));
			if (_info.todayAction == 1) {
				this.subText.setText(context.getString(R.string.main_ad_action_table_guide2));
			}
			else {
				if (remainCap == 0) {
					// 잔여수량 소진
					this.subText.setText(context.getString(R.string.main_ad_action_table_guide4));
				}
			}
		}
		else {
			// 설치가 안 된 광고
			this.subText.setText(context.getString(R.string.main_ad_action_table_guide3));
			if (_info.todayAction == 1) {
				this.subText.setText(context.getString(R.string.main_ad_action_table_guide2));
			}
			else {
				if (remainCap == 0) {
					// 잔여수량 소진
					this.subText.setText(context.getString(R.string.main_ad_action_table_guide4));
				}
			}
		}
		
		// 광고의 상태에 따라 설치/사용 코인을 표시해 준다
		String adType = AppPreferences.getInstance().getActionAdType();
		// The preference holds "adID:flag". For this ad's id, flag "1" shows coinAction and any
		// other flag shows coinInstall. A different id shows coinAction. A value with no colon
		// splits into one part, so parts[1] throws, and the catch shows coinAction.
		if (adType.length() > 0) {
			try {
				String[] parts = adType.split(":");
				String part1 = parts[0];
				String part2 = parts[1];
				if (_info.adID.contentEquals(part1)) {
					if (part2.contentEquals("1")) {
						cashText.setText(_info.coinAction + "\n코인");
					}
					else {
						// show install coin
						cashText.setText(_info.coinInstall + "\n코인");
					}
				}
				else {
					// not same advertising id
					cashText.setText(_info.coinAction + "\n코인");
				}
			}
			catch (ArrayIndexOutOfBoundsException ex) {
				cashText.setText(_info.coinAction + "\n코인");
			}
		}
		else {
			cashText.setText(_info.coinAction + "\n코인");
		}
		
		// Applied last, so it overrides the preference result: a package that is not installed
		// with state other than 1 always shows the install coin.
		if ((exist == false) && (_info.state != 1)) {
			cashText.setText(_info.coinInstall + "\n코인");
		}
	}
}
