/*
 * Opens a chooser to send a support email. Its subject and body come from host.helpData.contents2,
 * and a header lists the nickname, app version, device model and OS release.
 */
package com.teldelio.app;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.UtilManager;

class SupportEmailClickListener implements View.OnClickListener {
    final HelpQnASubActivity host;

    SupportEmailClickListener(HelpQnASubActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(View view) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        UtilManager util = UtilManager.getInstance();
        String appVersion = util.getAppVersionString(host);
        String sdkVersion = Build.VERSION.RELEASE;
        String phoneModel = Build.MODEL;
        // contents2 must hold at least one ';'. Text before the first ';' is the subject, and text
        // after it, up to any next ';', is the body. For example, "Title;Body" gives subject Title
        // and body Body; with no ';', contents[1] throws ArrayIndexOutOfBoundsException.
        String[] contents = host.helpData.contents2.split(";");
        String title = contents[0];
        String body = contents[1];
        String strHeader = "========================\n" +
                "[기본정보]\n" +
                "닉네임 : " + AppPreferences.getInstance().getNickname() + "\n" +
                "앱버전 : " + appVersion + "\n" +
                "기기 모델명 : " + phoneModel + "\n" +
                "SDK 버전 : " + sdkVersion + "\n" +
                "========================\n\n";
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        emailIntent.putExtra(Intent.EXTRA_TEXT, strHeader + body);
        host.startActivity(Intent.createChooser(emailIntent, "문의하기"));
    }
}
