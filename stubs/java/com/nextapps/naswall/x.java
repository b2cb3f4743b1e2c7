// Stand-in for the NASWall SDK (ad service, not served): a mission (ad) of the wall, under the name the callers use.
package com.nextapps.naswall;

public class x {
    private final String title;
    private final String missionText;
    private final int rewardPrice;
    private final String iconUrl;
    final String packageName;

    x(String title, String missionText, int rewardPrice, String iconUrl, String packageName) {
        this.title = title;
        this.missionText = missionText;
        this.rewardPrice = rewardPrice;
        this.iconUrl = iconUrl;
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getMissionText() {
        return missionText;
    }

    public int getRewardPrice() {
        return rewardPrice;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
