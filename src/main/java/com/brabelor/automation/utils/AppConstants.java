package com.brabelor.automation.utils;

/**
 * App-wide settings. The layout values come from the catalogue's AppSetting at start, the ad ids
 * from preferences; the values here are the defaults until then.
 */
public class AppConstants {

    // Layout settings: columns of the home and sub category grids (1 is a list), whether the home
    // title image and the category names show (1) or not (0)
    public static int HOME_LIST = 2;
    public static int HOME_TITLE = 1;
    public static int SUB_LIST = 2;
    public static int CAT_NAME = 1;

    // 1 while the favourites list is the list on screen
    public static int FAVOURITE_LIST_ID = 0;

    public static int MAX_DOWNLOADS = 5;
    // Rows between two native ads of a song list, after the fixed ones at rows 2 and 5
    public static int NATIVE_LIST_AD_INTERVAL = 10;
    // Seconds each page of the wallpaper popup stays before the next one
    public static int WALLPAPER_POPUP_PAGE_SWIPE_TIME = 5;

    public static boolean bAdMobBannerActive = true;
    public static boolean bAdMobNativeActive = true;
    public static boolean bAdMobNativeListActive = true;

    // Preference keys of the stored ad unit ids, and the ids used when none is stored
    public static String ADMOB_BANNER_ID = "ADMOB_BANNER_ID";
    public static String ADMOB_BANNER_AD_UNIT_ID = "";
    public static String ADMOB_NATIVE_ID = "ADMOB_NATIVE_ID";
    public static String ADMOB_NATIVE_AD_UNIT_ID = "";
    // The campaign page's URL when no "ADMOB_CAMPAIGN_ID" is stored
    public static String ADMOB_CAMPAIGN_AD_UNIT_ID = "";

    public static String Google_Analytics_ID = "";
    public static String Google_API_KEY = "";

    public static String NetworkNotAvailable = "Network not available. Please check your internet connection.";
    public static String DataNotAvailable = "Data not available.";
    public static String SDCardNotAvailable = "SD card not available.";
}
