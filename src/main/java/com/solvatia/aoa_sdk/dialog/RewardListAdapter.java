/*
 * Feeds the owning tab controller's campaign list to an adapter view, drawing mission rows on the
 * list tab and reward history rows on the other tab. It reads the list, the tab tag, the
 * empty-message view and the row factories straight from the owner, so changes there appear on the
 * next getCount or getView. Rows are recycled through an ItemViewHolder stored as the view's tag.
 */
package com.solvatia.aoa_sdk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solvatia.aoa_sdk.api.OfferwallActivity;
import com.solvatia.aoa_sdk.holder.ItemViewHolder;
import com.solvatia.aoa_sdk.image.ImageLoader;
import com.solvatia.aoa_sdk.model.Campaign;
import com.solvatia.aoa_sdk.util.SdkUtils;

class RewardListAdapter extends BaseAdapter
{
    final OfferwallTabController owner;
    private Context context;
    private ImageLoader imageLoader;

    public RewardListAdapter(OfferwallTabController fragment, Context context, ImageLoader imageLoader)
    {
        super();
        owner = fragment;

        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount()
    {
        // Side effect: the empty message shows only for a non-null, empty list. A null list hides
        // it and counts as zero rows.
        owner.emptyMessageView.setVisibility((owner.adList != null && owner.adList.size() == 0) ? View.VISIBLE : View.GONE);

        return (owner.adList != null) ? owner.adList.size() : 0;
    }

    @Override
    public Object getItem(int i)
    {
        // Returns the position itself, boxed as an Integer, not the Campaign at that position.
        return i;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        ItemViewHolder holder = null;

        // A recycled view keeps its holder, which assumes the view was built for the same tab type
        // this adapter now serves.
        if (view == null)
        {
            if (owner.tabTag.equals(OfferwallActivity.TAB_TAG_LIST))
            {
                view = owner.createMissionItemView();
            }
            else
            {
                view = owner.createHistoryItemView();
            }

            holder = new ItemViewHolder(view);
            view.setTag(holder);
        }
        else
        {
            holder = (ItemViewHolder) view.getTag();
        }

        // The position comes from getCount's range, so it indexes adList directly.
        Campaign campaign = owner.adList.get(position);

        if (campaign != null)
        {
            holder.getTitle().setText(campaign.getTitle());

            if (owner.tabTag.equals(OfferwallActivity.TAB_TAG_LIST))
            {
                imageLoader.download(campaign.getImages().getIcon(), holder.getImage(), null);

                holder.getMission().setText(campaign.getCampaignInfo().getMission());

                // Type "1" with click "1" shows the install-check label in #e86d47 text instead of
                // the reward amount.
                if (campaign.getType().equals("1") && campaign.getClick().equals("1"))
                {
                    holder.getCash().setText("설치확인");
                    SdkUtils.setBackground(holder.getCash(), getClass().getClassLoader(), owner.context.getResources(),
                            "com/solvatia/aoa_sdk/res/bt_cash_04.9.png", null, null);
                    holder.getCash().setTextColor(Color.parseColor("#e86d47"));
                }
                else
                {
                    // The amount is the quantity followed directly by the unit; for example,
                    // quantity 100 and unit P give "100P".
                    holder.getCash().setText(new StringBuilder().append(campaign.getRewardQty()).append(campaign.getRewardUnit()).toString());
                    SdkUtils.setBackground(holder.getCash(), getClass().getClassLoader(), owner.context.getResources(),
                            "com/solvatia/aoa_sdk/res/bt_cash.9.png", null, null);
                    holder.getCash().setTextColor(Color.parseColor("#34a6ff"));
                }
            }
            else
            {
                holder.getDate().setText(campaign.getJoinDate());
                // History rows add a leading plus sign, for example "+100P".
                holder.getCashReward().setText("+" + campaign.getRewardQty() + campaign.getRewardUnit());

                // Only status "2" counts as paid. Every other status, including unknown ones,
                // shows the pending label in grey.
                if (campaign.getStatus().equals("2"))
                {
                    holder.getStatus().setText("지급완료");
                    SdkUtils.setBackground(holder.getStatus(), getClass().getClassLoader(), owner.context.getResources(),
                            "com/solvatia/aoa_sdk/res/bt_cash.9.png", null, null);
                    holder.getStatus().setTextColor(Color.parseColor("#34a6ff"));
                }
                else
                {
                    holder.getStatus().setText("지급대기");
                    SdkUtils.setBackground(holder.getStatus(), getClass().getClassLoader(), owner.context.getResources(),
                            "com/solvatia/aoa_sdk/res/bt_cash_03.9.png", null, null);
                    holder.getStatus().setTextColor(Color.parseColor("#a5a5a5"));
                }
            }
        }

        return view;
    }

}
