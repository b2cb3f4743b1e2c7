package com.brabelor.http.api;

import com.google.a.a.c_2;

import java.io.Serializable;
import java.util.List;

public class ResAdList extends BaseResult implements Serializable {
    @c_2("ad_list") List<AdItem> mAdList;
    @c_2("banner_list") List<BannerItem> mBannerItem;
    @c_2("done_list") List<CompleteItem> mCompleteList;
    @c_2("saving_point") int mSavePoint;
    @c_2("cs_url") String mCsUrl;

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
