/*
 * Builds a full-screen modal message dialog with its views created in code. A translucent black
 * overlay holds a rounded white box with a close button, a centred message and an OK button.
 * Callers create it, set the text with setMessage, register one listener with setPositiveButton
 * and call show. Both buttons dismiss the dialog and then run that same listener.
 */
package com.solvatia.aoa_sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvatia.aoa_sdk.util.SdkUtils;

public class MessageDialog extends Dialog implements android.view.View.OnClickListener
{
    private Context context;
    private TextView messageView;
    /**
     * Shared by the close and OK buttons. It may stay null, in which case a click only dismisses
     * the dialog.
     */
    private android.view.View.OnClickListener positiveListener;

    public MessageDialog(Context context)
    {
        super(context);

        // Must be set before buildLayout runs, since every view is created from this context.
        this.context = context;
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(buildLayout());
        // The window fills the screen, its dim flag is cleared and its background made
        // transparent, so the layout's own #bf000000 overlay is the only shading.
        getWindow().setLayout(-1, -1);
        getWindow().clearFlags(2);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Not cancelable, so the back key and outside touches leave it open and only the two
        // buttons close it.
        setCancelable(false);
    }

    private View buildLayout()
    {
        LinearLayout layRoot = new LinearLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        layRoot.setLayoutParams(params);
        layRoot.setBackgroundColor(Color.parseColor("#bf000000"));
        layRoot.setGravity(Gravity.CENTER);
        layRoot.setOrientation(LinearLayout.VERTICAL);

        LinearLayout layComm = new LinearLayout(context);
        LinearLayout.LayoutParams paramPopup =
                new LinearLayout.LayoutParams(-1, -2);
        // Sizes are given in dp and converted to pixels by density. For example, 22dp at density
        // 2.0 gives a 44-pixel side margin, and the cast drops any fraction.
        paramPopup.setMargins((int)(22.0F * context.getResources().getDisplayMetrics().density), 0, (int)(22.0F * context.getResources().getDisplayMetrics().density), 0);
        layComm.setLayoutParams(paramPopup);
        SdkUtils.setBackground(layComm, getClass().getClassLoader(), context.getResources(),
                "com/solvatia/aoa_sdk/res/bg_white_roundbox.9.png", null, null);
        layComm.setGravity(Gravity.CENTER);
        layComm.setOrientation(LinearLayout.VERTICAL);

        layRoot.addView(layComm);

        Button btnClose = new Button(context);
        btnClose.setTag("close");

        LinearLayout.LayoutParams paramClose =
                new LinearLayout.LayoutParams((int)(23.0F * context.getResources().getDisplayMetrics().density), (int)(23.0F * context.getResources().getDisplayMetrics().density));

        paramClose.setMargins(0, (int)(12.0F * context.getResources().getDisplayMetrics().density), (int)(12.0F * context.getResources().getDisplayMetrics().density), 0);

        // Both gravity values place the close button at the top right: 8388661 is TOP|END, used
        // from API 14, and 53 is TOP|RIGHT for older releases.
        if (Build.VERSION.SDK_INT >= 14) {
            paramClose.gravity = 8388661;
        }
        else {
            paramClose.gravity = 53;
        }

        btnClose.setLayoutParams(paramClose);

        SdkUtils.setBackground(btnClose, getClass().getClassLoader(), context.getResources(),
                "com/solvatia/aoa_sdk/res/btn_exit_02.png", "com/solvatia/aoa_sdk/res/btn_exit_02_change.png", null);

        btnClose.setOnClickListener(this);

        layComm.addView(btnClose);

        messageView = new TextView(context);
        messageView.setTag("msg");
        LinearLayout.LayoutParams params2 =
                new LinearLayout.LayoutParams(-1, -2);

        params2.setMargins((int)(20.0F * context.getResources().getDisplayMetrics().density), (int)(20.0F * context.getResources().getDisplayMetrics().density), (int)(20.0F * context.getResources().getDisplayMetrics().density), (int)(20.0F * context.getResources().getDisplayMetrics().density));
        messageView.setLayoutParams(params2);
        messageView.setGravity(Gravity.CENTER);
        // Unit 2 is sp, so the text follows the user's font scale; style 1 on the next lines makes
        // it bold.
        messageView.setTextSize(2, 13.0F);
        messageView.setTextColor(Color.parseColor("#424242"));
        messageView.setTypeface(messageView.getTypeface(), 1);

        layComm.addView(messageView);

        Button btnOk = new Button(context);
        btnOk.setTag("ok");
        LinearLayout.LayoutParams params3 =
                new LinearLayout.LayoutParams((int)(124.0F * context.getResources().getDisplayMetrics().density), (int)(32.0F * context.getResources().getDisplayMetrics().density));
        params3.setMargins(0, 0, 0, (int)(18.0F * context.getResources().getDisplayMetrics().density));
        btnOk.setLayoutParams(params3);
        btnOk.setPadding(0, 0, 0, 0);
        btnOk.setGravity(Gravity.CENTER);

        SdkUtils.setBackground(btnOk, getClass().getClassLoader(), context.getResources(),
                "com/solvatia/aoa_sdk/res/blue_bt.9.png", "com/solvatia/aoa_sdk/res/blue_bt_change.9.png", null);

        btnOk.setText(android.R.string.ok);
        btnOk.setTextSize(2, 14.0F);
        btnOk.setTextColor(Color.parseColor("#ffffff"));
        btnOk.setTypeface(btnOk.getTypeface(), 1);
        btnOk.setOnClickListener(this);

        layComm.addView(btnOk);

        return layRoot;
    }

    @Override
    public void onClick(View view)
    {
        // Dismisses before running the listener, so the dialog closes even if the listener throws.
        dismiss();

        // Only the close and OK buttons have this class as their click listener, so the tag is
        // never null here.
        if (view.getTag().equals("close") || view.getTag().equals("ok"))
        {
            if (positiveListener != null)
            {
                positiveListener.onClick(view);
            }
        }
    }

    @Override
    public void setCancelable(boolean flag)
    {
        super.setCancelable(flag);
    }

    public void setMessage(String message)
    {
        messageView.setText(message);
    }

    public void setPositiveButton(android.view.View.OnClickListener onClickListener)
    {
        positiveListener = onClickListener;
    }
}
