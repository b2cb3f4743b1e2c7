/*
 * Shows a lock-screen reward popup that reports the granted bonus and fills one ad slot: a
 * Facebook Audience Network native ad, a TNK native ad, or a house image ad, chosen from the ad id
 * held in ServiceManager. onCreate opens the shared ad database, binds views and listeners, and
 * then starts LockInfoLoadTask with this activity. loadAd routes on the ad id, and showBonus sets
 * the message and reveals the popup. The stored ad list can also be scanned for installed ad
 * packages or cleared. A hex key is hashed from the stored ids and the app's signing certificate.
 */
package com.teldelio.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.ads.MediaView;
import com.teldelio.app.classes.DynamicImageView;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.DatabaseManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;
import com.tnkfactory.ad.TnkSession;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.EnumSet;

/**
 * Every listener and the load task is built with this activity, so each holds a reference back to
 * it.
 */
public class PopupLockActivity extends Activity implements AdListHost {

	RelativeLayout lockScreenLayout;
	Button closeButton;
	RelativeLayout nonRewardLayout;
	ImageView levelImage;

	TextView nicknameText;
	TextView levelNameText;
	TextView messageText;
	TextView pointText;

	DynamicImageView nonRewardImage;
	
	boolean adLoaded = false;
	/**
	 * adTitle and adBody are filled from columns 1 and 2 of the stored ad row in loadAd.
	 */
	String adTitle = "";
	String adBody = "";
	/**
	 * After loadAd takes the house-ad path this is "n", "l" or "a"; it is reset to "n" when the ad
	 * lookup fails.
	 */
	String adType = "";
	
	/**
	 * This holds the DatabaseManager singleton assigned in openDatabase and is null until onCreate
	 * runs that.
	 */
	DatabaseManager adDatabase = null;

	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * One listener instance is reused for every displayImage call in loadAd.
	 */
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadListener = new FadeInImageListener();

	// Facebook
	RelativeLayout facebookAdLayout;
	Button moveToFacebookButton;
	ImageView facebookIconImage;
	MediaView facebookMediaView;
	TextView facebookAppNameText;
	TextView facebookSocialText;
	TextView facebookBodyText;

	// TNK
	com.facebook.ads.AdChoicesView adChoicesView;
	RelativeLayout tnkAdLayout;
	DynamicImageView tnkDisplayImage;
	DynamicImageView tnkIconImage;
	TextView tnkAppNameText;
	TextView tnkBodyText;

	// 초이스
	FrameLayout choiceAdLayout;

	// Facebook
	com.facebook.ads.NativeAd facebookAd;

