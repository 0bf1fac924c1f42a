/*
 * Holds int resource IDs for a wallpaper fragment and its item views, each 0 until a caller sets
 * it.
 */
package com.brabelor.automation.entities.classes;

public class EntityWallpaper {
    public int fragment_wallpaper;
    public int item_wallpaper;
    public int wallpaper_rv_list;
    public int wallpaper_v_blur;
    public int wallpaper_iv_thumb;
    public int wallpaper_iv_download;
    public int wallpaper_dp_progress;
}
