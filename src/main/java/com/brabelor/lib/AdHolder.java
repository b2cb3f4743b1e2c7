package com.brabelor.lib;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelor.R;
import com.brabelor.http.api.AdItem;
import com.squareup.picasso.Picasso;

/**
 * 참여중인 광고를 위한 Item View
 */

class AdHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {

    final AdSyncList activity;
    private ImageView mIvThumb;         // Thumb Image
    private ImageView mIvIconNew;       // 새로 추가된 광고를 표시하기 위한 아이콘
    private TextView mTvNotApplied;     // 미참여 광고를 표시하기 위한 view
    private TextView mTvTitle;          // 광고 텍스트
    private TextView mTvAction;         // 광고 실행 버튼 (TextView와 배경을 이용한 Drawable 생성, 컬러 처리)
    private TextView mTvPoint;          // 지급될 포인트 표시
    private AdItem mAdItem;             // Job 정보

    public AdHolder(AdSyncList adSyncList, View itemView) {
        super(itemView);
        activity = adSyncList;
        mIvThumb = (ImageView)itemView.findViewById(R.id.img_thumbnail);
        mIvIconNew = (ImageView)itemView.findViewById(R.id.ic_new);
        mTvNotApplied = (TextView)itemView.findViewById(R.id.ic_not_applied);
        mTvTitle = (TextView)itemView.findViewById(R.id.ad_title);
        mTvAction = (TextView)itemView.findViewById(R.id.ad_action);
        mTvPoint = (TextView)itemView.findViewById(R.id.ad_point);

        mTvTitle.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        mTvAction.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        mTvPoint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        mTvNotApplied.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        ((TextView)itemView.findViewById(R.id.ad_point_txt)).setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));

        itemView.setOnClickListener(this);
    }

    /**
     * 광고 버튼(응모, 설치 등)의 Color값이 null이면 기본 값을 white로 처리한다
     * @param hexCode   배경 컬러 값
     * @return 둥근 모서리의 배경 Drawable
     */
    private Drawable getBgDrawable(String hexCode) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // A null color falls back to white. A non-null string that is not a valid color makes
        // Color.parseColor throw IllegalArgumentException.
        if (hexCode == null) {
            drawable.setColor(Color.parseColor("#ffffff"));
        } else {
            drawable.setColor(Color.parseColor(hexCode));
        }
        // Eight values give an x and y radius, in pixels, for each of the four corners.
        drawable.setCornerRadii(new float[]{4, 4, 4, 4, 4, 4, 4, 4});
        return drawable;
    }

    /**
     * 해당 광고 정보를 이용한 데이터 세팅
     *
     * Adapter에서 인자로 받은 position 값은 짝수인지 여부에 따라 alternation color 처리 한다
     *
     * @param adItem    광고 정보
     * @param position  참여중 광고 리스트 상의 index
     */
    public void bindAd(AdItem adItem, int position) {

        mAdItem = adItem;
        Picasso.with(activity).load(adItem.getThumbImg()).into(mIvThumb);
        mTvTitle.setText(adItem.getAdSubject());
        mTvAction.setText(adItem.getAdAction());

        // setBackground exists from API 16. Older versions need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mTvAction.setBackground(getBgDrawable(adItem.getColor()));
        } else {
            mTvAction.setBackgroundDrawable(getBgDrawable(adItem.getColor()));
        }
        mTvPoint.setText(adItem.getFrontPoint());
        // A null point color falls back to white, like the action background.
        mTvPoint.setTextColor(adItem.getColor() == null ? Color.parseColor("#ffffff") : Color.parseColor(adItem.getColor()));

        //New or Not applied
        switch (adItem.getClickCode()) {
            case 0:
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                String str_now = prefs.getString("key_ad_no", "");

                // This is a substring match on the stored string, so ad 12 also counts as seen
                // when the string contains "123".
                if(str_now.contains((String.valueOf(adItem.getAdNo()))))
                {
                    mIvIconNew.setVisibility(View.GONE);
                }
                else
                {
                    mIvIconNew.setVisibility(View.VISIBLE);
                }
                mTvNotApplied.setVisibility(View.GONE);
                break;
            // Click code 10 shows the not-applied label. onClick also uses it to decide on the CPI
            // step.
            case 10:
                mIvIconNew.setVisibility(View.GONE);
                mTvNotApplied.setVisibility(View.VISIBLE);
                break;
            default:
                mIvIconNew.setVisibility(View.GONE);
                mTvNotApplied.setVisibility(View.GONE);
                break;
        }

        // Alternation color
        if (position%2 == 0)
            itemView.setBackgroundColor(activity.getResources().getColor(R.color.light_gray));
        else
            itemView.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * 미참여(ClickCode 10) 설치형("I") 광고인 경우에만 CPI 설정, 그 외에는 상세페이지 접속
     */
    @Override
    public void onClick(View v) {



            if (mAdItem.getClickCode() == 10 && mAdItem.getAdActionType().equals("I")) {
                activity.setCpi(mAdItem);
            } else {
                activity.checkAgeLimitAndStartDetail(mAdItem);
            }

    }
}
