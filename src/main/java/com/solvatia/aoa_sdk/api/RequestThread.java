/*
 * Worker thread that builds the parameters for one SDK-level request and executes it on the SDK's
 * API client, off the calling thread. The token request uses the base parameters, the reward
 * inventory uses the default ones, and the withdraw request uses transaction parameters built from
 * trans.
 */
package com.solvatia.aoa_sdk.api;

import com.solvatia.aoa_sdk.network.AoaHttpClient;
import java.util.ArrayList;

class RequestThread extends Thread
{
    final OfferwallSdk manager;
    private final int requestType;
    private final String trans;

    RequestThread(OfferwallSdk sdk, int requestType, String trans)
    {
        manager = sdk;
        this.requestType = requestType;
        this.trans = trans;
    }

    @Override
    public void run()
    {
        ArrayList params = null;

        switch (requestType)
        {
            case AoaHttpClient.REQ_AOA_GET_TOKEN:
                params = manager.buildBaseParams();
                break;

            case AoaHttpClient.REQ_AOA_GET_REWARDS_INVENTORY:
                params = manager.buildDefaultParams();
                break;

            case AoaHttpClient.REQ_AOA_GET_REWARDS_WITHDRAW:
                params = manager.buildTransactionParams(trans);
                break;

            // Unknown request types are still executed, with null parameters.
            default:
                break;
        }

        manager.apiClient.Execute(requestType, params);
    }
}
