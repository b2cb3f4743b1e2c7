package com.solvatia.aoa_sdk.api;

import android.Manifest;
import android.content.DialogInterface;

/**
 * "동의" of the consent dialog: asks for the three permissions, in the order that
 * onRequestPermissionsResult reads their results.
 */
class AgreeClickListener implements DialogInterface.OnClickListener
{
    final OfferwallActivity activity;

    AgreeClickListener(OfferwallActivity offerwallActivity)
    {
        activity = offerwallActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                OfferwallActivity.REQ_PERMISSION);
    }
}
