/*
 * Click listener for the server-error dialog's button. It only broadcasts ACTION_FINISH from the
 * activity reached through the handler and issues no new request.
 */
package com.solvatia.aoa_sdk.api;

import android.content.Intent;
import android.view.View;

import com.solvatia.aoa_sdk.util.AoaBroadcastReceiver;

class RetryFinishClickListener implements View.OnClickListener
{
    final ActivityHandler handler;

    RetryFinishClickListener(ActivityHandler mainHandler)
    {
        handler = mainHandler;
    }

    @Override
    public void onClick(View view)
    {
        handler.activity.sendBroadcast(new Intent(AoaBroadcastReceiver.ACTION_FINISH));
    }
}
