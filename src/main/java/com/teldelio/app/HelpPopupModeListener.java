/*
 * Selects the third popup mode: hides the first two check marks, shows the third, and stores popup
 * setting 2.
 */
package com.teldelio.app;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.teldelio.app.data.AppPreferences;

class HelpPopupModeListener implements View.OnClickListener {
    final HelpPopupActivity host;

    HelpPopupModeListener(HelpPopupActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(View view) {
        // Below API level 20 only a toast is shown, and the check marks and the stored setting
        // stay as they were.
        if (Build.VERSION.SDK_INT < 20) {
            Toast toast = Toast.makeText(host.getApplicationContext(), "팝업설정3는 롤리팝 이상에서만 설정이 가능합니다.", Toast.LENGTH_LONG);
            toast.show();
        } else {
            host.check1View.setVisibility(View.INVISIBLE);
            host.check2View.setVisibility(View.INVISIBLE);
            host.check3View.setVisibility(View.VISIBLE);
            AppPreferences.getInstance().setPopupSetting(2);
        }
    }
}
