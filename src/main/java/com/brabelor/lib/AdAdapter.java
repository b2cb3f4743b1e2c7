package com.brabelor.lib;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabelor.R;
import com.brabelor.http.api.AdItem;
import com.brabelor.http.api.BannerItem;
import com.brabelor.http.api.CompleteItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ad List Adapter
 */

class AdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter positions: 0 is the total point header. Ad items and banners follow, with each
     * banner at its seq position. Then come the completed header and completed items, only if any
     * exist. The last position is the footer.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_BANNER = 2;
    private static final int VIEW_TYPE_COMPLETED_HEADER = 3;
    private static final int VIEW_TYPE_COMPLETED = 4;
    private static final int VIEW_TYPE_FOOTER = 5;


    final AdSyncList activity;

    private List<AdItem> mAdList;                   // 참여중 AD list
    private List<BannerItem> mBannerList;           // Banner list
    private List<CompleteItem> mCompleteList;       // completed Ad list

    /**
     * Holds banner seq values in mBannerList order, kept in step with removals. getAdIndex assumes
     * these values ascend.
     */
    private List<Integer> mBannerIndex;             // 참여중 광고 리스트 중 배너가 들어가야 하는 index 위치
    private int mSavePoint;
    private int mCompleteHeaderIndex;               // completed Ad list가 제일 밑 일지 띄워줄 헤더 인덱스
    private int mTotalSize;

    /**
     * List adpater <default constructor>
     *
     * @param adSyncList        광고 리스트 화면
     * @param adList            참여중 AD list
     * @param bannerList        Banner list
     * @param completeList      completed Ad list
     * @param savePoint         총 적립 point
     */
    public AdAdapter(AdSyncList adSyncList, List adList, List bannerList, List completeList, int savePoint) {
        // The lists are kept by reference. setBannerAndDone removes out-of-range banners from the
        // passed banner list itself, so that list must be modifiable.
        activity        = adSyncList;
        mAdList         = adList;
        mSavePoint      = savePoint;
        mBannerList     = bannerList;
        mCompleteList   = completeList;

        mBannerIndex    = new ArrayList<>();

        setBannerAndDone();
        setTotalSize();

        LogUtil.d("ad = " + mAdList.size() +  ", banner = " + mBannerList.size() + ", complete = " + mCompleteList.size() + ", total size = " + mTotalSize);
    }

    /**
     * 외부에서 세팅된 광고, 배너, 완료 리스트 설정
     *
     * @param adList            참여중 AD list
     * @param bannerList        Banner list
     * @param completeList      completed Ad list
     * @param savePoint         총 적립 point
     */
    public void setData(List<AdItem> adList, List<BannerItem> bannerList, List<CompleteItem> completeList, int savePoint) {
        mAdList         = adList;
        mBannerList     = bannerList;
        mCompleteList   = completeList;
        mSavePoint      = savePoint;


        // Cleared first, otherwise the seq values of the previous data would stay and shift every
        // index.
        mBannerIndex.clear();
        setBannerAndDone();
        setTotalSize();
    }

    /**
     * 하나의 리스트로 출력되기 때문에, Banner List와 참여중인 광고의 List를 구분하기 위한 인덱스 값을 구함
     *
     * @param index 실제 리사이클러 뷰 상의 index 값
     * @return 리사이클러 뷰 index에 들어갈 참여중인 광고의 index
     */
    private int getAdIndex(int index) {
        // Subtracts the header plus every banner at or before this position. With banners at [2,
        // 5], position 1 maps to ad 0, position 3 to ad 1, and position 6 to ad 3.
        int i = 1;
        for (int bannerIndex : mBannerIndex) {
            if (index < bannerIndex) {
                return index - i;
            }
            i++;
        }
        return index - i;
    }

    /**
     * 인자값: 실제 리사이클러 뷰 상의 index 값
     * 하나의 리스트로 출력되기 때문에, Banner List와 참여중인 광고의 List를 구분하기 위한 인덱스 값을 구함
     * @param index 실제 리사이클러 뷰 상의 index 값
     * @return 리사이클러 뷰 index에 들어갈 Banner index
     */
    private int getBannerIndex(int index) {
        // Returns the list order of the matching seq. With no match it returns the list size, so
        // call it only for BANNER positions.
        int j = 0;
        for (int bannerIndex : mBannerIndex) {
            if (index == bannerIndex) {
                return j;
            }
            ++j;
        }
        return j;
    }

    /**
     * 참여중 광고와 배너 및 완료 광고를 구분하기 위한 ItemType을 구함.
     * 배너가 하나도 없다면, 참여중 광고 다음의 완료된 광고를 구함 (실제 리사이클러뷰의 index값으로 따짐)
     * 배너가 있다면, Banner index 리스트 중 포함되어 있다면 Banner ItemType 반환, 그 이후 완료된 광고의 ItemType 반환
     *
     * 예: 전체 광고 개수 6 = 참여중 4, 배너 1, 완료 1 인 경우, Banner index list는 1값 가짐
     *
     *  getItemType(0) -> header    getItemType(1) -> banner    getItemType(2) -> item      getItemType(3) -> item
     *
     * @param index 실제 리사이클러 뷰의 index 값
     */
    private ItemType getItemType(int index) {
        return (index == 0)
                ? ItemType.HEADER
                : (mBannerList.size() > 0)
                    ? (mBannerIndex.contains(index)) ? ItemType.BANNER : getTypeAfterComplet(index)
                    : getTypeAfterComplet(index);
    }

    /**
     * 참여중인 광고와 완료된 광고 리스트를 구분
     * 참여중 광고 이전(mCompleteHeaderIndex 미만) = AD_ITEM
     * 참여중 광고 다음(mCompleteHeaderIndex) = COMPLETE_HEADER TextView를 표시
     * 참여중 광고 다음~총 광고개수-1 = COMPLETED Item
     * 총 광고개수 - 1 = FOOTER
     * @param index 실제 리사이클러뷰의 index 값
     */
    private ItemType getTypeAfterComplet(int index) {
        // With completed items, positions below mCompleteHeaderIndex are ads. Next comes the
        // completed header, then completed items up to the footer. Without completed items,
        // everything between the header and the footer is an ad item.
        return (mCompleteList.size() > 0)
                ? (index < mCompleteHeaderIndex)
                    ? ItemType.AD_ITEM
                    : (index == mCompleteHeaderIndex)
                        ? ItemType.COMPLETE_HEADER
                        : (index < getItemCount() - 1)
                            ? ItemType.COMPLETED
                            : ItemType.FOOTER
                : (index < getItemCount() - 1)
                    ? ItemType.AD_ITEM
                    : ItemType.FOOTER;
    }

    /**
     * 배너 인덱스 설정
     * 생성자 또는 별도 세팅 메소드를 통해 외부에서 셋팅된 광고, 배너, 완료 리스트 관련 설정
     * 배너가 존재하는 경우 mBannerIndex 설정
     * 완료된 광고가 없다면 Complete 헤더 안넣음
     */
    private void setBannerAndDone() {
        int minSize = mAdList.size();
        int totalSize = minSize + mBannerList.size();

        // 배너의 인덱스는 전체 광고 개수의 범위 내에 존재해야 함
        boolean removed = true;
        while (removed) {
            removed = false;
            Iterator<BannerItem> iterator = mBannerList.iterator();
            while (iterator.hasNext()) {
                BannerItem item = iterator.next();
                // The limit counts the banners still kept, so the pass repeats after any removal.
                // With 4 ads and 2 kept banners, seq values up to 6 are kept.
                if (item.getSeq() > totalSize) {
                    iterator.remove();
                    removed = true;
                }
            }
            totalSize = minSize + mBannerList.size();
        }
        for (BannerItem item : mBannerList) {
            mBannerIndex.add(item.getSeq());
        }

        // 완료된 광고가 없다면 Complete 헤더 안넣음
        if (mCompleteList.isEmpty()) {
            // This 0 is never compared when the completed list is empty, because
            // getTypeAfterComplet checks the list size first.
            mCompleteHeaderIndex = 0;
        } else {
            // Ads plus kept banners plus the top header. With 4 ads and 1 banner this is 6, and
            // completed items start at 7.
            mCompleteHeaderIndex = mAdList.size() + mBannerList.size() + 1;
        }
    }

    /**
     * 전체 광고개수 셋팅
     *
     * 생성자 또는 별도 세팅 메소드를 통해 외부에서 셋팅된 광고, 배너, 완료 리스트 관련 설정
     * 리사이클러뷰에서 전체 광고수를 구하기 위한 TotalSize 셋팅
     * 총 아이템개수 = 참여중, 배너, 완료 광고수 + 헤더(1) + complete text view (있는 경우만 1) + FOOTER(1)
     */
    private void setTotalSize() {
        // Adds the header and the footer, plus the completed header only when needed. With 4 ads,
        // 1 banner and 1 completed item: 6 + 3 = 9, and positions 6, 7 and 8 are the completed
        // header, the completed item and the footer.
        mTotalSize = mAdList.size() + mBannerList.size() + mCompleteList.size();
        if (mCompleteList.isEmpty()) {
            mTotalSize += 2;
        } else {
            mTotalSize += 3;
        }
    }

    @Override
    public int getItemCount() {
        return mTotalSize;
    }

    /**
     * ItemType를 이용해서 viewType 설정
     * 레아이웃 타입  VIEW_TYPE_HEADER, VIEW_TYPE_ITEM 등 레이아웃 타입 int형 반환
     *
     * @param position recyclerView index
     */
    @Override
    public int getItemViewType(int position) {
        switch (getItemType(position)) {
            case HEADER:
                return VIEW_TYPE_HEADER;
            case BANNER:
                return VIEW_TYPE_BANNER;
            case AD_ITEM:
                return VIEW_TYPE_ITEM;
            case COMPLETE_HEADER:
                return VIEW_TYPE_COMPLETED_HEADER;
            case COMPLETED:
                return VIEW_TYPE_COMPLETED;
        }
        // FOOTER is the only type not listed in the switch, so it falls through to this return.
        return VIEW_TYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemType type = getItemType(position);
        switch (type) {
            case HEADER:
                AdHeaderHolder headerHolder = (AdHeaderHolder)holder;
                // Groups thousands, e.g. 12345 becomes "12,345".
                DecimalFormat format = new DecimalFormat("#,###");
                String savePoint = format.format(mSavePoint);
                headerHolder.bindHeader(savePoint);
                break;
            case AD_ITEM:
                int adIndex = getAdIndex(position);
                AdHolder adHolder = (AdHolder)holder;
                adHolder.bindAd(mAdList.get(adIndex), adIndex);
                break;
            case BANNER:
                int bannerIndex = getBannerIndex(position);
                BannerHolder bannerHolder = (BannerHolder)holder;
                bannerHolder.bindBanner(mBannerList.get(bannerIndex));
                break;
            case COMPLETE_HEADER:
                TextView tvLine = (TextView)holder.itemView;
                tvLine.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                tvLine.setText(R.string.completed);
                tvLine.setTextColor(Color.parseColor("#ffffff"));
                tvLine.setBackgroundColor(Color.parseColor("#747474"));
                break;
            case COMPLETED:
                // The first position after the completed header is index 0. With the header at 6,
                // position 7 is completed item 0.
                int completeIndex = position - mCompleteHeaderIndex - 1;
                CompleteHolder completeHolder = (CompleteHolder)holder;
                completeHolder.bindCompleted(mCompleteList.get(completeIndex));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View viewItem = LayoutInflater.from(activity).inflate(R.layout.as2_sdk_item_ad, parent, false);
                return new AdHolder(activity, viewItem);
            case VIEW_TYPE_HEADER:
                View viewHeader = LayoutInflater.from(activity).inflate(R.layout.as2_sdk_item_ad_header, parent, false);
                return new AdHeaderHolder(activity, viewHeader);
            case VIEW_TYPE_BANNER:
                View viewBanner = LayoutInflater.from(activity).inflate(R.layout.as2_sdk_item_banner, parent, false);
                return new BannerHolder(activity, viewBanner);
            case VIEW_TYPE_COMPLETED_HEADER:
                // Built in code rather than inflated. Its text and colors are applied in
                // onBindViewHolder.
                TextView completeHeader = new TextView(activity);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                completeHeader.setPadding(10, 10, 10, 10);
                completeHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                completeHeader.setLayoutParams(params);
                completeHeader.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                return new CommonHolder(activity, completeHeader);
            case VIEW_TYPE_COMPLETED:
                View completedItem = LayoutInflater.from(activity).inflate(R.layout.as2_sdk_item_completed, parent, false);
                return new CompleteHolder(activity, completedItem);
            case VIEW_TYPE_FOOTER:
                View viewFooter = LayoutInflater.from(activity).inflate(R.layout.as2_sdk_item_ad_footer, parent, false);
                ((TextView) viewFooter.findViewById(R.id.guide_enquiry)).setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                ((TextView) viewFooter.findViewById(R.id.adsync)).setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                return new FooterHolder(activity, viewFooter);
        }
        return null;
    }
}
