/*
 * Receives API client results for the SDK-level reward flow and reports them to the RewardCallback
 * held by the OfferwallSdk singleton. A successful token response stores the token and status,
 * then starts the reward inventory request, so the inventory result comes back through this same
 * method afterwards. Inventory results are parsed into Transaction objects, and withdraw results
 * into a reward quantity string. A non-1 result code or a caught parse error is reported with
 * result false, and withdraw failures carry a quantity of "0". Nothing is reported when the
 * instance or its listener is null.
 */
package com.solvatia.aoa_sdk.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solvatia.aoa_sdk.model.Transaction;
import com.solvatia.aoa_sdk.network.AoaHttpClient;
import com.solvatia.aoa_sdk.network.ResultListener;
import com.solvatia.aoa_sdk.util.SdkUtils;

class RewardResponseHandler implements ResultListener
{
    @Override
    public void onResult(int requestType, int resultCode, Object resultData)
    {
        // 108: token request, 109: reward list request, 110: reward transaction request
        if (requestType == AoaHttpClient.REQ_AOA_GET_TOKEN)
        {
            // Result code 1 is the only success value; any other code goes to the failure branch.
            if (resultCode == 1)
            {
                try
                {
                    JSONObject resultJson = new JSONObject((String) resultData);

                    // A missing token is stored as an empty string, and status is stored true
                    // unless it is "0" or absent. For example, {"token":"t1","status":"1"} stores
                    // t1 and true, while {"token":"t1"} stores t1 and false.
                    SdkUtils.setPref_Token(OfferwallSdk.instance.context, resultJson.optString("token", ""));
                    SdkUtils.setPref_Status(OfferwallSdk.instance.context, !("0".equals(resultJson.optString("status", "0"))));

                    // Chains into the inventory request. Its result returns through the inventory
                    // branch below, which is what calls onRewardList on success.
                    OfferwallSdk.instance.startRequest(AoaHttpClient.REQ_AOA_GET_REWARDS_INVENTORY, "");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();

                    if (OfferwallSdk.instance != null && OfferwallSdk.instance.rewardListener != null)
                    {
                        OfferwallSdk.instance.rewardListener.onRewardList(false, new ArrayList<Transaction>());
                    }
                }
                catch (NullPointerException e)
                {
                    // This catch also covers a null OfferwallSdk.instance, which is why the report
                    // below checks it again.
                    e.printStackTrace();

                    if (OfferwallSdk.instance != null && OfferwallSdk.instance.rewardListener != null)
                    {
                        OfferwallSdk.instance.rewardListener.onRewardList(false, new ArrayList<Transaction>());
                    }
                }
            }
            else
            {
                // A failed token request is reported as a failed reward list, since here the token
                // request only leads on to the inventory request.
                if (OfferwallSdk.instance != null && OfferwallSdk.instance.rewardListener != null)
                {
                    OfferwallSdk.instance.rewardListener.onRewardList(false, new ArrayList<Transaction>());
                }
            }
        }
        else if (requestType == AoaHttpClient.REQ_AOA_GET_REWARDS_INVENTORY)
        {
            // Created before parsing, so every report, success or failure, passes a non-null list.
            ArrayList<Transaction> rewardList = new ArrayList<Transaction>();

            if (resultCode == 1)
            {
                try
                {
                    JSONObject resultJson = new JSONObject((String) resultData);
                    // A response without an "ads" array still counts as a success and is reported
                    // with an empty list.
                    JSONArray resultArray = resultJson.optJSONArray("ads");

                    if (resultArray != null)
                    {
                        for (int i = 0; i < resultArray.length(); i++)
                        {
                            try
                            {
                                JSONObject item = resultArray.optJSONObject(i);
                                Transaction rewardItem = new Transaction();
                                rewardItem.parsing(item);

                                rewardList.add(rewardItem);
                            }
                            catch (NullPointerException e)
                            {
                                // An element that throws NullPointerException while parsing is
                                // skipped, and the remaining elements still load. optJSONObject
                                // returns null for an element that is not an object.
                                e.printStackTrace();
                            }
                        }
                    }

                    // Reported once, after all elements are processed, with result true.
                    if (OfferwallSdk.instance != null && OfferwallSdk.instance.rewardListener != null)
                    {
                        OfferwallSdk.instance.rewardListener.onRewardList(true, rewardList);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();

                    if (OfferwallSdk.instance != null && OfferwallSdk.instance.rewardListener != null)
                    {
                        OfferwallSdk.instance.rewardListener.onRewardList(false, rewardList);
                    }
                }
                catch (NullPointerException e)
                {
                    e.printStackTrace();

                    if (OfferwallSdk.instance != null && OfferwallSdk.instance.rewardListener != null)
                    {
                        OfferwallSdk.instance.rewardListener.onRewardList(false, rewardList);
                    }
                }
            }
            else
            {
                if (OfferwallSdk.instance != null && OfferwallSdk.instance.rewardListener != null)
                {
                    OfferwallSdk.instance.rewardListener.onRewardList(false, rewardList);
                }
            }
        }
        else if (requestType == AoaHttpClient.REQ_AOA_GET_REWARDS_WITHDRAW)
        {
            if (resultCode == 1)
            {
                try
                {
                    JSONObject resultJson = new JSONObject((String) resultData);

                    if (OfferwallSdk.instance != null && OfferwallSdk.instance.rewardListener != null)
                    {
                        // rewardQty is passed on as a string and defaults to "0" when the response
                        // lacks it.
                        OfferwallSdk.instance.rewardListener.onRewardComplete(true, resultJson.optString("rewardQty", "0"));
                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();

                    if (OfferwallSdk.instance != null && OfferwallSdk.instance.rewardListener != null)
                    {
                        OfferwallSdk.instance.rewardListener.onRewardComplete(false, "0");
                    }
                }
                catch (NullPointerException e)
                {
                    e.printStackTrace();

                    if (OfferwallSdk.instance != null && OfferwallSdk.instance.rewardListener != null)
                    {
                        OfferwallSdk.instance.rewardListener.onRewardComplete(false, "0");
                    }
                }
            }
            else
            {
                if (OfferwallSdk.instance != null && OfferwallSdk.instance.rewardListener != null)
                {
                    // Any non-1 result code yields false with a quantity of "0".
                    OfferwallSdk.instance.rewardListener.onRewardComplete(false, "0");
                }
            }
        }
    }

}
