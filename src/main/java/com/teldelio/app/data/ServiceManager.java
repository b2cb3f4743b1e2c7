/*
 * Keeps one process-wide in-memory store of app data: scalar user, ad, update and ranking values
 * as public fields, plus thirteen lists of entries. Each list follows the same protocol: a reset
 * method clears it, a set method appends one entry (chat data also has a prepend), and a getAll
 * method returns the live list itself, so callers see later changes and can modify it. A refill is
 * a reset followed by repeated set calls; skipping the reset leaves the old entries in front of
 * the new ones. All access goes through getInstance, which creates the single instance on its
 * first call.
 */
package com.teldelio.app.data;

import com.teldelio.app.classes.AdInstallInfo;
import com.teldelio.app.classes.NonRewardAdItem;
import com.teldelio.app.classes.AdOffer;
import com.teldelio.app.classes.AdPointInfo;
import com.teldelio.app.classes.GameInfo;
import com.teldelio.app.classes.ItemRequest;
import com.teldelio.app.classes.MessageItem;
import com.teldelio.app.classes.RankingEntry;
import com.teldelio.app.classes.ChatMessage;
import com.teldelio.app.classes.ShopItem;

import java.util.ArrayList;

public class ServiceManager {
    /**
     * Created lazily by getInstance and never set back to null, so the stored data lasts as long
     * as the process.
     */
    private static ServiceManager instance = null;


    public int recommend_reward;


    /**
     * The lists are package-private and start empty, so a getter called before any set returns an
     * empty list rather than null.
     */
    ArrayList<RankingEntry> rankItems = new ArrayList<>();


    /**
     * Kept apart from rankItems; nothing here ties it to rankItems.size(), so the two can differ.
     */
    public int total_count_rankers;

    public String ad_type;
    public String ad_link;
    public int user_gameplay;
    public String description;
    public int screenshot_num;
    public int reward_point;
    public String app_content;
    public int level_index;
    public int user_friend;
    public String bonus_type;
    public String ad_id;

    /**
     * Held as a String, unlike the int point fields, so using it in arithmetic needs parsing
     * first.
     */
    public String bonus_amount;

    public int recommend_point;
    public int used_point;
    public int play_coin;

    public String app_title;
    public int user_reward;

    public int today_freepoint;
    public String bonus_message;
    public String icon_url;
    public String deactivate_date;
    public String game_update_date;
    public int current_score;
    public int play_time;
    public int check_app_type;
    public String app_name;
    public int check_login_state;
    public int previous_ranking;
    public int current_point;
    public int current_ranking;

    public String notice_msg;
    public String update_msg;
    public String update_ver;
    public String update_url;
    public int popup_type;
    public int migration_cash_info;
    public int new_user;
    public int adlist_clear_flag;

    ArrayList<AdOffer> rewardItems = new ArrayList<>();
    ArrayList<NonRewardAdItem> nonRewardItems = new ArrayList<>();
    ArrayList<AdPointInfo> houseAdItems = new ArrayList<>();
    ArrayList<AdPointInfo> houseAdINGItems = new ArrayList<>();
    ArrayList<ItemRequest> requestItems = new ArrayList<>();
    ArrayList<GameInfo> gameInfo = new ArrayList<>();
    ArrayList<GameInfo> gameUpdate = new ArrayList<>();
    ArrayList<GameInfo> nonGameUpdate = new ArrayList<>();
    ArrayList<ShopItem> productItems = new ArrayList<>();
    ArrayList<MessageItem> qnaItems = new ArrayList<>();
    ArrayList<AdInstallInfo> actionAdItems = new ArrayList<>();
    ArrayList<ChatMessage> chatData = new ArrayList<>();


    /**
     * Returns the same object on every call after the first, so values written through one
     * reference are seen through every other.
     */
    public static ServiceManager getInstance() {
        if(instance==null)
            instance = new ServiceManager();
        return instance;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes alter the stored data and a
     * later reset empties what the caller holds.
     */
    public ArrayList<GameInfo> getAllGameInfo(){
        return gameInfo;
    }

    /**
     * Clear before refilling with setGameInfo; set only appends, so without this the old entries
     * stay ahead of the new ones.
     */
    public void resetGameInfo() { gameInfo.clear();}

    public void setGameInfo(GameInfo gameInfoItem){
        gameInfo.add(gameInfoItem);
    }


    /**
     * gameUpdate and nonGameUpdate hold the same entry type in separate lists; which list an entry
     * lands in depends only on which setter the caller used.
     */
    public ArrayList<GameInfo> getAllGameUpdate(){
        return gameUpdate;
    }

    public void resetGameUpdate() { gameUpdate.clear();};

    public void setGameUpdate(GameInfo gameInfoItem){
        gameUpdate.add(gameInfoItem);
    }

    public ArrayList<GameInfo> getAllNonGameUpdate(){
        return nonGameUpdate;
    }

    public void resetNonGameUpdate() { nonGameUpdate.clear();};

    public void setNonGameUpdate(GameInfo gameInfoItem){
        nonGameUpdate.add(gameInfoItem);
    }

    public ArrayList<RankingEntry> getAllRankItems() {
        // printLog is passed UtilManager.DEBUG, which is false, so these getter and reset logs are
        // not written.
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[getAllQnAItems]");
        return rankItems;
    }

    public void resetRankItems() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[resetQnAItems]");
        rankItems.clear();
    }

