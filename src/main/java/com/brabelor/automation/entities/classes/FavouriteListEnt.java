/*
 * Configures a favourite-songs list: layout, view, drawable and colour IDs, an optional Typeface,
 * and flags that switch row features on. With only public fields, callers set whatever the screen
 * needs; unset IDs are 0 and typeface is null.
 */
package com.brabelor.automation.entities.classes;

import android.graphics.Typeface;

public class FavouriteListEnt {
    public int res_layout_favourite_list_screen;
    public int res_layout_favourite_list_item;
    public int res_id_rclvwFavouriteSongs;
    public int res_id_txtvwSongTitle;
    public int res_id_txtvwSongArtist;
    public int res_drawable_favourite_normal;
    public int res_drawable_favourite_selected;
    /**
     * Null until assigned; Typeface_Required, which starts false, goes with it.
     */
    public Typeface typeface;
    /**
     * Every boolean in this class starts false, so each row action is off by default.
     */
    public boolean Item_Ringtone_Required = false;
    public boolean Exit_From_Here = false;
    public boolean Typeface_Required = false;
    public int songs_rl_native_view;
    public int songs_fl_native;
    public int songs_pb_loader;
    public boolean Item_Play_Pause_Required = false;
    public boolean Item_Download_Required = false;
    public boolean bShowAlbumName = false;
    public boolean Item_Favourite_Required = false;
    public int res_id_imgvwSongDownload;
    public int res_id_imgvwDownloadCancel;
    public int res_id_progBarDownload;
    public int res_id_imgvwSongPlayPause;
    public int res_drawable_list_play;
    public int res_drawable_list_pause;
    public int res_id_imgvwSongFavourite;
    public int res_id_imgvwRingtone;
    public boolean Show_Play_After_Download = false;
    public int res_color_item_highlight;
    public int res_color_item_normal;
}
