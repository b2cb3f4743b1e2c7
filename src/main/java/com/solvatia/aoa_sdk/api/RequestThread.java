package com.solvatia.aoa_sdk.api;

import java.util.ArrayList;

/**
 * Builds the request parameters off the main thread, then executes the call. Which parameter set
 * is built depends on the request type.
 */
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
            case 108:
                params = manager.buildBaseParams();
                break;

            case 109:
                params = manager.buildDefaultParams();
                break;

            case 110:
                params = manager.buildTransactionParams(trans);
                break;

            // Unknown types send null params to Execute.
            default:
                break;
        }

        manager.apiClient.Execute(requestType, params);
    }
}
