/*
 * Response that adds ad, banner and completed lists, a point total and a URL to the BaseResult
 * status.
 */
package com.brabelor.http.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResAdList extends BaseResult implements Serializable {
    /**
     * An absent key leaves its list null rather than empty.
     */
    @SerializedName("ad_list") List<AdItem> mAdList;
    /**
     * Stored in mBannerItem but read through getBannerList.
     */
    @SerializedName("banner_list") List<BannerItem> mBannerItem;
    @SerializedName("done_list") List<CompleteItem> mCompleteList;
    /**
     * An int, so an absent saving_point reads as 0.
     */
    @SerializedName("saving_point") int mSavePoint;
    @SerializedName("cs_url") String mCsUrl;

    public List<AdItem> getAdList() {
        return mAdList;
    }

    public List<BannerItem> getBannerList() {
        return mBannerItem;
    }

    public List<CompleteItem> getCompleteList() {
        return mCompleteList;
    }

    public String getCsUrl() {
        return mCsUrl;
    }

    public int getSavePoint() {
        return mSavePoint;
    }
}
