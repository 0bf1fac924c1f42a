/*
 * onCreate starts CatalogueTask, whose result comes back on the main thread to onCatalogueLoaded,
 * the single path onward: it ends either in finish when data is missing or in openHome, directly
 * or after the policy is accepted. State is shared through the statics of DataContainer and
 * AppConstants and through the default preferences. saveSettings writes the preferences that
 * setAppConstants reads back, so it has to run first. All entities are set before any home screen
 * starts, and iAppType, taken from the catalogue, picks which home opens.
 */
package com.brabelor.code.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.R;
import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.activities.PhotoActivity;
import com.brabelor.automation.activities.PlayerActivity;
import com.brabelor.automation.activities.SearchActivity;
import com.brabelor.automation.activities.VideoActivity;
import com.brabelor.automation.activities.YoutubeActivity;
import com.brabelor.automation.entities.classes.BaseEnt;
import com.brabelor.automation.entities.classes.EntityAboutUs;
import com.brabelor.automation.entities.classes.CallerTuneEnt;
import com.brabelor.automation.entities.classes.EntityPhoto;
import com.brabelor.automation.entities.classes.EntitySongList;
import com.brabelor.automation.entities.classes.EntityVideo;
import com.brabelor.automation.entities.classes.EntityWallpaper;
import com.brabelor.automation.entities.classes.FavouriteListEnt;
import com.brabelor.automation.entities.classes.NotificationEnt;
import com.brabelor.automation.entities.classes.PlayerEnt;
import com.brabelor.automation.entities.classes.SearchEntity;
import com.brabelor.automation.entities.classes.SongExpListEnt;
import com.brabelor.automation.entities.classes.SongListPagerEnt;
import com.brabelor.automation.entities.classes.VideoViewEntity;
import com.brabelor.automation.entities.classes.WallpaperPopupEnt;
import com.brabelor.automation.entities.classes.YoutubeEntity;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.CallerTuneCls;
import com.brabelor.automation.fragments.FragmentAboutUS;
import com.brabelor.automation.fragments.CallertuneDialogFragment;
import com.brabelor.automation.fragments.FavouriteListFragment;
import com.brabelor.automation.fragments.FragmentSongList;
import com.brabelor.automation.fragments.FragmentVideo;
import com.brabelor.automation.fragments.FragmentWallpaper;
import com.brabelor.automation.fragments.SongExpListFragment;
import com.brabelor.automation.fragments.SongListPagerFragment;
import com.brabelor.automation.fragments.WallpaperPopupFragment;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.code.campaign.CampaignActivity;
import com.brabelor.code.entities.AdCls;
import com.brabelor.code.entities.AppSetting;
import com.brabelor.code.entities.AudioModelClass;
import com.brabelor.code.entities.CallerTuneModelClass;
import com.brabelor.code.parser.AudioContainer;
import com.brabelor.code.parser.DataContainer;
import com.brabelor.code.parser.ParserHelper;
import com.brabelor.code.privacypolicy.OnAcceptClick;
import com.brabelor.code.privacypolicy.PrivacyPolicyDialog;

import java.util.ArrayList;

/**
 * Launcher screen: loads the catalogue, fills DataContainer, AppConstants and the stored ad and
 * campaign ids, sets every screen's entity, shows the privacy policy on first start and opens the
 * home screen. Each setX(Context) fills one entity with R ids and calls its screen's static init,
 * using only the Context it is given, so EntityMonitor can restore the entities on a bare instance.
 */
public class SplashActivity extends AppCompatActivity {

	/**
	 * Preference keys of the catalogue's settings that setAppConstants reads back. The ad ids go
	 * under AppConstants.ADMOB_BANNER_ID, AppConstants.ADMOB_NATIVE_ID and "ADMOB_CAMPAIGN_ID".
	 */
	public static final String HOME_TITLE = "HOME_TITLE";
	public static final String HOME_LIST = "HOME_LIST";
	public static final String SUB_LIST = "SUB_LIST";
	public static final String CAT_NAME = "CAT_NAME";
	/**
	 * Each ad flag is stored as the ad's raw iActive int; setAppConstants turns it into a boolean
	 * that is true only for 1, so 0, 2 or -1 all switch that ad off.
	 */
	public static final String ADMOB_BANNER_ACTIVE = "ADMOB_BANNER_ACTIVE";
	public static final String ADMOB_NATIVE_ACTIVE = "ADMOB_NATIVE_ACTIVE";
	public static final String ADMOB_NATIVE_LIST_ACTIVE = "ADMOB_NATIVE_LIST_ACTIVE";

