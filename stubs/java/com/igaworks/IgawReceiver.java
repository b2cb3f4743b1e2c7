// Stand-in for the IGAWorks SDK (ad and analytics service, not served): its install-referrer receiver, which
// records and sends nothing.
package com.igaworks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IgawReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
