package com.brabelor.lib;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brabelor.R;
import com.brabelor.http.api.BannerItem;
import com.squareup.picasso.Picasso;

/**
 * 참여중인 광고 리스트 중 인덱스가 있을 경우 해당 인덱스가 getSeq()에 해당하는 배너 정보를 나타낸다
 */

class BannerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final AdSyncList activity;
    private final int AD_TYPE_VUNGLE = 38;      // AdType은 VUNGLE
    private String mUrl;                        // click 시 표시될 웹 url
    private ImageView mOnImage;                 // click 시 표시될 이미지뷰
    private BannerItem mBannerItem;             // 배너 정보

    public BannerHolder(AdSyncList adSyncList, View itemView) {
        super(itemView);
        activity = adSyncList;
        itemView.setOnClickListener(this);

    }

    /**
     * 배너 정보로 부터 받은 값을 세팅
     * 각각 Off or On 이미지 및 Url
     * @param bannerItem    배너 정보
     */
    public void bindBanner(BannerItem bannerItem) {
        ImageView ivThumb = (ImageView)itemView.findViewById(R.id.img_banner);
        Picasso.with(activity).load(bannerItem.getThumbImg()).into(ivThumb);
        mOnImage = (ImageView)itemView.findViewById(R.id.img_banner_on);
        Picasso.with(activity).load(bannerItem.getThumbImgOn()).into(mOnImage);
        // The "on" image loads hidden and appears on click. Each bind hides it again, so a
        // recycled holder starts off hidden.
        mOnImage.setVisibility(View.GONE);
        mUrl = bannerItem.getAdUrl();
        mBannerItem = bannerItem;


    }

    /**
     * 클릭 이벤트 처리
     * 타입이 Vungle이 아니면, 브라우저를 실행해서 mUrl을 이동
     */
    @Override
    public void onClick(View v) {
        mOnImage.setVisibility(View.VISIBLE);
        // A Vungle banner only shows its "on" image. No browser is opened.
        if (mBannerItem.getAdType() != AD_TYPE_VUNGLE) {

            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
            activity.startActivity(webIntent);
        }

    }
}
