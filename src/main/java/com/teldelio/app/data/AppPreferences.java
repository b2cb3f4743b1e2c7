/*
 * Stores and reads the app's persistent settings, all in one private SharedPreferences file named
 * after the app_name string resource, through a single shared instance. setContext must be called
 * before any accessor, because every getter and setter opens the file through the stored Context.
 * Each setter writes one key and commits right away, and each getter returns a fixed default when
 * the key is absent. A few methods add logic: the two update-date getters enforce a floor value,
 * setRankVersion raises the new-season flag on some version changes, and getSelectedGame migrates
 * data stored under an older key to a newer format the first time it is read.
 */
package com.teldelio.app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldelio.app.R;
import com.teldelio.app.classes.GameInfo;

/**
 * One instance per process is handed out by getInstance, and every other class reaches the same
 * preference file through it.
 */
public class AppPreferences {
	
	/**
	 * Created on the first getInstance call; the private constructor leaves getInstance as the
	 * only way to obtain an object.
	 */
	private static AppPreferences instance = null;
	public static AppPreferences getInstance() {
		if (instance == null) instance = new AppPreferences();
		return instance;
	}
	
	/**
	 * Shared by every accessor below to open the preference file; it stays null until setContext
	 * is called, and any accessor called before then throws NullPointerException.
	 */
	private Context context;
	
	/**
	 * Must run before any getter or setter, since none of them check the context for null.
	 */
	public void setContext(Context context) {
		this.context = context;
	}
	
	public Context getContext() {
		return context;
	}
	
	private AppPreferences() {
	}
	