	/**
	 * This must run after setContentView, because every lookup here searches the popup_lockscreen
	 * layout; a field whose id is absent stays null and fails at its setTypeface call.
	 */
	private void initViews() {
		closeButton = (Button) findViewById(R.id.btnClose);
		moveToFacebookButton = (Button) findViewById(R.id.btnMoveToFacebookAd);
		levelImage = (ImageView) findViewById(R.id.imgLevel);

		nonRewardImage = (DynamicImageView) findViewById(R.id.imgNonRewardAd);

		facebookIconImage = (ImageView) findViewById(R.id.imgFacebookIcon);
		facebookMediaView = (MediaView) findViewById(R.id.facebookMediaView);

		facebookBodyText = (TextView) findViewById(R.id.textFacebookBody);
		nicknameText = (TextView) findViewById(R.id.textNickname);
		levelNameText = (TextView) findViewById(R.id.textLevelName);
		messageText = (TextView) findViewById(R.id.textMessage);
		pointText = (TextView) findViewById(R.id.textPoint);
		facebookAppNameText = (TextView) findViewById(R.id.textFacebookAppname);
		facebookSocialText = (TextView) findViewById(R.id.textFacebookSocial);

		lockScreenLayout = (RelativeLayout) findViewById(R.id.layoutLockScreenPopup);
		nonRewardLayout = (RelativeLayout) findViewById(R.id.layoutNonReward);
		facebookAdLayout = (RelativeLayout) findViewById(R.id.layoutFacebookAd);
		choiceAdLayout = (FrameLayout) findViewById(R.id.layoutChoiceAd);

		tnkAdLayout = (RelativeLayout) findViewById(R.id.layoutTNKAd);
		tnkDisplayImage = (DynamicImageView) findViewById(R.id.tnkDisplayAd);
		tnkIconImage = (DynamicImageView) findViewById(R.id.imgTNKIcon);
		tnkAppNameText = (TextView) findViewById(R.id.textTNKAppname);
		tnkBodyText = (TextView) findViewById(R.id.textTNKBody);

		// Font Style
		Typeface typeFaceBMJua = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/bm.otf");
		Typeface typeFaceScoreBoard = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/gameboy.ttf");
		Typeface typeFaceNoto = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/noto.otf");

		nicknameText.setTypeface(typeFaceBMJua);
		levelNameText.setTypeface(typeFaceBMJua);
		messageText.setTypeface(typeFaceBMJua);
		pointText.setTypeface(typeFaceScoreBoard);
		facebookAppNameText.setTypeface(typeFaceNoto);
		facebookSocialText.setTypeface(typeFaceNoto);
		moveToFacebookButton.setTypeface(typeFaceNoto);
		facebookBodyText.setTypeface(typeFaceNoto);
		tnkAppNameText.setTypeface(typeFaceNoto);
		tnkBodyText.setTypeface(typeFaceNoto);
	}

	/**
	 * Both listeners receive this activity so they can call back into it.
	 */
	private void setListeners() {
		closeButton.setOnClickListener(new PopupLockCloseListener(this));
		nonRewardImage.setOnClickListener(new PopupLockClickListener(this));
	}

	/**
	 * Type 1 and type 2 put bonus_amount in front of a ranking-point or coin notice. Type 9 shows
	 * bonus_amount alone, and type 6 closes the popup. Any other type reveals the layout with the
	 * message unchanged. Integer.parseInt throws NumberFormatException when bonus_type is not a
	 * decimal integer.
	 */
	final void showBonus() {
		int bonusType = Integer.parseInt(ServiceManager.getInstance().bonus_type);

		if (bonusType == 1) {
			messageText.setText(ServiceManager.getInstance().bonus_amount + " 랭킹 포인트가 지급되었습니다.");
		}
		// 코인
		else if (bonusType == 2) {
			messageText.setText(ServiceManager.getInstance().bonus_amount + " 코인이 지급되었습니다.");
		} else if (bonusType == 6) {
			// The return stops the layout from being made visible on an activity that is
			// finishing.
			finish();
			return;
		} else if (bonusType == 9) {
			messageText.setText(ServiceManager.getInstance().bonus_amount);
		}

		lockScreenLayout.setVisibility(View.VISIBLE);
	}

	private void loadFacebookAd() {
		String facebookPlacementId;
		// The placement id is the part of ad_id after the first colon, so "fb:123" gives "123".
		// With no colon, index 1 is out of bounds and the string resource placement is used
		// instead.
		try {
			facebookPlacementId = ServiceManager.getInstance().ad_id.split(":")[1];
		} catch (Exception e) {
			facebookPlacementId = getString(R.string.facebook_lockscreen_placement);
		}
		// The ad is kept in facebookAd, the image and icon media are cached on load, and results
		// arrive through PopupLockFacebookAdListener.
		facebookAd = new com.facebook.ads.NativeAd(this, facebookPlacementId);
		facebookAd.setAdListener(new PopupLockFacebookAdListener(this));
		facebookAd.loadAd(EnumSet.of(com.facebook.ads.NativeAd.MediaCacheFlag.IMAGE, com.facebook.ads.NativeAd.MediaCacheFlag.ICON));
	}

	private void loadTnkAd() {
		// This requests a native ad for the "launcher_view" placement, and the result is delivered
		// to PopupLockTnkAdListener.
		TnkSession.prepareNativeAd(PopupLockActivity.this, "launcher_view", 2, new PopupLockTnkAdListener(this));
	}

