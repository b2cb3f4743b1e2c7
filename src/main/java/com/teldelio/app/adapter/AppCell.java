/*
 * Renders one row of the installed-game list, with a checkbox that reflects whether the game's
 * package name appears in the stored deselect string. setData records the position and the
 * GameInfo before setting the checkbox, because the check listener reads cell.app as soon as the
 * state changes. Clicks on the background button report the position through the static
 * AppCell.listener.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.app.R;
import com.teldelio.app.classes.GameInfo;
import com.teldelio.app.data.AppPreferences;

public class AppCell extends RelativeLayout {

    TextView titleView;
    ImageView thumbView;

    int position;
    Context context;
    Button backgroundButton;
    CheckBox checkBox;
    /**
     * Read by AppCellCheckListener to find the package to add to or remove from the deselect
     * string.
     */
    GameInfo app;

    public AppCell(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tablecell_applist, this, true);

        titleView = (TextView) findViewById(R.id.textGameTitle);
        thumbView = (ImageView) findViewById(R.id.imgGameIcon);
        checkBox = (CheckBox) findViewById(R.id.checkState);
        backgroundButton = (Button) findViewById(R.id.btnCellBG);

        backgroundButton.setOnClickListener(new AppCellClickListener(this));

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/bm.otf");
        titleView.setTypeface(font);

        // The check listener also fires when setData calls setChecked and the state changes.
        // Because setData derives that state from the stored string, the listener's containment
        // checks then leave the string as it is.
        checkBox.setOnCheckedChangeListener(new AppCellCheckListener(this));
    }

    public ImageView getThumbView() {
        return thumbView;
    }

    public void setData(final int position, GameInfo app) {
        this.position = position;
        // Assigned before setChecked below, because the check listener dereferences cell.app as
        // soon as the checked state changes.
        this.app = app;

        titleView.setText(app.game_name);

        String deselectApp = AppPreferences.getInstance().getDeselectAppList();

        // A package counts as deselected when its name appears anywhere in the stored string.
        // Every other package is shown checked, so checked is the default.
        if (deselectApp.contains(app.game_package)) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }

    public static ItemSelectedListener listener;
}
