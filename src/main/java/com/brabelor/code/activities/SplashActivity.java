package com.brabelor.code.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.R;
import com.brabelor.automation.activities.PhotoActivity;
import com.brabelor.automation.activities.VideoActivity;
import com.brabelor.automation.activities.YoutubeActivity;
import com.brabelor.automation.entities.classes.EntityPhoto;
import com.brabelor.automation.entities.classes.EntityVideo;
import com.brabelor.automation.entities.classes.EntityWallpaper;
import com.brabelor.automation.entities.classes.VideoViewEntity;
import com.brabelor.automation.entities.classes.WallpaperPopupEnt;
import com.brabelor.automation.entities.classes.YoutubeEntity;
import com.brabelor.automation.fragments.FragmentVideo;
import com.brabelor.automation.fragments.FragmentWallpaper;
import com.brabelor.automation.fragments.WallpaperPopupFragment;

/**
 * Launcher screen: loads the catalogue, fills DataContainer, AppConstants and the stored ad and
 * campaign ids, sets every screen's entity, shows the privacy policy on first start and opens the
 * home screen. Each setX(Context) fills one entity with R ids and calls its screen's static init,
 * using only the Context it is given, so EntityMonitor can restore the entities on a bare instance.
 */
public class SplashActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Base screen entity; also restores the entities of the screens the base screen opens or hosts.
	 */
	public void setBaseAct(Context context) {
		setPlayerActivity(context);
		setSearchActivity(context);
		setSongExpListFragment(context);
		setCallerTuneDialog(context);
		setVideoFragment(context);
		setVideoActivity(context);
		setYoutubeActivity(context);
		setWallpaperFragment(context);
		setPhotoActivity(context);
		setWallpaperPopup(context);
	}

	public void setSongListFragment(Context context) {
	}

	public void setSongListPagerFragment(Context context) {
	}

	public void setFavouriteListFragment(Context context) {
	}

	public void setAboutUsFragment(Context context) {
	}

	/**
	 * Restores AppConstants from the preferences that the catalogue load stored.
	 */
	public void setAppConstants(Context context) {
	}

	public void setPlayerActivity(Context context) {
	}

	public void setSearchActivity(Context context) {
	}

	public void setSongExpListFragment(Context context) {
	}

	public void setCallerTuneDialog(Context context) {
	}

	public void setVideoFragment(Context context) {
		EntityVideo entityVideo = new EntityVideo();
		entityVideo.fragment_video = R.layout.fragment_video;
		entityVideo.item_video_list = R.layout.item_video_list;
		entityVideo.video_rv_list = R.id.video_rv_list;
		entityVideo.video_fl_item = R.id.video_fl_item;
		entityVideo.video_iv_thumb = R.id.video_iv_thumb;
		entityVideo.video_tv_title = R.id.video_tv_title;
		entityVideo.video_tv_artist = R.id.video_tv_artist;
		entityVideo.video_iv_play = R.id.video_iv_play;
		entityVideo.video_iv_download = R.id.video_iv_download;
		entityVideo.video_iv_download_cancel = R.id.video_iv_download_cancel;
		entityVideo.video_pb_progress = R.id.video_pb_progress;
		FragmentVideo.initFragment(entityVideo);
	}

	public void setVideoActivity(Context context) {
		VideoViewEntity videoViewEntity = new VideoViewEntity();
		videoViewEntity.activity_video = R.layout.activity_video;
		videoViewEntity.video_vv_player = R.id.video_vv_player;
		VideoActivity.initvideoView(videoViewEntity);
	}

	public void setYoutubeActivity(Context context) {
		YoutubeEntity youtubeEntity = new YoutubeEntity();
		youtubeEntity.activity_youtube_deshdoot = R.layout.activity_youtube;
		youtubeEntity.youtube_fragment = R.id.youtube_fragment;
		YoutubeActivity.inAct(youtubeEntity);
	}

	public void setWallpaperFragment(Context context) {
		EntityWallpaper entityWallpaper = new EntityWallpaper();
		entityWallpaper.fragment_wallpaper = R.layout.fragment_wallpaper;
		entityWallpaper.item_wallpaper = R.layout.item_wallpaper;
		entityWallpaper.wallpaper_rv_list = R.id.wallpaper_rv_list;
		entityWallpaper.wallpaper_v_blur = R.id.wallpaper_v_blur;
		entityWallpaper.wallpaper_iv_thumb = R.id.wallpaper_iv_thumb;
		entityWallpaper.wallpaper_iv_download = R.id.wallpaper_iv_download;
		entityWallpaper.wallpaper_dp_progress = R.id.wallpaper_dp_progress;
		FragmentWallpaper.initFragment(entityWallpaper);
	}

	public void setPhotoActivity(Context context) {
		EntityPhoto entityPhoto = new EntityPhoto();
		entityPhoto.activity_photo_viewer = R.layout.activity_photo_viewer;
		entityPhoto.item_photo_pager = R.layout.item_photo_pager;
		entityPhoto.photo_tb_toolbar = R.id.photo_tb_toolbar;
		entityPhoto.photo_vp_pager = R.id.photo_vp_pager;
		entityPhoto.photo_iv_thumb = R.id.photo_iv_thumb;
		entityPhoto.photo_ll_ads = R.id.photo_ll_ads;
		entityPhoto.strPhotoTitle = context.getString(R.string.photo_title);
		PhotoActivity.initvideoView(entityPhoto);
	}

	public void setWallpaperPopup(Context context) {
		WallpaperPopupEnt wallpaperPopupEnt = new WallpaperPopupEnt();
		wallpaperPopupEnt.res_layout_wallpaper_popup_screen = R.layout.wallpaper_popup_screen;
		wallpaperPopupEnt.res_layout_wallpaper_popup_pager_item = R.layout.wallpaper_popup_pager_item;
		wallpaperPopupEnt.res_id_vp_wallpaper = R.id.wallpaper_popup_vp_wallpaper;
		wallpaperPopupEnt.res_id_iv_close = R.id.wallpaper_popup_iv_close;
		wallpaperPopupEnt.res_id_iv_wallpaper_item = R.id.wallpaper_popup_iv_item;
		wallpaperPopupEnt.res_drawable_app_icon = R.mipmap.ic_launcher;
		WallpaperPopupFragment.initFragment(wallpaperPopupEnt);
	}
}
