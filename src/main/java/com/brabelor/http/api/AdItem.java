/*
 * Gson fills one ad entry from the server's JSON into this holder, matching keys by the
 * SerializedName strings. The package-private fields are set by deserialization and read through
 * getters. All fields are primitives or Strings, so Java serialization of the item needs no
 * further Serializable types.
 */
package com.brabelor.http.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdItem implements Serializable {
    // 서버로부터 받아오는 광고 아이템의 데이터
    @SerializedName("ad_no") int mAdNo;
    @SerializedName("ad_subject") String mAdSubject; // 광고명
    @SerializedName("ad_type") String mAdType; // 광고 종류
    /**
     * An int, so an absent click_code reads as 0 rather than null.
     */
    @SerializedName("click_code") int mClickCode;
    @SerializedName("ad_action") String mAdAction;
    /**
     * front_point is a String here but an int in CompleteItem, so the same key is typed
     * differently per class.
     */
    @SerializedName("front_point") String mFrontPoint;
    @SerializedName("age_limit") int mAgeLimit; // 최소 연령 제한
    /**
     * The minimum is an int and the maximum a String, so an absent minimum reads as 0 while an
     * absent maximum reads as null.
     */
    @SerializedName("age_limit_max") String mAgeLimitMax; // 최대 연령 제한
    @SerializedName("alert_msg") String mAlertMsg;
    @SerializedName("color") String mColor; // 색상값
    @SerializedName("thumb_img") String mThumbImg; // 썸네일 이미지
    @SerializedName("gender") String mGender; // 성별코드
    @SerializedName("reward_flag") String mRewardFlag;
    @SerializedName("detail_url") String mDetailUrl; // 광고 상세 페이지 URL
    @SerializedName("ad_url") String mAdUrl; // 광고 URL
    @SerializedName("ad_url_sub") String mAdUrlSub;

    /**
     * action_type is a key separate from ad_action, and both are passed through unchanged.
     */
    @SerializedName("action_type") String mAdActionType;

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
