/*
 * Reuses the sign-up nickname layout as a screen for changing the nickname through a store item.
 * onCreate sets the AppPreferences context and reads the item id, type and price from the intent.
 * It then binds the views, filters only the nickname input, relabels the screen and hides the
 * recommend section. The confirm button goes to a NicknameChangeClickListener built with this
 * activity. The public encryptionValue hashes the nickname and signing-certificate digest through
 * encodingSHA. The public moveToPopupNoticeActivity opens the notice popup. The back key is not
 * intercepted, and analytics sessions follow onResume/onPause.
 */
package com.teldelio.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.UtilManager;
import com.igaworks.IgawCommon;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class NicknameChangeActivity extends Activity {

	RelativeLayout recommendLayout;
	
	TextView titleView;
    TextView labelView;
    TextView recommendLabelView;
    EditText nicknameInput;
    EditText recommendInput;
    Button confirmButton;
    
    boolean active = false;
    /**
     * Filter built with this activity and attached only to the nickname input.
     */
    public InputFilter filterInputCheck = new NicknameChangeInputFilter(this);
    
    /**
     * Must be set before encryptionValue runs; a null nickname is concatenated as the text "null".
     */
    String nickname;
    int itemType;
    int itemPrice;
    int itemId;

    private void initViews() {
    	
    	recommendLayout = (RelativeLayout) findViewById(R.id.layoutRecommend);
    	
        titleView = (TextView) findViewById(R.id.textNicknameTitle);
        labelView = (TextView) findViewById(R.id.textNicknameLabel);
        recommendLabelView = (TextView) findViewById(R.id.textRecommendLabel);
        nicknameInput = (EditText) findViewById(R.id.editTextNickname);
        recommendInput = (EditText) findViewById(R.id.editTextRecommend);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
        // setFilters replaces the nickname input's layout filters; the recommend input keeps its
        // own, since it gets no filter here.
        nicknameInput.setFilters(new InputFilter[]{filterInputCheck});
        
		Typeface face = Typeface.createFromAsset(this.getAssets(),"fonts/bm.otf");
		
		titleView.setTypeface(face);
		labelView.setTypeface(face);
		recommendLabelView.setTypeface(face);
		confirmButton.setTypeface(face);
        
    }
    
    private void setListeners() {
        confirmButton.setOnClickListener(new NicknameChangeClickListener(this));
    }
    
    /**
     * Returns SHA-1 of input as two lowercase hex digits per byte, 40 characters in all, or null
     * if the algorithm lookup fails.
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
                // toHexString of a sign-extended negative byte, for example -2, gives "fffffffe",
                // which the substring trims to "fe"; short results like "7" are padded to "07"
                // first.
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
     * Unlike the sign-up screens, this hashes only nickname + the Base64 SHA-1 of the first signing
     * certificate, without kakaoKey. If the lookup fails, value stays empty and is still hashed.
     */
    public String encryptionValue() {
        
        String value = "";
        
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
            // The break after one pass means only the first certificate's digest is appended.
            for (int i = 0, len = info.signatures.length; i < len; i++) {
                Signature signature = info.signatures[i];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String signatureBytes = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                value = nickname + signatureBytes;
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
        overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
    }
    public void moveToPopupNoticeActivity(String title, String content) {
		UtilManager.getInstance().printLog(false, "NicknameActivity","[PopupNoticeActivity]");
		// The existing notice popup is reused if it is already in the task, and the activities
		// above it are cleared.
		Intent i = new Intent(this, PopupNoticeActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra("NoticeTitle", title);
		i.putExtra("NoticeContent", content);
		startActivity(i);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_nickname);
        
        AppPreferences appInfo = AppPreferences.getInstance();
        appInfo.setContext(this);

        Intent myIntent = getIntent();
        // Missing extras fall back to ItemId 0, ItemType 3 and ItemPrice 0.
        itemId = myIntent.getIntExtra("ItemId", 0);
        itemType = myIntent.getIntExtra("ItemType", 3);
        itemPrice = myIntent.getIntExtra("ItemPrice", 0);
        
        initViews();
        setListeners();
        
        nicknameInput.requestFocus();
        
        recommendLabelView.setText(R.string.main_store_nickname_change);
        confirmButton.setText("닉네임 변경하기");
        // GONE hides the recommend section and releases its space in the layout.
        recommendLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        // Pairs with startSession in onResume so each foreground period is one analytics session.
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
