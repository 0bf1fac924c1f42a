/*
 * Bundles settings for a base screen: share and in-app purchase strings, on/off flags, int
 * resource IDs for layouts, views and drawables, and a nested NotificationEnt. It has only public
 * mutable fields and no methods, so callers fill it in directly; unset ints read 0, and strings
 * and references read null.
 */
package com.brabelor.automation.entities.classes;

public class BaseEnt {
    public boolean bMoreAppsRequired;
    public String BITLY_LINK;
    public Class campaignClass;
    public String CHOOSER_TITLE;
    public int dAppIcon;

    //Entities for More Apps
    public int base_rl_moreapps;
    public int base_rv_moreapps;
    public int rvMoreApps;
    public int more_iv_icon;
    public String IN_APP_PURCHASE_PRODUCT_ID;
    public String IN_APP_PURCHASE_BASE_64_KEY;
    /**
     * These flags start false, so each feature stays off unless a caller sets it true.
     */
    public boolean Exit_From_Here = false;
    public boolean IN_APP_PURCHASE_REQUIRED = false;
    public boolean Wallpaper_Popup_Required = false;
    public boolean Song_Notification_Required = false;
    public NotificationEnt notificationEnt;
    //For Repeat Flags if u wanna show repeat all/one option on play
    public boolean Song_Repeat_Required = false;
    public int res_drawable_repeatOne;
    public int res_drawable_pauseIcon;
    public int res_drawable_playIcon;
    public int res_drawable_repeatAll;
    public int res_drawable_repeatOff;
    public int res_id_imgvwRepeat;
    public int res_id_imgvwPlayPause;
    public int res_id_imgvwPrev;
    public int res_id_imgvwNext;
    public int res_id_txtvwCurrTime;
    public int res_id_txtvwTotalTime;
    public int res_id_seekbar;
    public boolean Share_Required = false;
    public String SHARE_TYPE;
    //Put Entities for share
    public String EXTRA_TITLE;
    public String EXTRA_SUBJECT;
    public String EXTRA_TEXT;

    /**
     * Starts at -1, unlike the other resource fields, which default to 0.
     */
    public int res_drawable_menu_icon = -1;
    /**
     * An ARGB int with alpha byte 0xff over zero RGB, which is opaque black.
     */
    public int action_bar_color = 0xff000000;
    public int res_id_frmlayMainLayout;
    public int res_layout_base_screen;
    public int res_id_toolbar;
    public int res_id_txtvwHeaderTitle;
    public int res_id_adview;
    public int res_id_adview_container;
    public int res_id_txtvwSongTitle;
    public int res_id_imgvwShare;
    public int res_id_imgvwDownload;
    public int res_id_imgvwIABAdsFree;
}
