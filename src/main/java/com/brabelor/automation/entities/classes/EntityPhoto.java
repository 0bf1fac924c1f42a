/*
 * Holds resource IDs for a photo viewer screen and its pager item, plus a title string that stays
 * null until set.
 */
package com.brabelor.automation.entities.classes;

public class EntityPhoto {
    public int activity_photo_viewer;
    public int photo_tb_toolbar;
    public int photo_iv_thumb;
    public int photo_iv_download;
    public int photo_ll_ads;
    public int item_photo_pager;
    public int photo_vp_pager;
    public String strPhotoTitle;
}
