/*
 * Configures an expandable song list and its group and child rows: layout and view IDs, drawables,
 * colours, header text and a Typeface. Its boolean fields decide which optional parts are used,
 * and all start false; with no methods, callers set every field directly and unset IDs read 0.
 */
package com.brabelor.automation.entities.classes;

import android.graphics.Typeface;

public class SongExpListEnt {
    public int res_layout_exp_song_screen;
    public int res_id_explstvwSongs;
    public int res_id_imgvwSelector;
    public String headerText;
    public int res_layout_exp_song_list_item;
    public int res_layout_exp_list_group_item;
    public int res_layout_exp_list_child_item;
    public int res_id_txtvwPosThisWeek;
    public int res_id_txtvwPosLastWeek;
    public int res_drawable_selector_normal;
    public int res_drawable_selector_selected;
    /**
     * Each *_Required flag defaults to false, so the selector, the week positions, the typeface
     * and sharing stay off until set.
     */
    public boolean Selector_Required = false;
    public boolean PositionThisWeek_Required = false;
    public boolean PositionLastWeek_Required = false;
    /**
     * Null until assigned, even when Typeface_Required is turned on.
     */
    public Typeface typeface;
    public boolean Typeface_Required = false;
    public int res_id_txtvwSongTitle;
    public int res_id_txtvwSongArtist;
    public boolean bShowAlbumName = false;
    public boolean setAllCaps = false;
    public int res_id_linlayChildView;
    public boolean Exit_From_Here = false;
    public int res_color_item_normal;
    public int res_color_item_highlight;
    public int res_drawable_favourite_normal;
    public int res_drawable_favourite_selected;
    public int res_color_favourite_normal;
    public int res_color_favourite_selected;
    public int res_id_txtvwSongRingtone;
    public int res_id_txtvwSongCallertune;
    public int res_id_txtvwSongFavourite;
    public int res_id_txtvwSongDownload;
    public int res_id_progBarDownload;
    public int res_id_txtvwSongCancel;
    public int res_id_txtvwSongPlay;
    public int res_id_rclvwSongs;
    public boolean Item_Share_Required = false;
    public int res_id_imgvwSongShare;
}