	public void setCheckAgreement(boolean check) {
		// Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app; commit writes
		// synchronously on the calling thread, and the same file-open and commit pattern repeats
		// in every setter below.
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("app_check_agreement", check);
		editor.commit();
	}
	/**
	 * Defaults to false until the agreement flag has been written once.
	 */
	public boolean getCheckAgreement() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getBoolean("app_check_agreement", false);
	}
	
	public void setNonGameUpdateDate(String date) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("non_game_update_date", date);
		editor.commit();
	}
	/**
	 * Returns the stored value only if it sorts after the floor string "1472023126"; otherwise it
	 * returns the floor itself, so callers never receive anything lower or an empty value.
	 */
	public String getNonGameUpdateDate() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		
		String updateDate = prefs.getString("non_game_update_date", "1472023126");
		// compareTo is lexicographic, not numeric: "1500000000" beats the floor and is returned,
		// while "" and "0999999999" lose and yield the floor, but a short value such as "2" also
		// wins because '2' sorts after '1'.
		if(updateDate.compareTo("1472023126")>0){
			return prefs.getString("non_game_update_date", "1472023126");	
		}else{
			return "1472023126";
		}
	}
	
	public void setGameUpdateDate(String date) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("game_update_date", date);
		editor.commit();
	}
	/**
	 * Same floor rule as getNonGameUpdateDate, applied to the game_update_date key: a missing or
	 * lower-sorting value comes back as "1472023126".
	 */
	public String getGameUpdateDate() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		
		String updateDate = prefs.getString("game_update_date", "1472023126");
		if(updateDate.compareTo("1472023126")>0){
			return prefs.getString("game_update_date", "1472023126");	
		}else{
			return "1472023126";
		}
	}
	
	public void setPrevAdVer(String ver) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("prev_ad_ver", ver);
		editor.commit();
	}
	/**
	 * Defaults to "1" rather than empty when nothing has been stored.
	 */
	public String getPrevAdVer() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("prev_ad_ver", "1");
	}

	public void setUserId(int userid) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("user_id", userid);
		editor.commit();
	}
	/**
	 * Returns 0 when no id has been stored, so 0 is the "not set" value for callers.
	 */
	public int getUserId() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getInt("user_id", 0);
	}
	
	public void setNickname(String nickname) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("nickname", nickname);
		editor.commit();
	}
	public String getNickname() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("nickname", "");
	}
	
	public void setGcmId(String gcmId) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("gcm_id", gcmId);
		editor.commit();
	}
	public String getGcmId() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("gcm_id", "");
	}
	
	public void setAppversion(String version) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("app_version", version);
		editor.commit();
	}
	/**
	 * When no version has been stored, the fixed string "0.0.9" is returned instead.
	 */
	public String getAppversion() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("app_version", "0.0.9");
	}
	
	public void setRankDateVer(String version) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("rank_date_ver", version);
		editor.commit();
	}
	/**
	 * Like the level, point and coin table version getters below, this defaults to "0", while the
	 * matching data getters default to "".
	 */
	public String getRankDateVer() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("rank_date_ver", "0");
	}

	public void setRankDateStart(String date) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("rank_date_start", date);
		editor.commit();
	}
	public String getRankDateStart() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("rank_date_start", "");
	}

	public void setRankDateEnd(String date) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("rank_date_end", date);
		editor.commit();
	}
	public String getRankDateEnd() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("rank_date_end", "");
	}

	/**
	 * The previous version must be read before the new one is written, or the comparison below
	 * would always see equal values.
	 */
	public void setRankVersion(String version) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		
		// Raises the new-season flag only when a version was stored before (not "0"), the new one
		// differs, and the new one is not "3". Example: stored "5" with version "6" sets the flag;
		// stored "0" with version "6" does not, and neither does any change to "3". version must
		// be non-null, or contentEquals throws. The flag is never cleared here; only
		// setNewSeason(false) resets it.
		String prevVersion = prefs.getString("rank_version", "0");
		if(prevVersion.contentEquals("0")==false&&version.contentEquals(prevVersion)==false&&version.contentEquals("3")==false){
			// getInstance returns this same shared object, so this writes to the same preference
			// file.
			AppPreferences.getInstance().setNewSeason(true);
		}
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("rank_version", version);
		editor.commit();
	}
	public String getRankVersion() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("rank_version", "0");
	}

	public void setReviewEnable(boolean enable) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("review_enable", enable);
		editor.commit();
	}
	public boolean getReviewEnable() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getBoolean("review_enable", false);
	}

	public void setOpenNum(int openNum) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("num_open", openNum);
		editor.commit();
	}
	/**
	 * Holds whatever count the caller stores; nothing here increments it, and it defaults to 0.
	 */
	public int getOpenNum() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getInt("num_open", 0);
	}

	public void setAllStop(boolean flag) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("all_stop", flag);
		editor.commit();
	}
	public boolean getAllStop() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getBoolean("all_stop", false);
	}

	public void setRecommend(String text) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("recommend", text);
		editor.commit();
	}
	public String getRecommend() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("recommend", "");
	}

	/**
	 * Writes the legacy key; moveGameDataToNew calls this with "" to clear the key after
	 * migrating.
	 */
	public void setSelectedGameInfo_Old(String gameinfo) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("selected_game_info", gameinfo);
		editor.commit();
	}
	
	public String getSelectedGameInfo_Old() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("selected_game_info", "");
	}
	
	/**
	 * Reading the new key first migrates any non-empty legacy value, so callers always get the new
	 * format. Because the migration clears the legacy key, it runs at most once.
	 */
	public String getSelectedGame() {
		String strOld = getSelectedGameInfo_Old();
		if(strOld.length()>0){
			moveGameDataToNew(strOld);
		}
		
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("selected_game_info_new", "");
	}
	
	/**
	 * Stores a '#'-separated list of "name package " entries, the same format that
	 * moveGameDataToNew produces.
	 */
	public void setSelectedGame(String gameinfo) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("selected_game_info_new", gameinfo);
		editor.commit();
	}
	
	/**
	 * Converts the legacy list to the new format. Entries are split on '#', each non-empty entry
	 * is split on spaces, and only tokens 1 and 3 are kept as name and package. Example: "a G1 b
	 * com.g1 c#a G2 b com.g2 c" becomes "G1 com.g1 #G2 com.g2 ". A non-empty entry with fewer than
	 * four space-separated tokens throws ArrayIndexOutOfBoundsException before anything is
	 * written.
	 */
	public void moveGameDataToNew(String oldGame){
		String strGame = "";
		String[] splitsOld = oldGame.split("#");
		for(int i=0; i<splitsOld.length; i++){
			String game = splitsOld[i];
			// Logs each raw legacy entry with its index through UtilManager before conversion.
			UtilManager.getInstance().printLog(false, "", "gameInfo"+i+":"+game);
			
			if(game.length()>0){
				// 데이터형식 변환
				if(i!=0)
					strGame += "#";
				
				String[] oldGames = game.split(" ");
				// GameInfo only holds the two kept tokens while the output string is built; it is
				// not stored anywhere.
				GameInfo info = new GameInfo();
				info.game_name = oldGames[1];
				info.game_package = oldGames[3];
				strGame += info.game_name + " " + info.game_package + " ";
			}
		}
		// The legacy key is cleared before the new value is written; if clearing it were skipped,
		// the next getSelectedGame call would migrate again and overwrite the new value.
		setSelectedGameInfo_Old("");
		setSelectedGame(strGame);
	}

	public void setSelectedHouseAd(String house) {
		// Logs the incoming value before it is persisted.
		UtilManager.getInstance().printLog(false, "", "[setSelectedHouseAd]"+house);
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("selected_house_ad", house);
		editor.commit();
	}
	public String getSelectedHouseAd() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("selected_house_ad", "");
	}
	
	public void setDeselectApp(String list) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("deselect_app_list", list);
		editor.commit();
	}
	public String getDeselectAppList() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("deselect_app_list", "");
	}
	
	public void setPopupSetting(int setting) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("popup_setting", setting);
		editor.commit();
	}
	/**
	 * Defaults to -1, which lets callers tell "never set" apart from any stored setting such as 0.
	 */
	public int getPopupSetting() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getInt("popup_setting", -1);
	}

	public void setChatPopup(boolean enable) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("chat_popup_setting", enable);
		editor.commit();
	}
	public boolean getChatPopup() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getBoolean("chat_popup_setting", false);
	}
	
	public void setLauncherPopup(boolean enable) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("launcher_popup_setting", enable);
		editor.commit();
	}
	public boolean getLauncherPopup() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		// Unlike the other boolean flags here, this one defaults to true when it has never been
		// written.
		return prefs.getBoolean("launcher_popup_setting", true);
	}
	
	public void setShortcut(boolean enable) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("short_cut", enable);
		editor.commit();
	}
	public boolean getShortcut() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getBoolean("short_cut", false);
	}

	public void setChatXPosition(int position) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("chat_x_position", position);
		editor.commit();
	}
	/**
	 * Both chat position coordinates default to 0 until a position has been saved.
	 */
	public int getChatXPosition() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getInt("chat_x_position", 0);
	}
	
	public void setChatYPosition(int position) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("chat_y_position", position);
		editor.commit();
	}
	public int getChatYPosition() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getInt("chat_y_position", 0);
	}

	public void setChatOffGuide(int position) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("chat_off_guide", position);
		editor.commit();
	}
	public int getChatOffGuide() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getInt("chat_off_guide", 0);
	}

	public void setAdpopcornGuide(int position) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("adpopcorn_guide", position);
		editor.commit();
	}
	public int getAdpopcornGuide() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getInt("adpopcorn_guide", 0);
	}
	
	public void setNasAdParticipants(boolean participant) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("nas_ad_particitants", participant);
		editor.commit();
	}
	/**
	 * The setter and getter must use the identical key string, including its spelling, or values
	 * already on the device would no longer be found.
	 */
	public boolean getNasAdParticipants() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getBoolean("nas_ad_particitants", false);
	}
	
	public void setNewSeason(boolean flag) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("popup_newseason", flag);
		editor.commit();
	}
	/**
	 * Read by the UI side; it is raised automatically by setRankVersion and is reset only through
	 * setNewSeason.
	 */
	public boolean getNewSeason() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getBoolean("popup_newseason", false);
	}
	
	public void setActionAdType(String type) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("action_ad_type", type);
		editor.commit();
	}
	public String getActionAdType() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("action_ad_type", "");
	}
	
	public void setActionAdData(String data) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("action_ad_data", data);
		editor.commit();
	}
	public String getActionAdData() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("action_ad_data", "");
	}
	
	public void setDeviceId(String deviceid) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("device_id", deviceid);
		editor.commit();
	}
	public String getDeviceId() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("device_id", "");
	}

	public void setLogin(boolean bLogin) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("login", bLogin);
		editor.commit();
	}
	/**
	 * Defaults to false, so the stored state reads as logged out until setLogin(true) is called.
	 */
	public boolean getLogin() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getBoolean("login", false);
	}

	/**
	 * Stored as a long under "user_id2", a separate key from the int stored under "user_id" by
	 * setUserId, so the two ids never overwrite each other.
	 */
	public void setKakaoId(long id) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("user_id2", id);
		editor.commit();
	}
	public long getKakaoId() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getLong("user_id2", 0);
	}

	public void setReferrerCode(String code) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("referrer_code", code);
		editor.commit();
	}
	public String getReferrerCode() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("referrer_code", "");
	}

	public void setLevelTableVer(String version) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("level_table_ver", version);
		editor.commit();
	}
	/**
	 * A stored "0" is the same as "never fetched"; callers can compare it with a newer version
	 * before replacing the names and ranges strings.
	 */
	public String getLevelTableVer() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("level_table_ver", "0");
	}

	public void setLevelTableNames(String names) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("level_table_names", names);
		editor.commit();
	}
	public String getLevelTableNames() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("level_table_names", "");
	}

	public void setLevelTableRanges(String ranges) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("level_table_ranges", ranges);
		editor.commit();
	}
	public String getLevelTableRanges() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("level_table_ranges", "");
	}

	/**
	 * Stored separately from the points string, so the two can get out of step if only one of them
	 * is written.
	 */
	public void setPointTableVer(String version) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("point_table_ver", version);
		editor.commit();
	}
	public String getPointTableVer() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("point_table_ver", "0");
	}

	public void setPointTablePoints(String points) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("point_table_points", points);
		editor.commit();
	}
	public String getPointTablePoints() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("point_table_points", "");
	}

	/**
	 * Same version-plus-data pairing as the level and point tables: the version defaults to "0"
	 * and getCoinTableCoins defaults to "".
	 */
	public void setCoinTableVer(String version) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("coin_table_ver", version);
		editor.commit();
	}
	public String getCoinTableVer() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("coin_table_ver", "0");
	}

	public void setCoinTableCoins(String coins) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("coin_table_coins", coins);
		editor.commit();
	}
	public String getCoinTableCoins() {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
		return prefs.getString("coin_table_coins", "");
	}


}
