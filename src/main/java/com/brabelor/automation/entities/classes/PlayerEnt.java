/*
 * Holds resource IDs for a player screen's controls, loader, seek bar and time labels, plus its
 * play, pause and repeat drawables, and links to a nested NativeAdvanceEnt that holds IDs for
 * native ad layouts. Both classes are plain public fields with no methods.
 */
package com.brabelor.automation.entities.classes;

public class PlayerEnt {
    public int res_layout_player_screen;
    public int res_id_iv_repeat;
    public int res_id_iv_close;
    public int res_id_pb_loader;
    public int res_id_iv_play_pause;
    public int res_id_iv_previous;
    public int res_id_iv_next;
    public int res_id_iv_download;
    public int res_id_tv_song_title;
    public int res_id_tv_current_time;
    public int res_id_tv_total_time;
    public int res_id_ll_native_ads_container;
    public int res_id_seekbar;
    public int res_drawable_pauseIcon;
    public int res_drawable_playIcon;
    public int res_drawable_repeat_All;
    public int res_drawable_repeat_off;
    public int res_drawable_repeat_one;
    /**
     * Null until a caller assigns it; nothing in this class creates one.
     */
    public NativeAdvanceEnt nativeAdvanceEnt;


    /**
     * Static nested, so it can be created without a PlayerEnt instance; its IDs fall into
     * app-content, app-install and content-ad groups.
     */
    public static class NativeAdvanceEnt {

        // For App Ad content
        public int layout_ad_app_content;
        public int appcontent_headline;
        public int appcontent_image;
        public int appcontent_body;
        public int appcontent_call_to_action;

        //For App Ad install
        public int layout_ad_app_install;
        public int appinstall_headline;
        public int appinstall_price;
        public int appinstall_store;
        public int appinstall_stars;
        public int appinstall_image;
        public int appinstall_app_icon;
        public int appinstall_body;
        public int appinstall_call_to_action;
        public int appinstall_mediaview;

        //For Content ad
        public int contentad_logo;
        public int fl_adplaceholder;
        public int contentad_advertiser;
    }
}