    /**
     * The parameter shadows the field, hence this.rankItems to reach the list.
     */
    public void setRankItems(RankingEntry rankItems) {
        this.rankItems.add(rankItems);
    }

    public ArrayList<MessageItem> getAllQnAItems() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[getAllQnAItems]");
        return qnaItems;
    }

    public void resetQnAItems() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[resetQnAItems]");
        qnaItems.clear();
    }

    public void setQnAItems(MessageItem qnaItems) {
        this.qnaItems.add(qnaItems);
    }


    public ArrayList<AdInstallInfo> getAllActionAdItems() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[getAllActionAdItems]");
        return actionAdItems;
    }

    public void resetActionAdItems() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[resetActionAdINGItems]");
        actionAdItems.clear();
    }

    public void setActionAdItems(AdInstallInfo actionAdItems) {
        this.actionAdItems.add(actionAdItems);
    }

    public ArrayList<AdPointInfo> getAllHouseAdINGItems() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[getAllHouseAdINGItems]");
        return houseAdINGItems;
    }

    public void resetHouseAdINGItems() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[resetHouseAdINGItems]");
        houseAdINGItems.clear();
    }

    public void setHouseAdINGItems(AdPointInfo houseAdINGItems) {
        this.houseAdINGItems.add(houseAdINGItems);
    }

    public ArrayList<AdPointInfo> getAllHouseAdItems() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[getAllHouseAdItems]");
        return houseAdItems;
    }

    public void resetHouseAdItems() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[resetHouseAdItems]");
        houseAdItems.clear();
    }

    public void setHouseAdItems(AdPointInfo houseAdItems) {
        this.houseAdItems.add(houseAdItems);
    }

    public ArrayList<ShopItem> getAllProductItems() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[getAllProductItems]");
        return productItems;
    }

    public void resetProductItems() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[resetProductItems]");
        productItems.clear();
    }

    public void setProductItems(ShopItem productItems) {
        this.productItems.add(productItems);
    }

    public ArrayList<ItemRequest> getAllRequestItems() {
        return requestItems;
    }

    public void resetRequestItems() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[resetRequestItems]");
        requestItems.clear();
    }

    public void setRequestItems(ItemRequest requestItems) {
        this.requestItems.add(requestItems);
    }


    /**
     * Callers iterating the returned list must not call resetRewardItems or setRewardItems
     * meanwhile, or the ArrayList iterator throws ConcurrentModificationException.
     */
    public ArrayList<AdOffer> getAllRewardItems() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[getAllRewardItems]");
        return rewardItems;
    }

    public void resetRewardItems() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[resetRewardItems]");
        rewardItems.clear();
    }

    public void setRewardItems(AdOffer rewardItems) {
        this.rewardItems.add(rewardItems);
    }


    public ArrayList<NonRewardAdItem> getAllNonRewardItems() {
        return nonRewardItems;
    }

    public void resetNonRewardItems() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[resetNonRewardItems]");
        nonRewardItems.clear();
    }

    public void setNonRewardItems(NonRewardAdItem nonRewardItems) {
        this.nonRewardItems.add(nonRewardItems);
    }

    public ArrayList<ChatMessage> getAllChatData() {
        return chatData;
    }

    public void resetChatData() {
        UtilManager.getInstance().printLog(UtilManager.DEBUG, "ServiceManager", "[resetChatData]");
        chatData.clear();
    }

    /**
     * Inserts at index 0 and shifts every existing entry one place later, so inserting A then B
     * yields [B, A, ...].
     */
    public void setChatData_First(ChatMessage chatData) {
        this.chatData.add(0, chatData);
    }
    /**
     * Appends at the end, so entries keep the order of the calls.
     */
    public void setChatData(ChatMessage chatData) {
        this.chatData.add(chatData);
    }

}