	/**
	 * Made in onCreate for the load callbacks; the public setters never use it, so they work on an
	 * instance that never ran onCreate.
	 */
	private Utilities mUtilities;
	/**
	 * The catalogue's app category, set in onCatalogueLoaded before anything reads it and kept
	 * until openHome, which may run only later from the policy dialog's accept callback.
	 */
	private int iAppType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The splash layout shows while the catalogue loads in the background.
		setContentView(R.layout.activity_splash);
		mUtilities = new Utilities(this);
		// The service URL goes first and the asset name second, matching params[0] and params[1]
		// in doInBackground; both come from string resources.
		new CatalogueTask().execute(getString(R.string.catalogue_service_url), getString(R.string.Json_name_in_assets));
	}

	/**
	 * Reads the catalogue (cached file, asset or service URL) off the main thread.
	 */
	private class CatalogueTask extends AsyncTask<String, Void, AudioContainer> {

		@Override
		protected AudioContainer doInBackground(String... params) {
			// The parser gets the activity as its Context; a null or partial result is dealt with
			// in onCatalogueLoaded, not here.
			return new ParserHelper(SplashActivity.this).parseOffLineArticleJson(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(AudioContainer audioContainer) {
			// onPostExecute runs on the main thread, so onCatalogueLoaded can show dialogs and
			// toasts and start activities.
			onCatalogueLoaded(audioContainer);
		}
	}

	/**
	 * Fills DataContainer and the stored settings, sets every entity, then asks for the privacy
	 * policy on first start or opens the home screen.
	 */
	private void onCatalogueLoaded(AudioContainer audioContainer) {
		// parseOffLineArticleJson gives null, or an empty container, when no source could be read.
		if (audioContainer == null || audioContainer.getAlCategories() == null) {
			// Without categories there is nothing for the home screens, so the user sees
			// DataNotAvailable and the splash closes without opening any other screen.
			mUtilities.showToast(AppConstants.DataNotAvailable);
			finish();
			// Returning here keeps the rest of the method from reading a null container.
			return;
		}
		// Read before anything else so that openHome, even when reached later through the policy
		// dialog, picks the right home.
		iAppType = audioContainer.getiAppCategory();
		fillDataContainer(audioContainer);
		// Must stay before setAppConstants below, which reads back the preferences written here;
		// swapped, it would load settings stored on an earlier start, or the defaults on a first
		// start.
		saveSettings(audioContainer);

		// Each entity is in place before openHome can start any screen that reads it, whichever
		// branch below runs.
		setBaseAct(this);
		setSongListFragment(this);
		setSongListPagerFragment(this);
		setFavouriteListFragment(this);
		setAboutUsFragment(this);
		// Last, so it sees the layout values and ad flags saveSettings has just stored; for a key
		// never stored it keeps the current AppConstants value.
		setAppConstants(this);

		// 0 is the default, so on a first start, or whenever anything but 1 is stored, the policy
		// dialog is shown.
		if (mUtilities.getFromPreferencesInt(PrivacyPolicyDialog.PRIVACY_POLICY, 0) == 1) {
			openHome();
		} else {
			new PrivacyPolicyDialog(this, this, new OnAcceptClick() {
				@Override
				public void onAcceptClicked() {
					// Stored before openHome so the next start skips the dialog; until the user
					// accepts, the splash stays open and nothing is stored.
					mUtilities.saveInPreferencesInt(PrivacyPolicyDialog.PRIVACY_POLICY, 1);
					openHome();
				}
			}).showPrivacyPolicyDialog(audioContainer.getStrPrivacyUrl());
		}
	}

	/**
	 * AppType 2 opens the home with search, any other value the home grid. A notification's
	 * extras (HEADER_TEXT, NOTIFICATION_CLICK...) are passed on.
	 */
	private void openHome() {
		// For example, a catalogue with app category 2 opens CategorySearchActivity, while 0, 1 or
		// 3 open CategoryActivity.
		Intent intent = new Intent(this, iAppType == 2 ? CategorySearchActivity.class : CategoryActivity.class);
		if (getIntent().getExtras() != null) {
			// All extras are copied, so a notification that launched the splash delivers the same
			// keys to the home screen.
			intent.putExtras(getIntent().getExtras());
		}
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back from the home screen does not
		// return to it.
		finish();
	}

	private void fillDataContainer(AudioContainer audioContainer) {
		// Songs are converted one by one in catalogue order, so a song's index here matches its
		// index in the catalogue's audio list.
		ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
		for (AudioModelClass audioModel : getList(audioContainer.getAlAudio())) {
			alAudio.add(getAudioCls(audioModel));
		}
		DataContainer.setAlAudioLib(alAudio);
		// Passed as given, since onCatalogueLoaded already rejected a null category list; every
		// other list goes through getList, so no list handed to DataContainer here is null.
		DataContainer.setAlCategories(audioContainer.getAlCategories());
		DataContainer.setAlSubCategories(getList(audioContainer.getAlSubCategories()));
		DataContainer.setAlVideoLib(getList(audioContainer.getAlVideo()));
		DataContainer.setAlWallpaperLib(getList(audioContainer.getAlWallpapers()));
		DataContainer.setAlMoreAppsLib(getList(audioContainer.getAlMoreApps()));
	}

	/**
	 * A song takes SLinkMid as its link, SLinkLow when SLinkMid is empty; its caller tunes come
	 * along.
	 */
	private AudioCls getAudioCls(AudioModelClass audioModel) {
		AudioCls audioCls = new AudioCls();
		audioCls.setiId(audioModel.getiId());
		audioCls.setStrTitle(audioModel.getStrTitle());
		audioCls.setStrAlbum(audioModel.getStrAlbum());
		audioCls.setStrArtist(audioModel.getStrArtist());
		audioCls.setStrCategory(audioModel.getStrCategory());
		// Example: SLinkMid "" and SLinkLow "a.mp3" give "a.mp3"; a non-empty SLinkMid always
		// wins, and when both are missing the link is whatever SLinkLow holds, null or empty.
		String strLink = audioModel.getStrMidLink();
		if (strLink == null || strLink.equals("")) {
			strLink = audioModel.getStrLowLink();
		}
		audioCls.setStrSLink(strLink);

		// A song with no caller tune list gets an empty list rather than null.
		ArrayList<CallerTuneCls> alCallerTunes = new ArrayList<CallerTuneCls>();
		for (CallerTuneModelClass callerTuneModel : getList(audioModel.getAlCallertuneList())) {
			CallerTuneCls callerTuneCls = new CallerTuneCls();
			callerTuneCls.setiId(callerTuneModel.getiId());
			callerTuneCls.setStrNP_Name(callerTuneModel.getStrNP_Name());
			callerTuneCls.setStrSmsNo(callerTuneModel.getStrSmsNo());
			callerTuneCls.setStrSmsCode(callerTuneModel.getStrSmsCode());
			// Each caller tune field is copied across unchanged; no entry is filtered by
			// iIsCalling here.
			callerTuneCls.setiIsCalling(callerTuneModel.getiIsCalling());
			alCallerTunes.add(callerTuneCls);
		}
		audioCls.setAlCallerTuneCls(alCallerTunes);
		return audioCls;
	}

	/**
	 * Stores AppSetting and the ad ids and flags where setAppConstants and the screens read them.
	 */
	private void saveSettings(AudioContainer audioContainer) {
		AppSetting appSetting = audioContainer.getAppSetting();
		// Without an AppSetting none of the four layout keys is written, so setAppConstants keeps
		// values stored on an earlier start or the AppConstants defaults.
		if (appSetting != null) {
			mUtilities.saveInPreferencesInt(HOME_TITLE, appSetting.getiHomeTitle());
			mUtilities.saveInPreferencesInt(HOME_LIST, appSetting.getiHomeList());
			mUtilities.saveInPreferencesInt(SUB_LIST, appSetting.getiSubList());
			mUtilities.saveInPreferencesInt(CAT_NAME, appSetting.getiCatName());
		}
		// Banner and native ads store both their unit id and their active flag; the native id is
		// the one NativeAdvanceSingleList reads.
		saveAd(audioContainer.getAdmobBanner(), AppConstants.ADMOB_BANNER_ID, ADMOB_BANNER_ACTIVE);
		saveAd(audioContainer.getAdmobNative(), AppConstants.ADMOB_NATIVE_ID, ADMOB_NATIVE_ACTIVE);
		// The list native ad passes no id key, so only its flag is stored; NativeAdvanceSingleList
		// loads list ads with the id stored under ADMOB_NATIVE_ID.
		saveAd(audioContainer.getAdMobListNative(), null, ADMOB_NATIVE_LIST_ACTIVE);
		// The base screen opens the campaign page whenever one is stored, so a switched off
		// campaign stores none.
		AdCls campaignAd = audioContainer.getCampaignAd();
		// With no campaign in the catalogue nothing is written, so an id stored on an earlier
		// start stays in place.
		if (campaignAd != null) {
			mUtilities.saveInPreferencesString("ADMOB_CAMPAIGN_ID", campaignAd.getiActive() == 1 ? campaignAd.getStrId() : "");
		}
	}

	private void saveAd(AdCls adCls, String strIdKey, String strActiveKey) {
		// A missing ad writes nothing, leaving any id and flag from an earlier start as they were.
		if (adCls == null) {
			return;
		}
		if (strIdKey != null) {
			mUtilities.saveInPreferencesString(strIdKey, adCls.getStrId());
		}
		// Stored raw; the conversion to a boolean happens in setAppConstants.
		mUtilities.saveInPreferencesInt(strActiveKey, adCls.getiActive());
	}

	private static <T> ArrayList<T> getList(ArrayList<T> alItems) {
		// Returns the caller's own list when it exists, not a copy; only a null gets a fresh empty
		// list.
		return alItems != null ? alItems : new ArrayList<T>();
	}

	/**
	 * Base screen entity; also restores the entities of the screens the base screen opens or hosts.
	 */
	public void setBaseAct(Context context) {
		// Holds the base screen's layout ids plus the mini player, share, More Apps, wallpaper
		// popup and notification settings.
		BaseEnt baseEnt = new BaseEnt();
		baseEnt.res_layout_base_screen = R.layout.activity_base;
		baseEnt.res_id_toolbar = R.id.base_toolbar;
		baseEnt.res_id_txtvwHeaderTitle = R.id.base_tv_header_title;
		baseEnt.res_id_frmlayMainLayout = R.id.base_fl_main;
		baseEnt.res_id_adview_container = R.id.base_ll_adview_container;
		baseEnt.res_id_adview = R.id.base_ll_adview;
		// The toolbar color is resolved to an ARGB int now, through the given Context, rather than
		// kept as a resource id.
		baseEnt.action_bar_color = ContextCompat.getColor(context, R.color.base_toolbar);
		baseEnt.dAppIcon = R.mipmap.ic_launcher;
		// The class the base screen starts for the campaign page.
		baseEnt.campaignClass = CampaignActivity.class;
		// Mini player
		baseEnt.res_id_txtvwSongTitle = R.id.base_tv_song_title;
		baseEnt.res_id_imgvwPlayPause = R.id.base_iv_play_pause;
		baseEnt.res_id_imgvwPrev = R.id.base_iv_prev;
		baseEnt.res_id_imgvwNext = R.id.base_iv_next;
		baseEnt.res_id_imgvwRepeat = R.id.base_iv_repeat;
		baseEnt.res_id_imgvwShare = R.id.base_iv_share;
		baseEnt.res_id_imgvwDownload = R.id.base_iv_download;
		baseEnt.res_id_seekbar = R.id.base_sb_player;
		baseEnt.res_id_txtvwCurrTime = R.id.base_tv_current_time;
		baseEnt.res_id_txtvwTotalTime = R.id.base_tv_total_time;
		baseEnt.res_drawable_playIcon = R.drawable.base_ic_play;
		baseEnt.res_drawable_pauseIcon = R.drawable.base_ic_pause;
		// With repeat on, the three drawables below stand for the repeat states off, all and one.
		baseEnt.Song_Repeat_Required = true;
		baseEnt.res_drawable_repeatOff = R.drawable.base_ic_repeat_off;
		baseEnt.res_drawable_repeatAll = R.drawable.base_ic_repeat_all;
		baseEnt.res_drawable_repeatOne = R.drawable.base_ic_repeat_one;
		// Share App and share song
		baseEnt.Share_Required = true;
		baseEnt.SHARE_TYPE = "text/plain";
		baseEnt.CHOOSER_TITLE = "Share via";
		baseEnt.EXTRA_TITLE = context.getString(R.string.app_name);
		baseEnt.EXTRA_SUBJECT = context.getString(R.string.app_name);
		baseEnt.EXTRA_TEXT = "Listen to songs, watch videos and get wallpapers with " + context.getString(R.string.app_name) + ":";
		// Built from the package name, so the shared link follows the installed application id
		// with no extra setting.
		baseEnt.BITLY_LINK = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
		// More Apps row and wallpaper popup
		baseEnt.bMoreAppsRequired = true;
		// More Apps row: the row layout holds the recycler view whose items use item_more_apps
		// with its icon view.
		baseEnt.base_rl_moreapps = R.id.base_rl_moreapps;
		baseEnt.base_rv_moreapps = R.id.base_rv_moreapps;
		baseEnt.rvMoreApps = R.layout.item_more_apps;
		baseEnt.more_iv_icon = R.id.more_iv_icon;
		baseEnt.Wallpaper_Popup_Required = true;
		// Song notification
		NotificationEnt notificationEnt = new NotificationEnt();
		notificationEnt.Content_Title = context.getString(R.string.app_name);
		notificationEnt.Content_Text = context.getString(R.string.base_notification_title);
		notificationEnt.Content_Ticker = context.getString(R.string.base_notification_title);
		notificationEnt.Small_Icon_Res_ID = R.drawable.base_ic_notification;
		notificationEnt.res_drawable_large_icon = R.mipmap.ic_launcher;
		notificationEnt.HomeActClass = CategoryActivity.class.getName();
		baseEnt.notificationEnt = notificationEnt;
		baseEnt.Song_Notification_Required = true;
		// The base entity is handed over before the entities of the screens it hosts.
		BaseActivity.initBaseEnt(baseEnt);

		// setSongListFragment, setSongListPagerFragment, setFavouriteListFragment,
		// setAboutUsFragment and setAppConstants are not among these; onCatalogueLoaded calls them
		// separately.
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
		// Song list row: ids for the native ad slot (layout, frame and loader, as
		// NativeAdvanceSingleList takes them) and for the title, artist and each control.
		EntitySongList songListEnt = new EntitySongList();
		songListEnt.fragment_songs = R.layout.fragment_songs;
		songListEnt.item_song_list = R.layout.item_song_list;
		songListEnt.songs_rv_list = R.id.songs_rv_list;
		songListEnt.songs_rl_native_view = R.id.songs_rl_native_view;
		songListEnt.songs_fl_native = R.id.songs_fl_native;
		songListEnt.songs_pb_loader = R.id.songs_pb_loader;
		songListEnt.songs_tv_title = R.id.songs_tv_title;
		songListEnt.songs_tv_artist = R.id.songs_tv_artist;
		songListEnt.songs_iv_callertune = R.id.songs_iv_callertune;
		songListEnt.songs_iv_ringtone = R.id.songs_iv_ringtone;
		songListEnt.songs_iv_favourite = R.id.songs_iv_favourite;
		songListEnt.songs_iv_download = R.id.songs_iv_download;
		songListEnt.songs_iv_download_cancel = R.id.songs_iv_download_cancel;
		songListEnt.songs_iv_play_pause = R.id.songs_iv_play_pause;
		songListEnt.songs_pb_download = R.id.songs_pb_download;
		// Caller tune and row play/pause controls are switched on for this list.
		songListEnt.bCallerTuneRequired = true;
		songListEnt.Item_Play_Pause_Required = true;
		songListEnt.res_drawable_list_play = R.drawable.songs_ic_play;
		songListEnt.res_drawable_list_pause = R.drawable.songs_ic_pause;
		songListEnt.dFavNormal = R.drawable.songs_ic_fav_normal;
		songListEnt.dFavSelected = R.drawable.songs_ic_fav_selected;
		// Row colors are resolved to ints here, while the pager and favourites entities keep color
		// resource ids instead.
		songListEnt.iColorNormal = ContextCompat.getColor(context, R.color.songs_item_normal);
		songListEnt.iColorHighlight = ContextCompat.getColor(context, R.color.songs_item_highlight);
		FragmentSongList.initFragment(songListEnt);
	}

	public void setSongListPagerFragment(Context context) {
		// Paged song list: the screen, one page layout and one row layout, with page arrows, a
		// page indicator and a search icon.
		SongListPagerEnt ent = new SongListPagerEnt();
		ent.res_layout_songs_list_pager_screen = R.layout.fragment_songs_pager;
		ent.res_layout_songs_pager_item = R.layout.item_songs_pager_page;
		ent.res_layout_songs_pager_list_item = R.layout.item_songs_pager_row;
		// The header text is read from resources now, so it follows the locale active at this
		// call.
		ent.headerText = context.getString(R.string.pager_header);
		ent.songs_rl_native_view = R.id.pager_rl_native_view;
		ent.songs_fl_native = R.id.pager_fl_native;
		ent.songs_pb_loader = R.id.pager_pb_loader;
		ent.res_id_vwpgrSongs = R.id.pager_vp_songs;
		ent.res_id_rl_page_count_layout = R.id.pager_rl_page_count;
		ent.res_id_txtvwPageIndicator = R.id.pager_tv_page_indicator;
		ent.res_id_imgvwLeftArrow = R.id.pager_iv_left;
		ent.res_id_imgvwRightArrow = R.id.pager_iv_right;
		ent.res_id_imgvwSearchIcon = R.id.pager_iv_search;
		ent.res_drawable_searchIcon = R.drawable.ic_pager_search;
		ent.res_id_rclvwSongs = R.id.pager_rv_songs;
		ent.res_id_txtvwSongTitle = R.id.pager_tv_title;
		ent.res_id_txtvwSongArtist = R.id.pager_tv_artist;
		ent.res_id_imgvwSongPlayPause = R.id.pager_iv_play_pause;
		ent.res_id_imgvwSongFavourite = R.id.pager_iv_favourite;
		ent.res_id_imgvwSongRingtone = R.id.pager_iv_ringtone;
		ent.res_id_imgvwSongShare = R.id.pager_iv_share;
		ent.res_id_imgvw_callertune = R.id.pager_iv_callertune;
		ent.res_id_imgvwSongDownload = R.id.pager_iv_download;
		ent.res_id_imgvwDownloadCancel = R.id.pager_iv_cancel;
		ent.res_id_progBarDownload = R.id.pager_pb_download;
		ent.res_color_item_normal = R.color.pager_item_normal;
		ent.res_color_item_highlight = R.color.pager_item_highlight;
		ent.res_drawable_list_play = R.drawable.ic_pager_play;
		ent.res_drawable_list_pause = R.drawable.ic_pager_pause;
		ent.res_drawable_favourite_normal = R.drawable.ic_pager_fav_normal;
		ent.res_drawable_favourite_selected = R.drawable.ic_pager_fav_selected;
		// Ten rows per page: a tap on row 3 of page 2 is song 2 * 10 + 3 = 23 in the whole list.
		ent.single_list_size = 10;
		ent.Item_Play_Pause_Required = true;
		ent.Favourite_Required = true;
		ent.Item_Ringtone_Required = true;
		ent.Item_Share_Required = true;
		ent.Item_Caller_Tune_Required = true;
		ent.Search_Required = true;
		SongListPagerFragment.initFragment(ent);
	}

	public void setFavouriteListFragment(Context context) {
		// Favourites list: row ids and drawables, with play/pause, favourite, download and
		// ringtone controls switched on.
		FavouriteListEnt ent = new FavouriteListEnt();
		ent.res_layout_favourite_list_screen = R.layout.fav_fragment_list;
		ent.res_layout_favourite_list_item = R.layout.fav_item_song;
		ent.res_id_rclvwFavouriteSongs = R.id.fav_rv_songs;
		ent.res_id_txtvwSongTitle = R.id.fav_tv_title;
		ent.res_id_txtvwSongArtist = R.id.fav_tv_artist;
		ent.res_id_imgvwSongPlayPause = R.id.fav_iv_play_pause;
		ent.res_id_imgvwSongFavourite = R.id.fav_iv_favourite;
		ent.res_id_imgvwRingtone = R.id.fav_iv_ringtone;
		ent.res_id_imgvwSongDownload = R.id.fav_iv_download;
		ent.res_id_imgvwDownloadCancel = R.id.fav_iv_cancel;
		ent.res_id_progBarDownload = R.id.fav_pb_download;
		// The play and pause drawables are shared with the song list rows.
		ent.res_drawable_list_play = R.drawable.songs_ic_play;
		ent.res_drawable_list_pause = R.drawable.songs_ic_pause;
		ent.res_drawable_favourite_normal = R.drawable.fav_ic_normal;
		ent.res_drawable_favourite_selected = R.drawable.fav_ic_selected;
		ent.res_color_item_normal = R.color.fav_item_normal;
		ent.res_color_item_highlight = R.color.fav_item_highlight;
		ent.Item_Play_Pause_Required = true;
		ent.Item_Favourite_Required = true;
		ent.Item_Download_Required = true;
		ent.Item_Ringtone_Required = true;
		FavouriteListFragment.initFragment(ent);
	}

	public void setAboutUsFragment(Context context) {
		// About screen: its text and two colors are resolved from resources now; both image links
		// and the feedback entry are switched on.
		EntityAboutUs aboutUsEnt = new EntityAboutUs();
		aboutUsEnt.fragment_about_us = R.layout.fragment_about_us;
		aboutUsEnt.about_tv_text = R.id.about_tv_text;
		aboutUsEnt.about_iv_brabelor = R.id.about_iv_brabelor;
		aboutUsEnt.about_iv_client = R.id.about_iv_client;
		aboutUsEnt.about_tv_feedback = R.id.about_tv_feedback;
		aboutUsEnt.textAboutUs = context.getString(R.string.about_us_text);
		aboutUsEnt.iColorAboutText = ContextCompat.getColor(context, R.color.about_color_text);
		aboutUsEnt.iColorToolbar = ContextCompat.getColor(context, R.color.about_color_app);
		aboutUsEnt.bBrabelorRequired = true;
		aboutUsEnt.about_brabelor_url = context.getString(R.string.about_brabelor_url);
		aboutUsEnt.bClientRequired = true;
		aboutUsEnt.about_client_url = context.getString(R.string.about_client_url);
		aboutUsEnt.bFeedbackRequired = true;
		FragmentAboutUS.initFragment(aboutUsEnt);
	}

	/**
	 * Restores AppConstants from the preferences that the catalogue load stored.
	 */
	public void setAppConstants(Context context) {
		// Uses its own Utilities on the given Context, so it works without onCreate having run.
		Utilities utilities = new Utilities(context);
		// Each current value is the default: with HOME_LIST stored as 3 the grid gets 3 columns;
		// with nothing stored it stays 2, or whatever an earlier call set.
		AppConstants.HOME_TITLE = utilities.getFromPreferencesInt(HOME_TITLE, AppConstants.HOME_TITLE);
		AppConstants.HOME_LIST = utilities.getFromPreferencesInt(HOME_LIST, AppConstants.HOME_LIST);
		AppConstants.SUB_LIST = utilities.getFromPreferencesInt(SUB_LIST, AppConstants.SUB_LIST);
		AppConstants.CAT_NAME = utilities.getFromPreferencesInt(CAT_NAME, AppConstants.CAT_NAME);
		// Flags go through ints: the default is the current boolean as 1 or 0, and only a stored 1
		// gives true, so a stored 0 turns the banner off.
		AppConstants.bAdMobBannerActive = utilities.getFromPreferencesInt(ADMOB_BANNER_ACTIVE, AppConstants.bAdMobBannerActive ? 1 : 0) == 1;
		AppConstants.bAdMobNativeActive = utilities.getFromPreferencesInt(ADMOB_NATIVE_ACTIVE, AppConstants.bAdMobNativeActive ? 1 : 0) == 1;
		AppConstants.bAdMobNativeListActive = utilities.getFromPreferencesInt(ADMOB_NATIVE_LIST_ACTIVE, AppConstants.bAdMobNativeListActive ? 1 : 0) == 1;
	}

	public void setPlayerActivity(Context context) {
		// Player screen: controls, seek bar, times, loader and a native ads container.
		PlayerEnt ent = new PlayerEnt();
		ent.res_layout_player_screen = R.layout.activity_player;
		ent.res_id_iv_close = R.id.player_iv_close;
		ent.res_id_tv_song_title = R.id.player_tv_title;
		ent.res_id_iv_repeat = R.id.player_iv_repeat;
		ent.res_id_iv_previous = R.id.player_iv_previous;
		ent.res_id_iv_play_pause = R.id.player_iv_play_pause;
		ent.res_id_iv_next = R.id.player_iv_next;
		ent.res_id_iv_download = R.id.player_iv_download;
		ent.res_id_seekbar = R.id.player_sb_progress;
		ent.res_id_tv_current_time = R.id.player_tv_current_time;
		ent.res_id_tv_total_time = R.id.player_tv_total_time;
		ent.res_id_pb_loader = R.id.player_pb_loader;
		ent.res_id_ll_native_ads_container = R.id.player_ll_native_ads;
		ent.res_drawable_playIcon = R.drawable.ic_player_play;
		ent.res_drawable_pauseIcon = R.drawable.ic_player_pause;
		ent.res_drawable_repeat_off = R.drawable.ic_player_repeat_off;
		ent.res_drawable_repeat_All = R.drawable.ic_player_repeat_all;
		ent.res_drawable_repeat_one = R.drawable.ic_player_repeat_one;
		// Two native ad layouts are described, one for content ads and one for app install ads,
		// each followed by the ids of the views inside it.
		PlayerEnt.NativeAdvanceEnt ads = new PlayerEnt.NativeAdvanceEnt();
		ads.fl_adplaceholder = R.id.player_fl_ad_placeholder;
		ads.layout_ad_app_content = R.layout.player_ad_app_content;
		ads.appcontent_headline = R.id.player_ad_content_headline;
		ads.appcontent_image = R.id.player_ad_content_image;
		ads.appcontent_body = R.id.player_ad_content_body;
		ads.appcontent_call_to_action = R.id.player_ad_content_call_to_action;
		ads.contentad_logo = R.id.player_ad_content_logo;
		ads.contentad_advertiser = R.id.player_ad_content_advertiser;
		ads.layout_ad_app_install = R.layout.player_ad_app_install;
		ads.appinstall_headline = R.id.player_ad_install_headline;
		ads.appinstall_price = R.id.player_ad_install_price;
		ads.appinstall_store = R.id.player_ad_install_store;
		ads.appinstall_stars = R.id.player_ad_install_stars;
		ads.appinstall_image = R.id.player_ad_install_image;
		ads.appinstall_app_icon = R.id.player_ad_install_app_icon;
		ads.appinstall_body = R.id.player_ad_install_body;
		ads.appinstall_call_to_action = R.id.player_ad_install_call_to_action;
		ads.appinstall_mediaview = R.id.player_ad_install_mediaview;
		ent.nativeAdvanceEnt = ads;
		PlayerActivity.initPlayerEnt(ent);
	}

	public void setSearchActivity(Context context) {
		// Search screen: text field, search button, result list with its row layout, and a banner
		// ad view.
		SearchEntity ent = new SearchEntity();
		ent.res_layout_search_screen = R.layout.activity_search;
		ent.res_id_edtxtvwSearchText = R.id.search_et_text;
		ent.res_id_imgvwSearch = R.id.search_iv_go;
		ent.res_id_lstvwSongs = R.id.search_lv_songs;
		ent.res_id_adViewBanner = R.id.search_adview_banner;
		ent.res_layout_search_list_item = R.layout.item_search;
		ent.res_id_txtvwSongTitle = R.id.search_tv_title;
		SearchActivity.initActivity(ent);
	}

	public void setSongExpListFragment(Context context) {
		// Expandable song list: each row has a selector icon, a position this week, title, artist
		// and share, and a child view with play, favourite, ringtone, caller tune, download and
		// cancel text controls.
		SongExpListEnt ent = new SongExpListEnt();
		ent.res_layout_exp_song_screen = R.layout.fragment_exp_songs;
		ent.res_id_rclvwSongs = R.id.exp_rv_songs;
		ent.res_layout_exp_song_list_item = R.layout.item_exp_song;
		ent.headerText = context.getString(R.string.exp_header);
		ent.res_id_txtvwPosThisWeek = R.id.exp_tv_pos_this_week;
		ent.res_id_imgvwSelector = R.id.exp_iv_selector;
		ent.res_drawable_selector_normal = R.drawable.ic_exp_selector_normal;
		ent.res_drawable_selector_selected = R.drawable.ic_exp_selector_selected;
		ent.res_id_txtvwSongTitle = R.id.exp_tv_title;
		ent.res_id_txtvwSongArtist = R.id.exp_tv_artist;
		ent.res_id_imgvwSongShare = R.id.exp_iv_share;
		ent.res_id_linlayChildView = R.id.exp_ll_child;
		ent.res_id_txtvwSongPlay = R.id.exp_tv_play;
		ent.res_id_txtvwSongFavourite = R.id.exp_tv_favourite;
		ent.res_id_txtvwSongRingtone = R.id.exp_tv_ringtone;
		ent.res_id_txtvwSongCallertune = R.id.exp_tv_callertune;
		ent.res_id_txtvwSongDownload = R.id.exp_tv_download;
		ent.res_id_txtvwSongCancel = R.id.exp_tv_cancel;
		ent.res_id_progBarDownload = R.id.exp_pb_download;
		ent.res_color_item_normal = R.color.exp_item_normal;
		ent.res_color_item_highlight = R.color.exp_item_highlight;
		// The favourite state uses both colors and drawables here, each with a normal and a
		// selected value.
		ent.res_color_favourite_normal = R.color.exp_favourite_normal;
		ent.res_color_favourite_selected = R.color.exp_favourite_selected;
		ent.res_drawable_favourite_normal = R.drawable.ic_exp_fav_normal;
		ent.res_drawable_favourite_selected = R.drawable.ic_exp_fav_selected;
		ent.Selector_Required = true;
		ent.PositionThisWeek_Required = true;
		ent.Item_Share_Required = true;
		SongExpListFragment.initFragment(ent);
	}

	public void setCallerTuneDialog(Context context) {
		// Caller tune dialog: song title, a carrier field opening a dropdown popup of carriers,
		// and an activate button.
		CallerTuneEnt ent = new CallerTuneEnt();
		ent.res_layout_callertune = R.layout.callertune_dialog;
		ent.res_id_txtvwSongTitle = R.id.callertune_tv_title;
		ent.res_id_linlayCallerTuneParent = R.id.callertune_ll_carrier;
		ent.res_id_txtvwCarrier = R.id.callertune_tv_carrier;
		ent.res_layout_callertune_custom_popup_screen = R.layout.callertune_popup;
		ent.res_id_lstvwDropDown = R.id.callertune_lv_dropdown;
		ent.res_layout_popup_list_item = R.layout.callertune_popup_item;
		ent.res_id_txtvwCarrierItem = R.id.callertune_tv_carrier_item;
		ent.res_id_btnActivate = R.id.callertune_btn_activate;
		CallertuneDialogFragment.initFragment(ent);
	}

	public void setVideoFragment(Context context) {
		// Video list: each row's thumbnail, title, artist, play and download controls with a
		// progress bar.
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
		// The video screen needs only its layout and its player view id.
		VideoViewEntity videoViewEntity = new VideoViewEntity();
		videoViewEntity.activity_video = R.layout.activity_video;
		videoViewEntity.video_vv_player = R.id.video_vv_player;
		VideoActivity.initvideoView(videoViewEntity);
	}

	public void setYoutubeActivity(Context context) {
		// The YouTube screen takes its layout and its fragment id.
		YoutubeEntity youtubeEntity = new YoutubeEntity();
		youtubeEntity.activity_youtube_deshdoot = R.layout.activity_youtube;
		youtubeEntity.youtube_fragment = R.id.youtube_fragment;
		YoutubeActivity.initActivity(youtubeEntity);
	}

	public void setWallpaperFragment(Context context) {
		// Wallpaper grid: each item has a thumbnail, a blur view, a download icon and a progress
		// view.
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
		// Photo viewer: toolbar, a pager with one thumbnail per page, an ads container and a title
		// read from resources.
		EntityPhoto entityPhoto = new EntityPhoto();
		entityPhoto.activity_photo_viewer = R.layout.activity_photo_viewer;
		entityPhoto.item_photo_pager = R.layout.item_photo_pager;
		entityPhoto.photo_tb_toolbar = R.id.photo_tb_toolbar;
		entityPhoto.photo_vp_pager = R.id.photo_vp_pager;
		entityPhoto.photo_iv_thumb = R.id.photo_iv_thumb;
		entityPhoto.photo_ll_ads = R.id.photo_ll_ads;
		entityPhoto.strPhotoTitle = context.getString(R.string.photo_title);
		PhotoActivity.initPhotoView(entityPhoto);
	}

	public void setWallpaperPopup(Context context) {
		// Wallpaper popup: pager, page item layout, close button and the app icon.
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
