/*
 * Tab-change listener that keeps a reference to the offerwall activity and takes no action when
 * the selected tab changes.
 */
package com.solvatia.aoa_sdk.api;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener
{
    final OfferwallActivity activity;

    TabChangeListener(OfferwallActivity mainActivity)
    {
        activity = mainActivity;
    }

    @Override
    public void onTabChanged(String tabId)
    {

    }
}
