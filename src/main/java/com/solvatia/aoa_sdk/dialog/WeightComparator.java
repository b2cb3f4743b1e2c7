/*
 * Orders campaigns by ascending integer weight, comparing numerically so that 3 sorts before 10.
 * The explicit comparisons return only -1, 0 or 1.
 */
package com.solvatia.aoa_sdk.dialog;

import java.util.Comparator;

import com.solvatia.aoa_sdk.model.Campaign;

class WeightComparator implements Comparator<Campaign>
{
    @Override
    public int compare(Campaign campaign, Campaign campaign2)
    {
        int preValue = Integer.valueOf(campaign.getWeight()).intValue();
        int curValue = Integer.valueOf(campaign2.getWeight()).intValue();

        return preValue < curValue ? -1 : (preValue > curValue ? 1 : 0);
    }
}
