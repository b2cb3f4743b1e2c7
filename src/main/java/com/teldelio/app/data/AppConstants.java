/*
 * Collects app-wide constant values: the SQLite database file name, folder, version and table
 * names, font asset paths, popup setting codes, nine level labels, a notification id and the key
 * strings for ad entry fields.
 */
package com.teldelio.app.data;

public class AppConstants {
    // SQL DB
    public static final int DB_VERSION = 1;
    /**
     * Unlike the final constants, DB_NAME, DB_PATH and the table names are plain static fields, so
     * any code may reassign them at run time and later readers get the new value.
     */
    public static String DB_NAME = "teldelio_ver4.sqlite";
    public static String DB_PATH = "data/data/com.teldelio.app/databases";
    public static final String FONT_NOTO_DEMI = "fonts/NotoSans-DemiLight.otf";
    public static final String FONT_NOTO_MED = "fonts/NotoSans-Medium.otf";
    public static final String FONT_NUMBER = "fonts/gameboy.ttf";
    public static final String FONT_ENGLISH = "fonts/gameboy.ttf";
    public static final String FONT_BASIC = "fonts/noto.otf";
    public static final String FONT_REGULAR = "fonts/bm.otf";

    public static String DB_ADLIST = "ad_lists";
    public static String DB_APPLIST = "supported";
    public static String DB_LAUNCHER = "launcher";

    public static String DB_NON_APPS = "blacklisted";
    public static String DB_GAME = "games";


    /**
     * The three codes are distinct; GET_PROCESS is 0, which is also the default value of an unset
     * int field.
     */
    public static final int POPUP_SETTING_USER_STATS = 1;
    public static final int POPUP_SETTING_GET_PROC = 2;
    public static final int POPUP_SETTING_GET_PROCESS = 0;

    public static final String LEVEL_0_LABEL = "흙수저";
    public static final String LEVEL_1_LABEL = "나무수저";
    public static final String LEVEL_2_LABEL = "돌수저";
    public static final String LEVEL_3_LABEL = "쇠수저";
    public static final String LEVEL_4_LABEL = "동수저";
    public static final String LEVEL_5_LABEL = "은수저";
    public static final String LEVEL_6_LABEL = "금수저";
    public static final String LEVEL_7_LABEL = "루비수저";
    public static final String LEVEL_8_LABEL = "다이아수저";


    /**
     * Passing this as notId to UtilManager.removeIconFromStatusBar cancels the notification posted
     * under it.
     */
    public static final int NOTIFICATION_ID = 30016;

    public static final String PROJECT_ID = "YOUR_PROJECT_ID";


    public static final String KEY_APP_NAME = "app_name";
    public static final String KEY_PACKAGE = "package";
    public static final String KEY_ICON_URL = "icon_url";
    public static final String KEY_DESCRIPTION = "desc";
    public static final String KEY_LINK = "link";
    public static final String KEY_AD_ID = "ad_id";

    public static final String KEY_IMAGE_LINK = "image_link";
}
