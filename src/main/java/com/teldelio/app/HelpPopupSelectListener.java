/*
 * Selects the first popup mode with no API-level check. It shows only the first check mark and
 * stores popup setting 0; the other mode listeners store 1 or 2.
 */
package com.teldelio.app;

import android.view.View;

import com.teldelio.app.data.AppPreferences;

class HelpPopupSelectListener implements View.OnClickListener {
    final HelpPopupActivity host;

    HelpPopupSelectListener(HelpPopupActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(View view) {
        host.check1View.setVisibility(View.VISIBLE);
        host.check2View.setVisibility(View.INVISIBLE);
        host.check3View.setVisibility(View.INVISIBLE);
        AppPreferences.getInstance().setPopupSetting(0);
    }
}
