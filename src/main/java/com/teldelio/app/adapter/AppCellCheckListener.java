/*
 * Keeps the stored deselect string in step with one AppCell's checkbox. Unchecking appends the
 * cell's package name and checking removes it. Each branch tests containment first, so repeating
 * an event leaves the string unchanged.
 */
package com.teldelio.app.adapter;

import android.widget.CompoundButton;

import com.teldelio.app.R;
import com.teldelio.app.data.AppPreferences;

class AppCellCheckListener implements CompoundButton.OnCheckedChangeListener {
    AppCellCheckListener(AppCell cell) {
        this.cell = cell;
    }

    final AppCell cell;

    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        // Only the checkState box is handled; a callback from any other id falls through and does
        // nothing.
        switch (checkbox.getId()) {

            case R.id.checkState: {

                String deselect_list = AppPreferences.getInstance().getDeselectAppList();

                if (isChecked) {
                    if (deselect_list.contains(cell.app.game_package)) {
                        // String.replace removes every occurrence of the package name from the
                        // stored string.
                        String new_deselect = deselect_list.replace(cell.app.game_package, "");
                        AppPreferences.getInstance().setDeselectApp(new_deselect);
                    }
                } else {
                    if (!deselect_list.contains(cell.app.game_package)) {
                        // The name is appended directly after the existing text, with no
                        // separator.
                        String new_deselect = deselect_list + cell.app.game_package;
                        AppPreferences.getInstance().setDeselectApp(new_deselect);
                    }
                }
            }
        }
    }
}
