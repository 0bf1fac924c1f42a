package com.brabelor.automation.entities.network;

import java.util.ArrayList;

/**
 * One entry of the base screen's menu: its title, the fragment class it opens with the media list
 * that fragment shows, and the flags for caller tune lists and for the Settings and Share App
 * entries, which open no fragment.
 */
public class HomeItemCls {

    String strTitleText;
    Class<?> itemFragment;
    ArrayList<AudioCls> alAudio;
    ArrayList<VideoCls> alVideo;
    ArrayList<WallpapersCls> alWallpaper;
    boolean bCallerTune = false;
    boolean bSettingRequired = false;
    boolean bShareAppRequired = false;

    public String getStrTitleText() {
        return strTitleText;
    }

    public void setStrTitleText(String strTitleText) {
        this.strTitleText = strTitleText;
    }

    /**
     * @return the fragment class to show, or null for an entry that opens no fragment
     */
    public Class<?> getItemFragment() {
        return itemFragment;
    }

    public void setItemFragment(Class<?> itemFragment) {
        this.itemFragment = itemFragment;
    }

    public ArrayList<AudioCls> getAlAudio() {
        return alAudio;
    }

    public void setAlAudio(ArrayList<AudioCls> alAudio) {
        this.alAudio = alAudio;
    }

    public ArrayList<VideoCls> getAlVideo() {
        return alVideo;
    }

    public void setAlVideo(ArrayList<VideoCls> alVideo) {
        this.alVideo = alVideo;
    }

    public ArrayList<WallpapersCls> getAlWallpaper() {
        return alWallpaper;
    }

    public void setAlWallpaper(ArrayList<WallpapersCls> alWallpaper) {
        this.alWallpaper = alWallpaper;
    }

    public boolean isCallerTune() {
        return bCallerTune;
    }

    public void setCallerTune(boolean bCallerTune) {
        this.bCallerTune = bCallerTune;
    }

    public boolean isSettingRequired() {
        return bSettingRequired;
    }

    public void setSettingRequired(boolean bSettingRequired) {
        this.bSettingRequired = bSettingRequired;
    }

    public boolean isShareAppRequired() {
        return bShareAppRequired;
    }

    public void setShareAppRequired(boolean bShareAppRequired) {
        this.bShareAppRequired = bShareAppRequired;
    }
}
