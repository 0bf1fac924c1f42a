/*
 * Holds resource IDs, drawables, colours and flags for a song list fragment and its rows; it has
 * no methods, so a caller sets each field directly.
 */
package com.brabelor.automation.entities.classes;

public class EntitySongList {
    public int fragment_songs;
    public int item_song_list;
    public int songs_rl_native_view;
    public int songs_fl_native;
    public int songs_pb_loader;
    public int songs_rv_list;
    public int songs_tv_title;
    public int songs_tv_artist;
    public int songs_iv_callertune;
    public int songs_iv_ringtone;
    public int songs_iv_favourite;
    public int songs_iv_download;
    public int songs_iv_download_cancel;
    public int songs_iv_play_pause;
    public int songs_pb_download;
    /**
     * All four flags here default to false, so the album or artist, caller-tune, play-pause and
     * play-after-download options stay off unless enabled.
     */
    public boolean bShowAlbumOrArtist = false;
    public boolean bCallerTuneRequired = false;
    public boolean Item_Play_Pause_Required = false;
    public int res_drawable_list_play;
    public int res_drawable_list_pause;
    public int dFavNormal;
    public int dFavSelected;
    public int iColorHighlight;
    public int iColorNormal;
    public boolean Show_Play_After_Download = false;
}
