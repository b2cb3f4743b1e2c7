package com.brabelor.lib;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Ad List에서 설정된 텍스트 외 일반 텍스트 (리스트 중간 헤더, 리스트 outline) 용도의 홀더
 */

class CommonHolder extends RecyclerView.ViewHolder {

    final AdSyncList activity;

    /**
     * Has no binding logic. The completed header text is set in AdAdapter.onBindViewHolder.
     */
    public CommonHolder(AdSyncList adSyncList, View itemView) {
        super(itemView);
        activity = adSyncList;
    }
}
