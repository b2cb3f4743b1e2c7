package com.brabelor.http.api;

import com.google.a.a.c_2;

import java.io.Serializable;

public class AdItem implements Serializable {
    // 서버로부터 받아오는 광고 아이템의 데이터
    @c_2("ad_no") int mAdNo;
    @c_2("ad_subject") String mAdSubject; // 광고명
    @c_2("ad_type") String mAdType; // 광고 종류
    @c_2("click_code") int mClickCode;
    @c_2("ad_action") String mAdAction;
    @c_2("front_point") String mFrontPoint;
    @c_2("age_limit") int mAgeLimit; // 최소 연령 제한
    @c_2("age_limit_max") String mAgeLimitMax; // 최대 연령 제한
    @c_2("alert_msg") String mAlertMsg;
    @c_2("color") String mColor; // 색상값
    @c_2("thumb_img") String mThumbImg; // 썸네일 이미지
    @c_2("gender") String mGender; // 성별코드
    @c_2("reward_flag") String mRewardFlag;
    @c_2("detail_url") String mDetailUrl; // 광고 상세 페이지 URL
    @c_2("ad_url") String mAdUrl; // 광고 URL
    @c_2("ad_url_sub") String mAdUrlSub;

    @c_2("action_type") String mAdActionType;

    public String getAdAction() {
        return mAdAction;
    }

    public String getAdActionType() {
        return mAdActionType;
    }

    public int getAdNo() {
        return mAdNo;
    }

    public String getAdSubject() {
        return mAdSubject;
    }

    public String getAdType() {
        return mAdType;
    }

    public String getAdUrl() {
        return mAdUrl;
    }

    public String getAdUrlSub() {
        return mAdUrlSub;
    }

    public int getAgeLimit() {
        return mAgeLimit;
    }

    public String getAgeLimitMax() {
        return mAgeLimitMax;
    }

    public String getAlertMsg() {
        return mAlertMsg;
    }

    public int getClickCode() {
        return mClickCode;
    }

    public String getColor() {
        return mColor;
    }

    public String getDetailUrl() {
        return mDetailUrl;
    }

    public String getFrontPoint() {
        return mFrontPoint;
    }

    public String getGender() {
        return mGender;
    }

    public String getRewardFlag() {
        return mRewardFlag;
    }

    public String getThumbImg() {
        return mThumbImg;
    }
}
