/*
 * Shows the home tab. It displays the coin balance, the season counters, the rank score and
 * position, the level name and icon, and a rank bar with one marker per level. onCreateView binds
 * the views and decodes the playbar bitmap once. onRefresh and onForcedRefresh start a
 * PointLoadTask, guarded by the static loadingState. setCurrentPoint and setRankBar are public for
 * outside callers. setCurrentPoint fills the views from ServiceManager counters and the tables
 * stored in AppPreferences. When a table is too short, it switches to the error state through
 * setCurrentPointError. setRankBar places the rank character and sizes the value bar. Most
 * listeners forward to MainActivity; the cash icon listener instead retries the refresh while in
 * the error state.
 */
package com.teldelio.app.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelio.app.MainActivity;
import com.teldelio.app.R;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

import java.text.DecimalFormat;

public class HomeFragment extends Fragment {

    TextView nickname, point, rankBonus, seasonInfo, gamePlayLabel, gamePlay,
            gamePlayPoint, rewardLabel, reward, rewardPoint, friendLabel, friend, friendPoint,
            rankScoreLabel, rankScore, rankRank, rankRankLabel, rankUnit, levelName;

    ImageButton giftButton, levelButton, topButton, giftboxButton, friendsButton,
            appListButton;

    ImageView cashIcon, rankBar, rankValueBar, rankCharacter, levelIcon,
            rankLevelIcon0, rankLevelIcon1, rankLevelIcon2, rankLevelIcon3, rankLevelIcon4,
            rankLevelIcon5, rankLevelIcon6, rankLevelIcon7, rankLevelIcon8;

    Button detailsButton;

    Bitmap playbarBitmap;
    /**
     * playbarHeight fixes the height of every scaled copy made in setRankBar.
     */
    int playbarWidth, playbarHeight;

    /**
     * True while the warning icon replaces the point text; setCurrentPointError sets it,
     * setCurrentPoint clears it, and HomeRefreshClickListener reads it.
     */
    boolean pointError = false;
    /**
     * Static, so all HomeFragment instances share it. 0 means a load may start; both refresh
     * methods set it to 1 before starting PointLoadTask. Repeated calls start nothing until it is
     * back to 0.
     */
    static int loadingState = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        bindViews(view);

        nickname.setText(AppPreferences.getInstance().getNickname());