	/**
	 * Returns a comma-separated list of the stored ad ids whose package is installed on the
	 * device, with duplicates dropped; an empty table yields "". Column 0 is read as the ad id and
	 * column 1 as the package name. The cursor advances once per counted row and is closed before
	 * the method returns.
	 */
	public String checkAdArray() {
		// 지난 광고 중 설치한 광고리스트
		String ad_array = "";
		Cursor db_ad = adDatabase.fetchAdList();
		int adSize = db_ad.getCount();

		for (int i = 0; i < adSize; i++) {
			String ad_id = db_ad.getString(0);
			String package_name = db_ad.getString(1);

			UtilManager.getInstance().printLog(false, "", "[checkAdArray] ad_id : " + ad_id + ", package_name : " + package_name);

			boolean installedAd = false;
			// 기기에 광고 패키지가 있는지 여부 체크
			try {
				// getPackageInfo throws NameNotFoundException when the trimmed package is not
				// installed, and that exception is the only test used here.
				getPackageManager().getPackageInfo(package_name.trim(), PackageManager.GET_META_DATA);
				installedAd = true;
			} catch (PackageManager.NameNotFoundException e) {

				installedAd = false;
			}

			if (installedAd) {
				if (ad_array.length() != 0) {
					// The list and the id are both wrapped in commas so that only whole entries
					// match. With ad_array "3,12" and ad_id "2", ",3,12," does not contain ",2,",
					// so 2 is appended; a plain contains would have matched the 2 inside 12.
					if (!("," + ad_array + ",").contains("," + ad_id + ",")) {
						ad_array += ("," + ad_id);
					}
				} else {
					// The first installed id goes in without a leading comma.
					ad_array += ad_id;
				}
			}

			db_ad.moveToNext();
		}

		db_ad.close();

		return ad_array;
	}

	public DatabaseManager getAdDatabase() {
		return adDatabase;
	}

	/**
	 * Deletes every row returned by fetchAdList with one deleteAdInfo call per ad id read from
	 * column 0, then closes the cursor.
	 */
	public void clearAdList() {
		Cursor db_ad = adDatabase.fetchAdList();
		int adSize = db_ad.getCount();

		for (int i = 0; i < adSize; i++) {
			String ad_id = db_ad.getString(0);

			UtilManager.getInstance().printLog(false, "", "[clearAdList] ad_id : " + ad_id);

			adDatabase.deleteAdInfo(ad_id);
			db_ad.moveToNext();
		}
		db_ad.close();
	}

