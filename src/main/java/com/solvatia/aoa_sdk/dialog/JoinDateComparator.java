/*
 * Compares campaigns by join time, parsing each date string to milliseconds with the yyyy-MM-dd
 * HH:mm:ss pattern. A larger value returns -1 and equal values return 0.
 */
package com.solvatia.aoa_sdk.dialog;

import java.util.Comparator;

import com.solvatia.aoa_sdk.model.Campaign;

class JoinDateComparator implements Comparator<Campaign>
{
    // newest join date first
    @Override
    public int compare(Campaign campaign, Campaign campaign2)
    {
        long preValue = OfferwallTabController.parseDateMillis(campaign.getJoinDate(), "yyyy-MM-dd HH:mm:ss");
        long curValue = OfferwallTabController.parseDateMillis(campaign2.getJoinDate(), "yyyy-MM-dd HH:mm:ss");

        return preValue > curValue ? -1 : (preValue < curValue ? 1 : 0);
    }
}
