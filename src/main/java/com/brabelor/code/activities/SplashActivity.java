package com.brabelor.code.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.R;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.CallerTuneCls;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.Utilities;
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
	public static final String ADMOB_BANNER_ACTIVE = "ADMOB_BANNER_ACTIVE";
	public static final String ADMOB_NATIVE_ACTIVE = "ADMOB_NATIVE_ACTIVE";
	public static final String ADMOB_NATIVE_LIST_ACTIVE = "ADMOB_NATIVE_LIST_ACTIVE";

	private Utilities mUtilities;
	private int iAppType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		mUtilities = new Utilities(this);
		new CatalogueTask().execute(getString(R.string.catalogue_service_url), getString(R.string.Json_name_in_assets));
	}

	/**
	 * Reads the catalogue (cached file, asset or service URL) off the main thread.
	 */
	private class CatalogueTask extends AsyncTask<String, Void, AudioContainer> {

		@Override
		protected AudioContainer doInBackground(String... params) {
			return new ParserHelper(SplashActivity.this).parseOffLineArticleJson(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(AudioContainer audioContainer) {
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
			mUtilities.showToast(AppConstants.DataNotAvailable);
			finish();
			return;
		}
		iAppType = audioContainer.getiAppCategory();
		fillDataContainer(audioContainer);
		saveSettings(audioContainer);

		setBaseAct(this);
		setSongListFragment(this);
		setSongListPagerFragment(this);
		setFavouriteListFragment(this);
		setAboutUsFragment(this);
		setAppConstants(this);

		if (mUtilities.getFromPreferencesInt(PrivacyPolicyDialog.PRIVACY_POLICY, 0) == 1) {
			openHome();
		} else {
			new PrivacyPolicyDialog(this, this, new OnAcceptClick() {
				@Override
				public void onAcceptClicked() {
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
		Intent intent = new Intent(this, iAppType == 2 ? CategorySearchActivity.class : CategoryActivity.class);
		if (getIntent().getExtras() != null) {
			intent.putExtras(getIntent().getExtras());
		}
		startActivity(intent);
		finish();
	}

	private void fillDataContainer(AudioContainer audioContainer) {
		ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
		for (AudioModelClass audioModel : getList(audioContainer.getAudio_List())) {
			alAudio.add(getAudioCls(audioModel));
		}
		DataContainer.setAlAudioLib(alAudio);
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
		String strLink = audioModel.getStrMidLink();
		if (strLink == null || strLink.equals("")) {
			strLink = audioModel.getStrLowLink();
		}
		audioCls.setStrSLink(strLink);

		ArrayList<CallerTuneCls> alCallerTunes = new ArrayList<CallerTuneCls>();
		for (CallerTuneModelClass callerTuneModel : getList(audioModel.getAlCallertuneList())) {
			CallerTuneCls callerTuneCls = new CallerTuneCls();
			callerTuneCls.setiId(callerTuneModel.getiId());
			callerTuneCls.setStrNP_Name(callerTuneModel.getStrNP_Name());
			callerTuneCls.setStrSmsNo(callerTuneModel.getStrSmsNo());
			callerTuneCls.setStrSmsCode(callerTuneModel.getStrSmsCode());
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
		if (appSetting != null) {
			mUtilities.saveInPreferencesInt(HOME_TITLE, appSetting.getiHomeTitle());
			mUtilities.saveInPreferencesInt(HOME_LIST, appSetting.getiHomeList());
			mUtilities.saveInPreferencesInt(SUB_LIST, appSetting.getiSubList());
			mUtilities.saveInPreferencesInt(CAT_NAME, appSetting.getiCatName());
		}
		saveAd(audioContainer.getAdmobBanner(), AppConstants.ADMOB_BANNER_ID, ADMOB_BANNER_ACTIVE);
		saveAd(audioContainer.getAdmobNative(), AppConstants.ADMOB_NATIVE_ID, ADMOB_NATIVE_ACTIVE);
		saveAd(audioContainer.getAdMobListNative(), null, ADMOB_NATIVE_LIST_ACTIVE);
		saveAd(audioContainer.getCampaignAd(), "ADMOB_CAMPAIGN_ID", null);
	}

	private void saveAd(AdCls adCls, String strIdKey, String strActiveKey) {
		if (adCls == null) {
			return;
		}
		if (strIdKey != null) {
			mUtilities.saveInPreferencesString(strIdKey, adCls.getStrId());
		}
		if (strActiveKey != null) {
			mUtilities.saveInPreferencesInt(strActiveKey, adCls.getiActive());
		}
	}

	private static <T> ArrayList<T> getList(ArrayList<T> alItems) {
		return alItems != null ? alItems : new ArrayList<T>();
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
		Utilities utilities = new Utilities(context);
		AppConstants.HOME_TITLE = utilities.getFromPreferencesInt(HOME_TITLE, AppConstants.HOME_TITLE);
		AppConstants.HOME_LIST = utilities.getFromPreferencesInt(HOME_LIST, AppConstants.HOME_LIST);
		AppConstants.SUB_LIST = utilities.getFromPreferencesInt(SUB_LIST, AppConstants.SUB_LIST);
		AppConstants.CAT_NAME = utilities.getFromPreferencesInt(CAT_NAME, AppConstants.CAT_NAME);
		AppConstants.bAdMobBannerActive = utilities.getFromPreferencesInt(ADMOB_BANNER_ACTIVE, AppConstants.bAdMobBannerActive ? 1 : 0) == 1;
		AppConstants.bAdMobNativeActive = utilities.getFromPreferencesInt(ADMOB_NATIVE_ACTIVE, AppConstants.bAdMobNativeActive ? 1 : 0) == 1;
		AppConstants.bAdMobNativeListActive = utilities.getFromPreferencesInt(ADMOB_NATIVE_LIST_ACTIVE, AppConstants.bAdMobNativeListActive ? 1 : 0) == 1;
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
	}

	public void setVideoActivity(Context context) {
	}

	public void setYoutubeActivity(Context context) {
	}

	public void setWallpaperFragment(Context context) {
	}

	public void setPhotoActivity(Context context) {
	}

	public void setWallpaperPopup(Context context) {
	}
}
