/*
 * Selects the second popup mode, which relies on usage access. On API 21 and up it shows a dialog
 * whose positive button opens the usage-access settings and whose negative button only dismisses
 * it. It then marks the second check and stores popup setting 1.
 */
package com.teldelio.app;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.teldelio.app.data.AppPreferences;

class UsageSettingClickListener implements View.OnClickListener {
    final HelpPopupActivity host;

    UsageSettingClickListener(HelpPopupActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(View view) {
        // Below API level 21 only a toast is shown, and the check marks and stored setting stay
        // unchanged.
        if (Build.VERSION.SDK_INT < 21) {
            Toast toast = Toast.makeText(host.getApplicationContext(), "팝업설정2는 롤리팝 이상에서만 설정이 가능합니다.", Toast.LENGTH_LONG);
            toast.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(host);
            builder.setPositiveButton(host.getString(R.string.usage_setting), new UsageSettingsOkListener(this));
            builder.setNegativeButton(host.getString(R.string.cancel), new DialogDismissListener(this));
            builder.setTitle(R.string.usage_title);
            builder.setMessage(R.string.usage_message);
            builder.setCancelable(true);
            builder.show();
            // builder.show does not block, so the check marks and setting 1 are applied at once,
            // whichever button is pressed later.
            host.check1View.setVisibility(View.INVISIBLE);
            host.check2View.setVisibility(View.VISIBLE);
            host.check3View.setVisibility(View.INVISIBLE);
            AppPreferences.getInstance().setPopupSetting(1);
        }
    }
}
