/*
 * Builds the ad tab and fills its house-ad panel. onCreateView inflates the layout, initializes
 * NASWall and BrabelorSession, passes the stored user id to OfferwallSdk, and then binds the
 * views. bindViews sets the fonts and gives each button a listener that is handed this fragment.
 * onRefresh is public for outside callers. It picks a random house ad from ServiceManager for the
 * campaign panel, or hides the panel when there are none. It also records in hasAds whether either
 * house-ad list has items.
 */
package com.teldelio.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.lib.BrabelorSession;
import com.teldelio.app.FadeInImageListener;
import com.teldelio.app.MainApplication;
import com.teldelio.app.R;
import com.teldelio.app.classes.AdPointInfo;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;
import com.nextapps.naswall.NASWall;

import java.util.Random;

public class AdFragment extends Fragment {

    ImageButton tnkButton, popcornButton, nasButton, houseButton, adSyncButton,
            aoaButton;
    TextView helpText, rewardTitle, rewardType, rewardPoint;
    RelativeLayout houseCampaignLayout;
    ImageView rewardIcon;

    /**
     * Shared ImageLoader singleton; it loads the house-ad icon in onRefresh.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Passed to displayImage as its loading listener; the display options themselves come from
     * MainApplication.options.
     */
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayOptions = new FadeInImageListener();

    /**
     * Ad shown in the campaign panel; each onRefresh with a non-empty list replaces it, and an
     * empty list leaves it unchanged.
     */
    AdPointInfo houseAd;
    /**
     * Set only by onRefresh, so it stays false until the first refresh.
     */
    boolean hasAds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ad, container, false);

        // The SDK setup runs on every view creation, before the views are bound; getActivity() is
        // non-null here because onCreateView runs while the fragment is attached.
        NASWall.init(getActivity(), false);
        BrabelorSession.init(getActivity());
        // The numeric user id is passed as its decimal string.
        com.solvatia.aoa_sdk.api.OfferwallSdk.SetUserId(getActivity(), String.valueOf(AppPreferences.getInstance().getUserId()));
        bindViews(view);


        return view;
    }


    private void bindViews(View parentView) {
        tnkButton = (ImageButton) parentView.findViewById(R.id.btnAdTNK);
        popcornButton = (ImageButton) parentView.findViewById(R.id.btnAdPopcorn);
        nasButton = (ImageButton) parentView.findViewById(R.id.btnAdNAS);
        houseButton = (ImageButton) parentView.findViewById(R.id.btnAdHouse);
        adSyncButton = (ImageButton) parentView.findViewById(R.id.btnAdAdSync);
        aoaButton = (ImageButton) parentView.findViewById(R.id.btnAdAOA);

        helpText = (TextView) parentView.findViewById(R.id.textHelp);
        houseCampaignLayout = (RelativeLayout) parentView
                .findViewById(R.id.layoutHouseCampaign);
        rewardTitle = (TextView) parentView
                .findViewById(R.id.textRewardTitle);
        rewardType = (TextView) parentView
                .findViewById(R.id.textRewardType);
        rewardPoint = (TextView) parentView
                .findViewById(R.id.textReward);
        rewardIcon = (ImageView) parentView
                .findViewById(R.id.imgRewardIcon);

        // Typeface.createFromAsset throws a RuntimeException if the font asset cannot be loaded,
        // so the asset must ship with the app.
        Typeface typefaceNormal = Typeface.createFromAsset(getActivity()
                .getAssets(), "fonts/bm.otf"); // Custom font
        helpText.setTypeface(typefaceNormal);
        rewardTitle.setTypeface(typefaceNormal);
        rewardType.setTypeface(typefaceNormal);
        rewardPoint.setTypeface(typefaceNormal);

        // Each listener gets this fragment as its owner, so any click handling reaches back into
        // this instance.
        houseCampaignLayout.setOnClickListener(new HouseAdClickListener(this));
        houseButton.setOnClickListener(new HouseAdListClickListener(this));
        adSyncButton.setOnClickListener(new AdCenterDialogListener(this));
        aoaButton.setOnClickListener(new AdCenterOfferwallDialogListener(this));
        tnkButton.setOnClickListener(new AdCenterTnkDialogListener(this));
        popcornButton.setOnClickListener(new AdCenterIgawDialogListener(this));
        nasButton.setOnClickListener(new AdCenterNasWallDialogListener(this));
    }

    public void onRefresh() {

        // The first list feeds the panel; the second only counts toward hasAds.
        int size = ServiceManager.getInstance().getAllHouseAdItems().size();
        int size2 = ServiceManager.getInstance().getAllHouseAdINGItems().size();

        UtilManager.getInstance().printLog(true, "", size + ")AdFragment - onResume()");

        if (size > 0) {
            int n;
            // With size 3, nextInt(3) gives 0, 1 or 2, so every ad can be chosen; a single ad is
            // always index 0.
            if (size > 1) {
                n = (new Random()).nextInt(size);
            } else {
                n = 0;
            }

            houseAd = ServiceManager.getInstance().getAllHouseAdItems().get(n);
            houseCampaignLayout.setVisibility(View.VISIBLE);
            rewardTitle.setText(houseAd.adTitle);
            rewardType.setText(houseAd.adSubTitle);
            imageLoader.displayImage(houseAd.icon, rewardIcon, MainApplication.options, displayOptions);
            // The point value sits on the first line and the unit text on a second line.
            rewardPoint.setText(houseAd.point + "\n코인");
        } else {
            houseCampaignLayout.setVisibility(View.GONE);
        }

        // For example, 0 house ads and 2 in the second list give hasAds true; both lists empty
        // give false.
        if (size + size2 > 0) {
            hasAds = true;
        } else {
            hasAds = false;
        }
    }
}