        // Decoded once per view; setRankBar shows scaled copies of it at this height.
        playbarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.main_home_playbar);
        playbarWidth = playbarBitmap.getWidth();
        playbarHeight = playbarBitmap.getHeight();

        return view;
    }

    private void bindViews(View parentView) {
        nickname = (TextView) parentView.findViewById(R.id.textHomeNickname);
        point = (TextView) parentView.findViewById(R.id.textHomePoint);
        seasonInfo = (TextView) parentView
                .findViewById(R.id.textRankingSeasonInfo);
        gamePlayLabel = (TextView) parentView
                .findViewById(R.id.textRankingSeasonGamePlayLabel);
        gamePlay = (TextView) parentView
                .findViewById(R.id.textRankingSeasonGamePlay);
        gamePlayPoint = (TextView) parentView
                .findViewById(R.id.textRankingSeasonGamePlayPoint);
        rewardLabel = (TextView) parentView
                .findViewById(R.id.textRankingSeasonRewardLabel);
        reward = (TextView) parentView
                .findViewById(R.id.textRankingSeasonReward);
        rewardPoint = (TextView) parentView
                .findViewById(R.id.textRankingSeasonRewardPoint);
        friendLabel = (TextView) parentView
                .findViewById(R.id.textRankingSeasonFriendLabel);
        friend = (TextView) parentView
                .findViewById(R.id.textRankingSeasonFriend);
        friendPoint = (TextView) parentView
                .findViewById(R.id.textRankingSeasonFriendPoint);
        rankScoreLabel = (TextView) parentView
                .findViewById(R.id.textRankingScoreLabel);
        rankScore = (TextView) parentView
                .findViewById(R.id.textRankingScore);
        rankRankLabel = (TextView) parentView
                .findViewById(R.id.textRankingRankLabel);
        rankRank = (TextView) parentView
                .findViewById(R.id.textRankingRank);
        rankUnit = (TextView) parentView
                .findViewById(R.id.textRankingRankUnit);
        levelName = (TextView) parentView
                .findViewById(R.id.textHomeLevelName);
        rankBonus = (TextView) parentView
                .findViewById(R.id.textRankingBonus);
        // A TextView marquee scrolls only while the view is selected; setCurrentPoint selects it
        // again after each text change.
        rankBonus.setSelected(true);

        giftButton = (ImageButton) parentView.findViewById(R.id.btnHomeGift);
        friendsButton = (ImageButton) parentView.findViewById(R.id.btnHomeFriends);
        giftboxButton = (ImageButton) parentView.findViewById(R.id.btnHomeGiftbox);
        levelButton = (ImageButton) parentView.findViewById(R.id.btnHomeLevel);
        topButton = (ImageButton) parentView.findViewById(R.id.btnHomeTop);
        appListButton = (ImageButton) parentView.findViewById(R.id.btnHomeAppList);

        detailsButton = (Button) parentView.findViewById(R.id.btnDetails);

        cashIcon = (ImageView) parentView.findViewById(R.id.imgHomeCash);
        rankBar = (ImageView) parentView.findViewById(R.id.imgRankBar);
        rankValueBar = (ImageView) parentView.findViewById(R.id.imgRankValueBar);
        rankCharacter = (ImageView) parentView.findViewById(R.id.imgRankCharacter);
        levelIcon = (ImageView) parentView.findViewById(R.id.imgHomeLevel);

        rankLevelIcon0 = (ImageView) parentView.findViewById(R.id.imgRankLevel0);
        rankLevelIcon1 = (ImageView) parentView.findViewById(R.id.imgRankLevel1);
        rankLevelIcon2 = (ImageView) parentView.findViewById(R.id.imgRankLevel2);
        rankLevelIcon3 = (ImageView) parentView.findViewById(R.id.imgRankLevel3);
        rankLevelIcon4 = (ImageView) parentView.findViewById(R.id.imgRankLevel4);
        rankLevelIcon5 = (ImageView) parentView.findViewById(R.id.imgRankLevel5);
        rankLevelIcon6 = (ImageView) parentView.findViewById(R.id.imgRankLevel6);
        rankLevelIcon7 = (ImageView) parentView.findViewById(R.id.imgRankLevel7);
        rankLevelIcon8 = (ImageView) parentView.findViewById(R.id.imgRankLevel8);


        // typefaceNormal is used for labels and text, typefaceNumber for the point, rank score and
        // rank figures.
        Typeface typefaceNormal = Typeface.createFromAsset(getActivity()
                .getAssets(), "fonts/bm.otf"); // Custom font

        Typeface typefaceNumber = Typeface.createFromAsset(getActivity()
                .getAssets(), "fonts/gameboy.ttf"); // Custom font

        nickname.setTypeface(typefaceNormal);
        point.setTypeface(typefaceNumber);
        rankBonus.setTypeface(typefaceNormal);
        seasonInfo.setTypeface(typefaceNormal);

        gamePlayLabel.setTypeface(typefaceNormal);
        gamePlay.setTypeface(typefaceNormal);
        gamePlayPoint.setTypeface(typefaceNormal);
        rewardLabel.setTypeface(typefaceNormal);
        reward.setTypeface(typefaceNormal);
        rewardPoint.setTypeface(typefaceNormal);
        friendLabel.setTypeface(typefaceNormal);
        friend.setTypeface(typefaceNormal);
        friendPoint.setTypeface(typefaceNormal);

        rankScoreLabel.setTypeface(typefaceNumber);
        rankScore.setTypeface(typefaceNumber);
        rankRankLabel.setTypeface(typefaceNumber);
        rankRank.setTypeface(typefaceNumber);
        rankUnit.setTypeface(typefaceNormal);
        levelName.setTypeface(typefaceNormal);

        // Taps on the cash icon only act while pointError is true.
        cashIcon.setOnClickListener(new HomeRefreshClickListener(this));
        detailsButton.setOnClickListener(new DetailsClickListener(this));
        giftButton.setOnClickListener(new RankBonusClickListener(this));
        appListButton.setOnClickListener(new AppListClickListener(this));
        topButton.setOnClickListener(new TopRankClickListener(this));
        levelButton.setOnClickListener(new LevelRewardClickListener(this));
        friendsButton.setOnClickListener(new LevelFriendClickListener(this));
        giftboxButton.setOnClickListener(new GiftboxClickListener(this));


    }

    /**
     * Unlike onRefresh, this skips the login and MainActivity loading checks but keeps the
     * loadingState guard.
     */
    public void onForcedRefresh() {
        if (loadingState == 0) {
            loadingState = 1;
            new PointLoadTask(this).execute(new String[0]);
        }
    }

    public void onRefresh() {
        // A refresh starts only when logged in and neither the init nor the resume loading of
        // MainActivity is running.
        if (AppPreferences.getInstance().getLogin() && !MainActivity.isInitLoading() && !MainActivity.isResumeLoading()) {
            UtilManager.getInstance().printLog(true, "", "HomeFragment - onResume()");
            if (loadingState == 0) {
                loadingState = 1;
                new PointLoadTask(this).execute(new String[0]);
            }
        }
    }

    public void setCurrentPoint() {
        // Leaving the error state restores the point text and the cash icon before the new values
        // are written.
        if (pointError) {
            point.setVisibility(View.VISIBLE);
            cashIcon.setImageResource(R.drawable.main_home_cash);
            pointError = false;
        }
        // The view may have been made before the first login, while no nickname was stored.
        nickname.setText(AppPreferences.getInstance().getNickname());
        try {
            // With a locale that groups by commas, 1234567 is shown as 1,234,567.
            DecimalFormat myFormatter = new DecimalFormat("###,###");
            String output = myFormatter.format(ServiceManager.getInstance().current_point);
            point.setText(output);
            // Each counter gets a unit suffix after its number.
            gamePlay.setText(ServiceManager.getInstance().user_gameplay + "분");
            reward.setText(ServiceManager.getInstance().user_reward + "개");
            friend.setText(ServiceManager.getInstance().user_friend + "명");
            rankScore.setText(String.valueOf(ServiceManager.getInstance().current_score));
            // -1 means no ranking and shows "-"; otherwise the value is zero-based, so 0 is shown
            // as 1.
            if (ServiceManager.getInstance().current_ranking == -1) {
                rankRank.setText("-");
            } else {
                rankRank.setText(String.valueOf(ServiceManager
                        .getInstance().current_ranking + 1));
            }

            // The point table is comma-separated; entries 0, 1 and 2 are the multipliers for game
            // play, reward and friend. Fewer than three entries throw the index error handled
            // below.
            String[] pointTemp = AppPreferences.getInstance().getPointTablePoints().split(",");
            gamePlayPoint.setText("x " + pointTemp[0]);
            rewardPoint.setText("x " + pointTemp[1]);
            friendPoint.setText("x " + pointTemp[2]);

            // The coin table holds one comma-separated entry per level, picked by level_index, and
            // each entry holds three colon-separated values. For example, an entry "a:b:c" fills
            // the three numbers of the bonus line in that order.
            String[] levelTemp = AppPreferences.getInstance().getCoinTableCoins().split(",")[ServiceManager.getInstance().level_index].split(":");
            rankBonus.setText("[등급보너스] 1분당 " + levelTemp[0] + "코인 / 적립센터 " + levelTemp[1] + "% 보너스 / 친구 1명당 " + levelTemp[2] + "코인");
            rankBonus.setSelected(true);

            String str;
            // The level names are colon-separated and indexed by the same level_index; the range
            // table below is read in parallel by position.
            String[] levelNames = AppPreferences.getInstance().getLevelTableNames().split(":");
            str = levelNames[ServiceManager.getInstance().level_index];
            levelName.setText(str);

            // The icon is chosen by a substring of the level name; the first match wins, and a
            // name with no match keeps the previous icon.
            if (str.contains("흙수저")) { // 흙수저
                levelIcon.setImageResource(R.drawable.spoon0_400);
            } else if (str.contains("나무수저")) { // 나무수저
                levelIcon.setImageResource(R.drawable.spoon1_400);
            } else if (str.contains("돌수저")) { // 돌수저
                levelIcon.setImageResource(R.drawable.spoon2_400);
            } else if (str.contains("쇠수저")) { // 쇠수저
                levelIcon.setImageResource(R.drawable.spoon3_400);
            } else if (str.contains("동수저")) { // 동수저
                levelIcon.setImageResource(R.drawable.spoon4_400);
            } else if (str.contains("은수저")) { // 은수저
                levelIcon.setImageResource(R.drawable.spoon5_400);
            } else if (str.contains("금수저")) { // 금수저
                levelIcon.setImageResource(R.drawable.spoon6_400);
            } else if (str.contains("루비수저")) { // 루비수저
                levelIcon.setImageResource(R.drawable.spoon7_400);
            } else if (str.contains("다이아수저")) { // 다이아수저
                levelIcon.setImageResource(R.drawable.spoon8_400);
            }

            // Rank bar
            String[] rankLevelRange = AppPreferences.getInstance()
                    .getLevelTableRanges().split(":"); // range
            // For each level, its marker icon is made visible and moved along the bar according to
            // that level's range value.
            for (int j = 0; j < levelNames.length; j++) {
                int x = 0;
                str = levelNames[j];
                ImageView properImageView = null;

                // A range is a percentage of the bar measured from its right end. For example,
                // range 30 on a 600 px bar gives width 180 and x 420; a range of 0 lands at the
                // right edge and 100 at the left.
                int width = Integer.parseInt(rankLevelRange[j]) * rankBar.getWidth() / 100;
                x = rankBar.getWidth() - width;
                if (str.contains("흙수저")) {
                    rankLevelIcon0.setVisibility(View.VISIBLE);
                    properImageView = rankLevelIcon0;

                } else if (str.contains("나무수저")) {
                    rankLevelIcon1.setVisibility(View.VISIBLE);
                    properImageView = rankLevelIcon1;

                } else if (str.contains("돌수저")) {
                    rankLevelIcon2.setVisibility(View.VISIBLE);
                    properImageView = rankLevelIcon2;

                } else if (str.contains("쇠수저")) {
                    rankLevelIcon3.setVisibility(View.VISIBLE);
                    properImageView = rankLevelIcon3;

                } else if (str.contains("동수저")) {
                    rankLevelIcon4.setVisibility(View.VISIBLE);
                    properImageView = rankLevelIcon4;

                } else if (str.contains("은수저")) {
                    rankLevelIcon5.setVisibility(View.VISIBLE);
                    properImageView = rankLevelIcon5;

                } else if (str.contains("금수저")) {
                    rankLevelIcon6.setVisibility(View.VISIBLE);
                    properImageView = rankLevelIcon6;

                } else if (str.contains("루비수저")) {
                    rankLevelIcon7.setVisibility(View.VISIBLE);
                    properImageView = rankLevelIcon7;

                } else if (str.contains("다이아수저")) {
                    rankLevelIcon8.setVisibility(View.VISIBLE);
                    properImageView = rankLevelIcon8;

                }
                // Subtracting half the icon width centers the marker on x.
                properImageView.setX(x + rankBar.getX() - properImageView.getWidth() / 2);
            }

            //시즌 text
            String start_date = AppPreferences.getInstance().getRankDateStart().split(" ")[0];
            // Like start_date, keeps only the text before the first space. The season label then
            // shows the rank version and both values.
            String end_date = AppPreferences.getInstance().getRankDateEnd().split(" ")[0];
            seasonInfo.setText("시즌 " + AppPreferences.getInstance().getRankVersion() + " (" + start_date + " ~ " + end_date + ")");
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            AppPreferences.getInstance().setCoinTableVer("0");
            AppPreferences.getInstance().setPointTableVer("0");
            AppPreferences.getInstance().setRankDateVer("0");
            AppPreferences.getInstance().setLevelTableVer("0");
            setCurrentPointError();
        }
    }

    /**
     * Hides the point and shows the warning icon. The set flag makes a tap on the icon call
     * onRefresh.
     */
    public void setCurrentPointError() {
        pointError = true;
        point.setVisibility(View.INVISIBLE);
        cashIcon.setImageResource(R.drawable.warning_button);
    }

    public void setRankBar() {
        // Rank bar
        int width = 0;
        // With no ranking or fewer than 2 rankers, the bar gets a fixed width of 10. Otherwise,
        // ranking 10 of 100 on a 600 px bar gives 600*10/100 = 60 and a width of 540. Multiplying
        // before dividing keeps the integer result exact.
        if (ServiceManager.getInstance().current_ranking == -1
                || ServiceManager.getInstance().total_count_rankers < 2) {
            width = 10;
        } else {
            width = rankBar.getWidth() * ServiceManager.getInstance().current_ranking
                    / ServiceManager.getInstance().total_count_rankers;
            width = rankBar.getWidth() - width;
        }
        // Centers the character on the end of the value bar.
        rankCharacter.setX(width + rankBar.getX() - rankCharacter.getWidth() / 2);

        // Scales the decoded original each time; width must be above 0 or
        // createScaledBitmap throws.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(playbarBitmap, width, playbarHeight, true);
        rankValueBar.setImageBitmap(scaledBitmap);
        // Both stay hidden until the first setRankBar call gives them a position.
        rankValueBar.setVisibility(View.VISIBLE);
        rankCharacter.setVisibility(View.VISIBLE);
    }

}
