/*
 * Shows the account-migration screen. onCreate reads the IP address, Kakao ID and Kakao key from
 * the launching intent, binds and styles the views, and fills in the stored nickname and the
 * migration cash amount. The confirm button is handled by a MigrationClickListener built with this
 * activity. The public encryptionValue combines the Kakao key, nickname and signing-certificate
 * digest and hashes them through encodingSHA. The public moveToPopupNoticeActivity opens the
 * notice popup. The back key is swallowed, and onResume/onPause open and close an analytics
 * session.
 */
package com.teldelio.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;
import com.igaworks.IgawCommon;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MigrationActivity extends Activity {

    
    TextView nicknameLabelView;
    TextView nicknameView;
    TextView cashLabelView;
    TextView cashView;
    TextView contentsView;
    TextView titleView;
    
    Button confirmButton;
    
    boolean active = false;
    
    int resultCodeSuccess = 1;
    int resultCodeFail = 2;
    int requestCodeNickname = 1001;
    int requestCodeRecommend = 1002;
    
    String ipAddress;
    String kakaoId;
    String kakaoKey;
    /**
     * nickname and kakaoKey must be set before encryptionValue runs; a null one is concatenated as the
     * text "null".
     */
    String  nickname;
    String userToken;
    String userName;
    String userPhone;
    String userEmail;

    
    private void initViews() {
        
        titleView = (TextView) findViewById(R.id.textMigrationTitle);
        nicknameView = (TextView) findViewById(R.id.textMigrationNickname);
        cashView = (TextView) findViewById(R.id.textMigrationCash);
        contentsView = (TextView) findViewById(R.id.textMigrationContents);
        nicknameLabelView = (TextView) findViewById(R.id.textMigrationNicknameLabel);
        cashLabelView = (TextView) findViewById(R.id.textMigrationCashLabel);
        confirmButton = (Button) findViewById(R.id.btnConfirm);

		// One Typeface loaded from the assets file fonts/bm.otf is shared by all seven views.
		Typeface face = Typeface.createFromAsset(this.getAssets(),"fonts/bm.otf");
		
		titleView.setTypeface(face);
		nicknameView.setTypeface(face);
		cashView.setTypeface(face);
		contentsView.setTypeface(face);
		nicknameLabelView.setTypeface(face);
		cashLabelView.setTypeface(face);
		confirmButton.setTypeface(face);
        
    }
    
    private void setListeners() {
        confirmButton.setOnClickListener(new MigrationClickListener(this));
    }
    
    /**
     * Returns the SHA-1 digest of input's bytes in the platform default charset as 40 lowercase
     * hex characters, or null if SHA-1 is unavailable.
     */
    public String encodingSHA(String input) {
        StringBuffer sb = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(input.getBytes());
            byte[] msgb = md.digest();
            sb = new StringBuffer();
            for (int i = 0; i < msgb.length; i++) {
                byte temp = msgb[i];
                // Integer.toHexString sign-extends negative bytes, so -1 gives "ffffffff" while 5
                // gives "5". The padding loop and the substring below cut every byte to two
                // digits, here "ff" and "05".
                String s = Integer.toHexString(new Byte(temp));
                while (s.length() < 2) {
                    s = "0" + s;
                }
                s = s.substring(s.length() - 2);
                sb.append(s);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            sb = null;
        }
        return (sb != null ? sb.toString() : null);
    }
    
    /**
     * Hashes "b" + kakaoKey + "d" + nickname + "y" + the Base64 SHA-1 of the app's signing
     * certificate. If the package lookup fails, value stays empty and is still passed to
     * encodingSHA.
     */
    public String encryptionValue() {
        
        String value = "";
        
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
            // The loop breaks after the first signature, so only the first certificate ever enters
            // the hash; with no signatures, value stays empty.
            for (int i = 0, len = info.signatures.length; i < len; i++) {
                Signature signature = info.signatures[i];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String signatureBytes = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                // Any change to the literal separators or the order of fields yields a different
                // hash.
                value = "b" + kakaoKey + "d" + nickname + "y" + signatureBytes;
                break;
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
        
        return encodingSHA(value);
    }
    
    @Override
    public void finish() {
        super.finish();
        // The returning screen gets no animation while this one fades out; every close through
        // finish plays it.
        overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
    }
    public void moveToPopupNoticeActivity(String title, String content) {
		UtilManager.getInstance().printLog(false, "NicknameActivity","[PopupNoticeActivity]");
		Intent i = new Intent(this, PopupNoticeActivity.class);
		// With CLEAR_TOP and SINGLE_TOP, an existing PopupNoticeActivity in the task is reused
		// through onNewIntent and the activities above it are closed, instead of a second popup
		// being stacked.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra("NoticeTitle", title);
		i.putExtra("NoticeContent", content);
		startActivity(i);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_migration);
        
        Intent myIntent = getIntent();
        ipAddress = myIntent.getStringExtra("IP_Address");
        // A missing KakaoID extra defaults to 0, giving kakaoId the text "0".
        long itemLong = myIntent.getLongExtra("KakaoID", 0);
        kakaoId = String.valueOf(itemLong);
        kakaoKey = myIntent.getStringExtra("KakaoKey");
        
        initViews();
        setListeners();
       
        nicknameView.setText(AppPreferences.getInstance().getNickname());
        // The cash amount is concatenated with the suffix " 캐시", so a value of 1000 displays as
        // "1000 캐시".
        cashView.setText(ServiceManager.getInstance().migration_cash_info + " 캐시");
        
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for a back-key press consumes it, so the system never finishes this
        // screen from the back key.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    @Override
    protected void onPause() {
        // endSession here pairs with startSession in onResume, so each visible period of the
        // screen is one analytics session.
        super.onPause();

        // Analytics Tracking
        IgawCommon.endSession();

    }
    
    @Override
    protected void onResume() {
        super.onResume();

        // Analytics Tracking
        IgawCommon.startSession(this);

    }
}
