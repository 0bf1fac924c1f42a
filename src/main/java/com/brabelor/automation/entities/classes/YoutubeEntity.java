/*
 * Gathers the settings for a player screen: share and purchase strings, toolbar and player control
 * IDs, play and repeat drawables, more-apps IDs, notification settings, and ad and feature flags.
 * Many field names match BaseEnt, but this class does not extend it, so each object is filled
 * separately. It has no methods; callers set the fields directly.
 */
package com.brabelor.automation.entities.classes;

public class YoutubeEntity {
    public int activity_youtube_deshdoot;
    public NotificationEnt notificationEnt;
    public String SHARE_TYPE;
    public boolean Share_Required = false;
    public String BITLY_LINK;
    public String IN_APP_PURCHASE_PRODUCT_ID;
    public String IN_APP_PURCHASE_BASE_64_KEY;
    public String CHOOSER_TITLE;
    public String EXTRA_SUBJECT;
    public String EXTRA_TITLE;
    public String EXTRA_TEXT;
    /**
     * -1 for the menu icon and opaque black (ARGB 0xff000000) for the bar colour, the same
     * defaults BaseEnt uses.
     */
    public int res_drawable_menu_icon = -1;
    public int action_bar_color = 0xff000000;
    public boolean Song_Notification_Required = false;
    public boolean Admob_Banner_Required = false;
    /**
     * Has no initializer but, as a field, still defaults to false like the flags set explicitly.
     */
    public boolean Song_Repeat_Required;
    public int res_drawable_playIcon;
    public int res_id_imgvwPrev;
    public int res_id_imgvwNext;
    public int res_id_imgvwPlayPause;
    public int res_id_imgvwRepeat;
    public int res_drawable_repeatOne;
    public int res_drawable_pauseIcon;
    public int res_drawable_repeatAll;
    public int res_drawable_repeatOff;
    public int res_layout_base_screen;
    public int res_drawable_base_logo;
    public int res_id_toolbar;
    public int res_id_txtvwHeaderTitle;
    public int res_id_adview;
    public int res_id_txtvwSongTitle;
    public int res_id_imgvwShare;
    public int res_id_imgvwDownload;
    public int res_id_imgvwIABAdsFree;

    //If VMAX Banner Required then make this true
    public boolean Vmax_Banner_Required = false;
    public int res_id_seekbar;
    public int res_id_txtvwCurrTime;
    public int res_id_txtvwTotalTime;
    public int youtube_fragment;

    //Flag for showAdOnNextBtnClicked
    public boolean showAdOnNextBtnClicked = false;

    //Flag for showAdOnPrevBtnClicked
    public boolean showAdOnPrevBtnClicked = false;

    public boolean Exit_From_Here = false;

    //This Flag is used to enable or disable the setChildDirectedTreatment functionality of ADMOB
    public boolean ChildDirectedTreatment_Required = false;
    /**
     * Starts false alongside ChildDirectedTreatment_Required.
     */
    public boolean ChildDirectedTreatment_Flag = false;
    public boolean IN_APP_PURCHASE_REQUIRED = false;

    //Entities for More Apps
    public int res_id_rclvwMoreApps;
    public boolean More_Apps_Carousel_Required = false;
    public int res_id_relativelayoutMoreappsbtn;
    public int res_layout_more_apps_item;
    public int res_id_imgvwMoreAppsIcon;
    public int res_id_tvNonStop;
    /**
     * Null until assigned, like the other strings here.
     */
    public String strBaseTitle;

    public boolean Wallpaper_Popup_Required = false;

    public boolean Full_Screen_Player_Required = false;
    public boolean Open_Full_Screen_Player_Icon_Required = false;
    public int res_id_iv_open_player;
    public int res_id_radio_on;
    public int res_id_radio_off;
    public int res_id_tvInAppPurchase;

}
