/*
 * Rejects inserted text containing any character outside the pattern's allowed class, showing a
 * toast and inserting an empty string; a null return leaves the typed text unchanged.
 */
package com.teldelio.app;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NicknameInputFilter implements InputFilter{

	final NicknameActivity activity;
	
	NicknameInputFilter(NicknameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		CharSequence 리턴스트링 = null; 
        Pattern inputTest = Pattern.compile("^[a-zA-Z0-9\uac00-\ud7a3\u3131-\u314e\u314f-\u3163\u318d\u119e\u11a2\u2022\u2025a\u00b7\ufe55]+$");  
       
        // The whole source is matched, so one bad character drops the entire insertion; deletions
        // pass an empty source and are skipped.
        Matcher pass = inputTest.matcher(source);
        // 삭제 시에는 빈 입력이 들어오므로 검사하지 않음
        if(source.length() > 0 && !pass.matches()){
        	Toast.makeText(activity, "입력이 제한되는 특수문자 입니다.", Toast.LENGTH_SHORT).show();
           	리턴스트링 = "";
        }
        return 리턴스트링;
	}
}