	/**
	 * Returns the SHA-1 digest of value's bytes in the platform default charset as 40 lowercase
	 * hex digits, or null if SHA-1 is unavailable; value must be non-null.
	 */
	public String encodingSHA(String value) {
		String SHA = "";
		try {
			MessageDigest sh = MessageDigest.getInstance("SHA-1");
			sh.update(value.getBytes());
			byte byteData[] = sh.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < byteData.length; i++) {
				// Adding 0x100 forces three hex digits, so substring(1) keeps a leading zero: byte
				// 0x0a gives 10 + 256 = 266, which is hex "10a" and is kept as "0a".
				sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
			}
			SHA = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			SHA = null;
		}
		return SHA;
	}

	/**
	 * Joins the stored user id, the stored getKakaoId value and the Base64 SHA digest of the app's
	 * first signing certificate, then returns encodingSHA of that string. If the package lookup or
	 * the digest fails, the key stays empty and is still passed to encodingSHA.
	 */
	public String encryptionValueAd() {
		int flags = PackageManager.GET_SIGNATURES;
		String key = "";
		try {
			Signature[] signatures = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), flags).signatures;
			// only the first signature is used
			for (Signature signature : signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				key = AppPreferences.getInstance().getUserId() + AppPreferences.getInstance().getKakaoId()
						+ Base64.encodeToString(md.digest(), Base64.NO_WRAP);
				break;
			}
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
		}

		key = encodingSHA(key);

		return key;
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
	}

	/**
	 * An empty ad_id shows only the bonus. An id containing "fb" shows the Facebook slot,
	 * otherwise one containing "tnk" shows the TNK slot; that order sends an id containing both to
	 * Facebook. Any other id is a house image ad. The two network branches do not call showBonus
	 * here.
	 */
	public void loadAd() {
		if (ServiceManager.getInstance().ad_id.length() == 0) {
			showBonus();
		} else if (ServiceManager.getInstance().ad_id.contains("fb")) {
			nonRewardImage.setVisibility(View.GONE);
			tnkAdLayout.setVisibility(View.GONE);
			facebookAdLayout.setVisibility(View.VISIBLE);
			loadFacebookAd();
		} else if (ServiceManager.getInstance().ad_id.contains("tnk")) {
			nonRewardImage.setVisibility(View.GONE);
			facebookAdLayout.setVisibility(View.GONE);
			tnkAdLayout.setVisibility(View.VISIBLE);
			loadTnkAd();
		} else {
			// Any ad_type other than n, l or a falls back to n.
			if (!ServiceManager.getInstance().ad_type.contentEquals("n") && !ServiceManager.getInstance().ad_type.contentEquals("l") && !ServiceManager.getInstance().ad_type.contentEquals("a")) {
				adType = "n";
			} else {
				adType = ServiceManager.getInstance().ad_type;
			}

			// The bonus is shown before the image loads; if showBonus finishes the activity for
			// type 6, the lookup below still runs.
			showBonus();

			try {
				Cursor db_ad = adDatabase.fetchAd(ServiceManager.getInstance().ad_id);
				int adCnt = db_ad.getCount();

				// When no row is stored, the image is fetched from the server url plus ad_id and
				// PrevAdVer is set to "1". When a row exists, title and body are read from it, and
				// all three types load that same url.
				if (adCnt == 0) {
					String imgUrl = getString(R.string.get_image_server_url) + ServiceManager.getInstance().ad_id;
					imageLoader.displayImage(imgUrl, nonRewardImage, MainApplication.options, imageLoadListener);
					AppPreferences.getInstance().setPrevAdVer("1");
				} else if (adCnt > 0) {
					adTitle = db_ad.getString(1);
					adBody = db_ad.getString(2);

					if (adType.equals("n")) {
						String imgUrl = getString(R.string.get_image_server_url) + ServiceManager.getInstance().ad_id;
						imageLoader.displayImage(imgUrl, nonRewardImage, MainApplication.options, imageLoadListener);
					} else if (adType.equals("l")) {
						String imgUrl = getString(R.string.get_image_server_url) + ServiceManager.getInstance().ad_id;
						imageLoader.displayImage(imgUrl, nonRewardImage, MainApplication.options, imageLoadListener);
					} else if (adType.equals("a")) {
						String imgUrl = getString(R.string.get_image_server_url) + ServiceManager.getInstance().ad_id;
						imageLoader.displayImage(imgUrl, nonRewardImage, MainApplication.options, imageLoadListener);
					}
				}
				db_ad.close();
			} catch (Exception e) {
				// Any exception in the lookup or image load switches to the default image on the
				// same server url and clears the body.
				adType = "n";
				adBody = "";
				String imgUrl = getString(R.string.get_image_server_url) + getString(R.string.get_default_image);

				imageLoader.displayImage(imgUrl, nonRewardImage, MainApplication.options, imageLoadListener);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.popup_lockscreen);

		AppPreferences.getInstance().setContext(getApplicationContext());

		openDatabase();
		initViews();
		setListeners();
		new LockInfoLoadTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * Takes the DatabaseManager singleton with the application context and opens it. The result of
	 * open() only selects the log message, and adDatabase is assigned either way.
	 */
	public void openDatabase() {
		adDatabase = DatabaseManager.getInstance(getApplicationContext());

		if (adDatabase.open() == true) {
			UtilManager.getInstance().printLog(false, "", "Database is created.");
		} else {
			UtilManager.getInstance().printLog(false, "", "Database is not created.");
		}
	}
}
