package com.solvatia.aoa_sdk.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one offerwall row, found once by the tags and the icon id that the tab controller
 * gives them. A campaign row has title, icon, mission and cash; a history row has title, date,
 * cashReward and status. The getters of the other row type return null.
 */
public class ItemViewHolder
{
    private TextView title;
    private ImageView image;
    private TextView mission;
    private TextView cash;
    private TextView date;
    private TextView cashReward;
    private TextView status;

    public ItemViewHolder(View row)
    {
        title = (TextView) row.findViewWithTag("title");
        image = (ImageView) row.findViewById(1);
        mission = (TextView) row.findViewWithTag("mission");
        cash = (TextView) row.findViewWithTag("cash");
        date = (TextView) row.findViewWithTag("date");
        cashReward = (TextView) row.findViewWithTag("cashReward");
        status = (TextView) row.findViewWithTag("status");
    }

    public TextView getTitle()
    {
        return title;
    }

    public ImageView getImage()
    {
        return image;
    }

    public TextView getMission()
    {
        return mission;
    }

    public TextView getCash()
    {
        return cash;
    }

    public TextView getDate()
    {
        return date;
    }

    public TextView getCashReward()
    {
        return cashReward;
    }

    public TextView getStatus()
    {
        return status;
    }
}
