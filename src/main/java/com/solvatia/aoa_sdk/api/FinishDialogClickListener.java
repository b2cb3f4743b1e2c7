/*
 * DialogInterface click listener that broadcasts ACTION_FINISH from the offerwall activity
 * whichever button was pressed, because the button index i is ignored.
 */
package com.solvatia.aoa_sdk.api;

import android.content.DialogInterface;
import android.content.Intent;

import com.solvatia.aoa_sdk.util.AoaBroadcastReceiver;

class FinishDialogClickListener implements DialogInterface.OnClickListener
{
    final OfferwallActivity activity;

    FinishDialogClickListener(OfferwallActivity offerwallActivity)
    {
        activity = offerwallActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        activity.sendBroadcast(new Intent(AoaBroadcastReceiver.ACTION_FINISH));
    }
}
