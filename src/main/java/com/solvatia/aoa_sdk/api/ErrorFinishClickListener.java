/*
 * Click listener for the network-error dialog's button. It broadcasts ACTION_FINISH through the
 * activity's context, reached via the handler that created it.
 */
package com.solvatia.aoa_sdk.api;

import android.content.Intent;
import android.view.View;

import com.solvatia.aoa_sdk.util.AoaBroadcastReceiver;

class ErrorFinishClickListener implements View.OnClickListener
{
    final ActivityHandler handler;

    ErrorFinishClickListener(ActivityHandler mainHandler)
    {
        handler = mainHandler;
    }

    @Override
    public void onClick(View view)
    {
        handler.activity.context.sendBroadcast(new Intent(AoaBroadcastReceiver.ACTION_FINISH));
    }
}
