/*
 * Builds a plain-text ACTION_SEND email to the support address and opens it through a chooser. The
 * subject and body come from helpData.contents2, split on ";". A header with the nickname, app
 * version, device model and OS release is put in front of the body.
 */
package com.teldelio.app;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.UtilManager;

 class ContactEmailClickListener implements View.OnClickListener {
    final HelpNoticeSubActivity activity;

    ContactEmailClickListener(HelpNoticeSubActivity helpnoticesubactivity) {
        this.activity = helpnoticesubactivity;
    }


	@Override
	public void onClick(View v) {
		Intent i = new Intent(Intent.ACTION_SEND);

		i.setType("text/plain");
													    
		i.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { "contact@support.example" });
		
		String ver = UtilManager.getInstance().getAppVersionString(activity);
		// Build.VERSION.RELEASE is the OS release string, such as "11", not the numeric API level.
		String vcode = android.os.Build.VERSION.RELEASE;
		String phoneModel = Build.MODEL;
		
		// contents2 needs at least one ";". "Subject;Body" gives subject "Subject" and body
		// "Body", while text with no ";" makes contents[1] throw ArrayIndexOutOfBoundsException.
		String[] contents = activity.helpData.contents2.split(";");
		String subjectValue = contents[0];
		String contentValue = contents[1];
		
		contentValue = "========================\n[기본정보]\n닉네임 : "+AppPreferences.getInstance().getNickname()+
				"\n앱버전 : "+ver+"\n기기 모델명 : "+phoneModel+"\nSDK 버전 : "+vcode+"\n========================\n\n" + contentValue;
								
		i.putExtra(android.content.Intent.EXTRA_SUBJECT, subjectValue);
		i.putExtra(android.content.Intent.EXTRA_TEXT, contentValue);
		activity.startActivity(Intent.createChooser(i, "문의하기"));			
	}

   
}
