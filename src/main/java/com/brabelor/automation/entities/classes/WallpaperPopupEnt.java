/*
 * Holds resource IDs for a wallpaper popup, its pager and pager item, a close icon and an app
 * icon.
 */
package com.brabelor.automation.entities.classes;

public class WallpaperPopupEnt {
    public int res_layout_wallpaper_popup_screen;
    public int res_id_vp_wallpaper;
    public int res_id_iv_close;
    public int res_id_iv_wallpaper_item;
    public int res_layout_wallpaper_popup_pager_item;
    public int res_drawable_app_icon;
}
