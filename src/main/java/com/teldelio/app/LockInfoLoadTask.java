/*
 * Loads lock-screen play info from the server on a background thread and then fills in the lock
 * popup. The background step sends the app version, the activity's encrypted ad value and its
 * local ad list string to getLockPlayInfo, whose data is then read from ServiceManager. On the UI
 * thread the result decides whether the popup closes or shows the ad area, nickname, formatted
 * points and level. A level name that resolves also starts a NonRewardAdSyncTask.
 */
package com.teldelio.app;

import android.database.StaleDataException;
import android.os.AsyncTask;
import android.view.View;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

import java.text.DecimalFormat;

/**
 * 서버에서 잠금 화면 플레이 정보를 가져와 화면에 표시하는 비동기 태스크.
 */
class LockInfoLoadTask extends AsyncTask<String, Integer, Long> {

	final PopupLockActivity activity;
    private NetworkResult result = new NetworkResult();

    LockInfoLoadTask(PopupLockActivity act) { activity = act; }

    @Override protected Long doInBackground(String... p) { return fetchLockInfo(p); }
    @Override protected void onPreExecute() { super.onPreExecute(); }
    @Override protected void onProgressUpdate(Integer... v) { reportProgress(v); }
    @Override protected void onPostExecute(Long result) { applyLockInfo(result); }
    @Override protected void onCancelled() { super.onCancelled(); }

    protected Long fetchLockInfo(String... params) {
        // 로컬 광고 목록 문자열
        String adArrayStr = "";
        // A NullPointerException from checkAdArray is treated as having no local ads, so the
        // request still goes out with an empty list.
        try {
            adArrayStr = activity.checkAdArray();
        } catch (NullPointerException e) {
            adArrayStr = "";
            e.printStackTrace();
        }

        String version = UtilManager.getInstance().getAppVersionString(activity.getApplicationContext());

        result = NetworkManager.getInstance().getLockPlayInfo(
                version,
                activity.encryptionValueAd(),
                adArrayStr);

        return 0L;
    }

    protected void applyLockInfo(Long result) {

        if (this.result.network_code == 1) {

            // A level index of -1 closes the popup; any other value is used below as an index into
            // the level name table.
            if (ServiceManager.getInstance().level_index == -1) {
                activity.finish();
            } else {
                // Starts from the non-reward layout: both ad layouts are hidden and the non-reward
                // image is shown. This is the image the fallback below fills in if loadAd throws.
                activity.messageText.setText("RP 지급 중...");
                activity.facebookAdLayout.setVisibility(View.GONE);
                activity.tnkAdLayout.setVisibility(View.GONE);
                activity.nonRewardImage.setVisibility(View.VISIBLE);

                // The three catches differ only in exception type. Each one sets ad type to n,
                // builds the default image URL from the image server URL plus the default image
                // name, loads it into the non-reward image and then calls showBonus.
                try {
                    activity.loadAd();
                } catch (NullPointerException e) {
                    // 광고 로드 실패 → non-reward fallback
                    activity.adType = "n";
                    String defaultUrl = activity.getString(R.string.get_image_server_url)
                            + activity.getString(R.string.get_default_image);
                    activity.imageLoader.displayImage(defaultUrl, activity.nonRewardImage,
                            MainApplication.options, activity.imageLoadListener);
                    e.printStackTrace();
                    activity.showBonus();
                } catch (StaleDataException e) {
                    activity.adType = "n";
                    String defaultUrl = activity.getString(R.string.get_image_server_url)
                            + activity.getString(R.string.get_default_image);
                    activity.imageLoader.displayImage(defaultUrl, activity.nonRewardImage,
                            MainApplication.options, activity.imageLoadListener);
                    e.printStackTrace();
                    activity.showBonus();
                } catch (Exception e) {
                    activity.adType = "n";
                    String defaultUrl = activity.getString(R.string.get_image_server_url)
                            + activity.getString(R.string.get_default_image);
                    activity.imageLoader.displayImage(defaultUrl, activity.nonRewardImage,
                            MainApplication.options, activity.imageLoadListener);
                    e.printStackTrace();
                    activity.showBonus();
                }

                // 닉네임 + 포인트 + 레벨 표시
                activity.nicknameText.setText(AppPreferences.getInstance().getNickname());
                // Groups thousands with commas, e.g. 1234567 points shows as 1,234,567.
                DecimalFormat fmt = new DecimalFormat("###,###");
                activity.pointText.setText(fmt.format(ServiceManager.getInstance().current_point));

                try {
                    // Level names are stored as one colon-separated string indexed by level_index.
                    // For "a:b:c" and index 1 the name is b. An index past the end throws and is
                    // handled below.
                    String levelTableName = AppPreferences.getInstance().getLevelTableNames()
                            .split(":")[ServiceManager.getInstance().level_index];

                    activity.levelNameText.setText(levelTableName);

                    // Branches are tested in order, and the first name fragment found picks spoon
                    // image 0 to 8. A name that matches none leaves the image unchanged.
                    if (levelTableName.contains("흙수저")) activity.levelImage.setImageResource(R.drawable.spoon0_400);
                    else if (levelTableName.contains("나무수저")) activity.levelImage.setImageResource(R.drawable.spoon1_400);
                    else if (levelTableName.contains("돌수저")) activity.levelImage.setImageResource(R.drawable.spoon2_400);
                    else if (levelTableName.contains("쇠수저")) activity.levelImage.setImageResource(R.drawable.spoon3_400);
                    else if (levelTableName.contains("동수저")) activity.levelImage.setImageResource(R.drawable.spoon4_400);
                    else if (levelTableName.contains("은수저")) activity.levelImage.setImageResource(R.drawable.spoon5_400);
                    else if (levelTableName.contains("금수저")) activity.levelImage.setImageResource(R.drawable.spoon6_400);
                    else if (levelTableName.contains("루비수저")) activity.levelImage.setImageResource(R.drawable.spoon7_400);
                    else if (levelTableName.contains("다이아수저")) activity.levelImage.setImageResource(R.drawable.spoon8_400);

                    // Reached only when the level name lookup succeeded, so the ad list sync is
                    // skipped on the index error path.
                    new NonRewardAdSyncTask(activity).execute();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    // Sets the coin, point, rank-date and level table versions back to "0" before
                    // closing, because the stored level names did not cover the current level
                    // index.
                    AppPreferences.getInstance().setCoinTableVer("0");
                    AppPreferences.getInstance().setPointTableVer("0");
                    AppPreferences.getInstance().setRankDateVer("0");
                    AppPreferences.getInstance().setLevelTableVer("0");
                    activity.finish();
                }
            }

        } else {
            // Any network code other than 1 closes the popup without showing anything.
            activity.finish();
        }
    }

    protected void reportProgress(Integer[] v) {}
}
