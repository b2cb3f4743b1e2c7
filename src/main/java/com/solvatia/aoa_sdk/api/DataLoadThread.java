/*
 * Worker thread that executes one API request for the offerwall activity, so the network call runs
 * off the calling thread. Only the token request gets parameters, the device parameters; every
 * other request type is executed with null parameters.
 */
package com.solvatia.aoa_sdk.api;

import com.solvatia.aoa_sdk.network.AoaHttpClient;
import java.util.ArrayList;

class DataLoadThread extends Thread
{
    final OfferwallActivity activity;
    private final int requestType;

    DataLoadThread(OfferwallActivity mainActivity, int requestType)
    {
        activity = mainActivity;
        this.requestType = requestType;
    }

    @Override
    public void run()
    {
        ArrayList params = null;

        switch (requestType)
        {
            case AoaHttpClient.REQ_AOA_GET_TOKEN:
                params = activity.buildDeviceParams();
                break;

            default:
                break;
        }

        activity.apiClient.Execute(requestType, params);
    }

}
