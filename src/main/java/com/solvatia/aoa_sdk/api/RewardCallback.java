package com.solvatia.aoa_sdk.api;

import java.util.ArrayList;

import com.solvatia.aoa_sdk.model.Transaction;

/**
 * RewardResponseHandler always passes a non-null list, possibly empty, and a reward value of "0"
 * on failure.
 */
public interface RewardCallback
{
    /**
     * Method invoked when the reward list request completes
     *
     * @param result    Request Result (SUCCESS : true, FAIL : false)
     * @param rewardList    parsed reward items
     *
     */
    void onRewardList(boolean result, ArrayList<Transaction> rewardList);

    /**
     * Method invoked when the reward request completes
     *
     * @param result    Request Result (SUCCESS : true, FAIL : false)
     * @param rewardValue   rewarded quantity
     *
     */
    void onRewardComplete(boolean result, String rewardValue);
}
