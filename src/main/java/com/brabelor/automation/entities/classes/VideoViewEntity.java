/*
 * Holds two resource IDs, for a video activity layout and its player view.
 */
package com.brabelor.automation.entities.classes;

public class VideoViewEntity {
    public int activity_video;
    public int video_vv_player;
}
