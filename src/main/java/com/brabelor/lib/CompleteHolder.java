package com.brabelor.lib;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelor.R;
import com.brabelor.http.api.CompleteItem;
import com.brabelor.http.util.GrayscaleTransformation;
import com.squareup.picasso.Picasso;

/**
 * 완료된 광고를 나타내기 위한 Completed Holder
 */

class CompleteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final AdSyncList activity;
    private ImageView mIvThumb;
    private TextView mTvTitle;
    private TextView mTvPoint;
    private String mDetUrl;
    private int mAdNo;

    public CompleteHolder(AdSyncList adSyncList, View itemView) {
        super(itemView);
        activity = adSyncList;

        mIvThumb = (ImageView)itemView.findViewById(R.id.img_thumbnail);
        mTvTitle = (TextView)itemView.findViewById(R.id.ad_title);
        mTvPoint = (TextView)itemView.findViewById(R.id.ad_point);

        mTvTitle.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        mTvPoint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        ((TextView)itemView.findViewById(R.id.enquiry)).setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));

        itemView.setOnClickListener(this);
    }

    /**
     * 완료된 광고 정보 데이터 세팅
     * @param completeItem  완료된 광고 정보
     */
    public void bindCompleted(CompleteItem completeItem) {
        Picasso picasso = Picasso.with(activity);
        // Completed thumbnails go through GrayscaleTransformation, which sets them apart from the
        // ads still in progress.
        picasso.load(completeItem.getThumbImg())
                .transform(new GrayscaleTransformation(picasso))
                .into(mIvThumb);
        mTvTitle.setText(completeItem.getAdSubject());
        String point = activity.getString(R.string.complete_point, completeItem.getFrontPoint());
        mTvPoint.setText(point);
        // These values are kept for onClick. A completed item opens its detail page directly, with
        // no age check and no CPI step.
        mDetUrl = completeItem.getDetUrl();
        mAdNo = completeItem.getAdNo();
    }

    /**
     * 클릭 시 상세페이지 접속
     */
    @Override
    public void onClick(View v) {
        activity.startDetailWeb(mDetUrl, mAdNo);
    }
}
