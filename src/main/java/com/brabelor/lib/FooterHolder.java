package com.brabelor.lib;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 리스트 제일 하단 푸터
 */

class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final AdSyncList activity;

    public FooterHolder(AdSyncList adSyncList, View itemView) {
        super(itemView);
        activity = adSyncList;

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // mCsUrl comes from the last successful list response and is null before one arrives. Ad
        // number 0 goes with it.
        activity.startDetailWeb(activity.mCsUrl, 0);
    }
}
