package com.brabelor.lib;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.brabelor.R;

/**
 * 총 포인트를 표시하는 리스트의 헤더
 */

class AdHeaderHolder extends RecyclerView.ViewHolder {

    private static final int START_POINT = 3; // 총 포인트: 의 start position

    final AdSyncList activity;
    private TextView mTvTotalPoint;     // 총 포인트: 텍스트를 삽입하기 위한 뷰

    public AdHeaderHolder(AdSyncList adSyncList, View itemView) {
        super(itemView);
        this.activity = adSyncList;
        mTvTotalPoint = (TextView)itemView.findViewById(R.id.total_point);
        mTvTotalPoint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        ((TextView)itemView.findViewById(R.id.header_adsync)).setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
    }

    /**
     * 총 포인트: 표시
     * @param totalPoint    표시할 총 포인트 문자열
     */
    public void bindHeader(String totalPoint) {
        SpannableString spanTotal = new SpannableString(activity.getString(R.string.title_total_point, totalPoint));
        // The span assumes title_total_point places the argument at offset 3. For "12,345" it
        // colors characters 3 to 9, so START_POINT must change along with the string resource.
        spanTotal.setSpan(new ForegroundColorSpan(Color.parseColor("#ca0d16")), START_POINT, totalPoint.length() + START_POINT, 0);
        mTvTotalPoint.setText(spanTotal);
    }
}
