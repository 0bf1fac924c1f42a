/*
 * Holds int resource IDs for a video list fragment and its row views; all are public and
 * uninitialized, so they read 0 until assigned.
 */
package com.brabelor.automation.entities.classes;

public class EntityVideo {
    public int fragment_video;
    public int item_video_list;
    public int video_fl_item;
    public int video_iv_thumb;
    public int video_tv_title;
    public int video_tv_artist;
    public int video_iv_play;
    public int video_iv_download;
    public int video_iv_download_cancel;
    public int video_pb_progress;
    public int video_rv_list;
}
