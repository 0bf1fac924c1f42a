package com.brabelor.automation.entities.classes;

import android.graphics.Typeface;

/**
 * Configures a paged song list: the pager screen, each page's list and rows, the page indicator
 * and arrows, and per-row action icons and drawables. Its flags for favourites, play-pause,
 * ringtone, caller tune, search, sharing and showing an ad on item click all start false. It has
 * no methods, so callers fill in the fields directly.
 */
public class SongListPagerEnt {
    public int res_layout_songs_list_pager_screen;
    public int songs_rl_native_view;
    public int songs_fl_native;
    public int songs_pb_loader;
    public int res_id_vwpgrSongs;
    //Put Page Indicator Resource ID here
    public int res_id_txtvwPageIndicator;
    public String headerText;
    public int res_layout_songs_pager_item;
    public int res_layout_songs_pager_list_item;
    public int res_id_rclvwSongs;
    public int res_id_imgvwRightArrow;
    public int res_id_imgvwLeftArrow;
    public int res_id_txtvwSongTitle;
    /**
     * Null unless set; Typeface_Required starts false alongside it.
     */
    public Typeface typeface;
    public boolean Typeface_Required = false;
    public boolean bShowAlbumName = false;
    public boolean setAllCaps = false;
    public boolean Exit_From_Here = false;
    /**
     * The only numeric field given a default, 10; every other int here reads 0 until set.
     */
    public int single_list_size = 10;
    public int res_color_item_normal;
    public int res_color_item_highlight;
    public boolean Favourite_Required = false;
    public boolean Item_Play_Pause_Required = false;
    public boolean showAdOnSongListItemClicked = false;
    public boolean Item_Ringtone_Required = false;
    public int res_id_txtvwSongArtist;
    public boolean Search_Required = false;
    public boolean Item_Share_Required = false;
    public int res_id_imgvwSongRingtone;
    public int res_id_imgvwSongShare;
    public int res_id_imgvwDownloadCancel;
    public int res_drawable_list_play;
    public int res_drawable_list_pause;
    public int res_drawable_favourite_normal;
    public int res_drawable_favourite_selected;
    public boolean Item_Caller_Tune_Required = false;
    public int res_id_imgvw_callertune;
    public int res_id_imgvwSearchIcon;
    public int res_drawable_searchIcon;
    public int res_id_rl_page_count_layout;
    public int res_id_imgvwSongDownload;
    public int res_id_imgvwSongPlayPause;
    public int res_id_imgvwSongFavourite;
    public int res_id_progBarDownload;
}
