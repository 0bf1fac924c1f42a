/*
 * Shows the sub-categories of one main category in a grid, then opens BaseActivity on the one the
 * user picks. The category name comes from the launching intent, and DataContainer's shared lists
 * are filtered down to that category. A tap goes from onCategoryClicked to addBaseItemData, which
 * rebuilds alHomeItems (the navigation entries) and passes it on through the static
 * BaseActivity.alHomeItems field. launchSongScreen then either brings a running player screen back
 * to the front or starts BaseActivity fresh. The screen also shows an AdMob banner and reports
 * screen, category and ad events to analytics.
 */
package com.brabelor.code.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.automation.fragments.FavouriteListFragment;
import com.brabelor.automation.fragments.FragmentAboutUS;
import com.brabelor.automation.fragments.FragmentSongList;
import com.brabelor.automation.fragments.FragmentVideo;
import com.brabelor.automation.fragments.FragmentWallpaper;
import com.brabelor.automation.fragments.SongListPagerFragment;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.code.adapter.SubCategoryAdapter;
import com.brabelor.code.entities.CategoryModelClass;
import com.brabelor.code.parser.DataContainer;
import com.brabelor.rateus.AnalyticsHelper;

import java.util.ArrayList;

public class SubCategoryActivity extends AppCompatActivity
{
	/**
	 * Intent extra key for the main category name that setUpToolbar reads.
	 */
	public static final String CATEGORY_NAME = "CATEGORY_NAME";
	private Toolbar toolbar;
	/**
	 * Recyclear view object for all sub categories
	 */
	RecyclerView rvSubCategory;

	private GridLayoutManager mGridLayoutManager;

	/**
	 * Adapter class for sub Categories
	 */
	SubCategoryAdapter subCategoryAdapter;

	/**
	 * Sub-categories shown in the grid; setUpToolbar replaces this reference with the filtered
	 * list before the adapter is built.
	 */
	ArrayList<CategoryModelClass> alSubCategories = new ArrayList<>();

	/**
	 * DataContainer class object
	 */
	DataContainer dataContainer;

	/**
	 * Array list of home items
	 */
	ArrayList<HomeItemCls> alHomeItems = new ArrayList<>();

	/**
	 * Selected Sub Category Header
	 */
	String strHeader = "";

    /**
     * Utilities class object
     */
    Utilities mUtilities;

	/**
	 * Order matters: setUpToolbar swaps in the filtered alSubCategories before setUpView gives
	 * that list to the adapter, and setupAdMob reads preferences through mUtilities, which only
	 * setUpView creates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_category);
		setUpToolbar();
		setUpView();
		setupAdMob();
	}

	/**
	 * Every event uses the same category, with the action also used as the label and no value.
	 */
	public void setAnalyticsData(String strAction)
	{
		AnalyticsHelper.getInstance(SubCategoryActivity.this).TrackEvent("Sub Home Screen", strAction, strAction, null);
	}

	/**
	 * Method used to setup view
	 */
	private void setUpView()
	{
        mUtilities = new Utilities(SubCategoryActivity.this);
		dataContainer = DataContainer.getInstance();
		rvSubCategory = findViewById(R.id.rv_sub_categories);
		// The column count comes from AppConstants.SUB_LIST and items flow top to bottom.
		mGridLayoutManager = new GridLayoutManager(SubCategoryActivity.this, AppConstants.SUB_LIST, GridLayoutManager.VERTICAL, false);
		rvSubCategory.setLayoutManager(mGridLayoutManager);
		subCategoryAdapter = new SubCategoryAdapter(this, alSubCategories);
		rvSubCategory.setAdapter(subCategoryAdapter);
	}

	/**
	 * OnListItem Click of sub category
	 */
	public void onCategoryClicked(final int position)
	{
		addBaseItemData(alSubCategories.get(position).getTitle(), alSubCategories.get(position).getiType(), position);
		setAnalyticsData("Category Selected : " + alSubCategories.get(position).getTitle());
	}

	/**
	 * For adding the intial data of home item
	 *
	 * @param strTitle to category name
	 * @param iType     to category type
	 * @param pos       position to open of the selected list
	 */
	public void addBaseItemData(String strTitle, int iType, int pos)
	{
		if (dataContainer != null)
		{
			if (alHomeItems != null)
				alHomeItems.clear();

			HomeItemCls homeItem = new HomeItemCls();
			homeItem.setStrTitleText("Home");
			alHomeItems.add(homeItem);

			HomeItemCls primaryItem = new HomeItemCls();
			primaryItem.setStrTitleText(strTitle);
			// Type codes: 1 is a song list and 2 a paged song list, both given the category's
			// audio. 3 is videos, 4 is the paged list flagged as caller tune, 5 is wallpapers, 6
			// is favourites with no media list, and 7 is the song list flagged as caller tune. Any
			// other type gets a title but no fragment.
			if (iType == 1)
			{
				primaryItem.setItemFragment(FragmentSongList.class);
				primaryItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));
			}
			else if (iType == 2)
			{
				primaryItem.setItemFragment(SongListPagerFragment.class);
				primaryItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));
			}
			else if (iType == 3)
			{
				primaryItem.setItemFragment(FragmentVideo.class);
				primaryItem.setAlVideo(getVideoList(dataContainer.getAlVideoLib(), strTitle));

			}
			else if (iType == 4)
			{
				primaryItem.setCallerTune(true);
				primaryItem.setItemFragment(SongListPagerFragment.class);
				primaryItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));
			}
			else if (iType == 5)
			{
				primaryItem.setItemFragment(FragmentWallpaper.class);
				primaryItem.setAlWallpaper(getWallpaperList(dataContainer.getAlWallpaperLib(), strTitle));
			}
			else if (iType == 6)
			{
				primaryItem.setItemFragment(FavouriteListFragment.class);
			}
			else if (iType == 7)
			{
				primaryItem.setItemFragment(FragmentSongList.class);
				primaryItem.setCallerTune(true);
				primaryItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));
			}
			alHomeItems.add(primaryItem);

			// Title matching ignores case, so any sub-category whose title equals the tapped one
			// in any case is skipped, not only the tapped row.
			for (int i = 0; i < alSubCategories.size(); i++)
			{
				// Type 8 is skipped only here; a tapped type-8 category still becomes the primary
				// entry.
				if (!alSubCategories.get(i).getTitle().equalsIgnoreCase(strTitle) && alSubCategories.get(i).getiType() != 8)
				{
					HomeItemCls item = new HomeItemCls();
					item.setStrTitleText(alSubCategories.get(i).getTitle());
					if (alSubCategories.get(i).getiType() == 1)
					{
						item.setItemFragment(FragmentSongList.class);
						item.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alSubCategories.get(i).getTitle()));
					}
					else if (alSubCategories.get(i).getiType() == 2)
					{
						item.setItemFragment(SongListPagerFragment.class);
						item.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alSubCategories.get(i).getTitle()));
					}
					else if (alSubCategories.get(i).getiType() == 3)
					{
						item.setItemFragment(FragmentVideo.class);
						item.setAlVideo(getVideoList(dataContainer.getAlVideoLib(), alSubCategories.get(i).getTitle()));
					}
					else if (alSubCategories.get(i).getiType() == 4)
					{
						item.setCallerTune(true);
						item.setItemFragment(SongListPagerFragment.class);
						item.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alSubCategories.get(i).getTitle()));
					}
					else if (alSubCategories.get(i).getiType() == 5)
					{
						item.setItemFragment(FragmentWallpaper.class);
						item.setAlWallpaper(getWallpaperList(dataContainer.getAlWallpaperLib(), alSubCategories.get(i).getTitle()));
					}
					else if (alSubCategories.get(i).getiType() == 6)
					{
						item.setItemFragment(FavouriteListFragment.class);
					}
					else if (alSubCategories.get(i).getiType() == 7)
					{
						item.setCallerTune(true);
						item.setItemFragment(FragmentSongList.class);
						item.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alSubCategories.get(i).getTitle()));
					}
					alHomeItems.add(item);
				}
			}
			HomeItemCls favouritesItem = new HomeItemCls();
			favouritesItem.setStrTitleText("Favourite");
			favouritesItem.setItemFragment(FavouriteListFragment.class);
			alHomeItems.add(favouritesItem);

			HomeItemCls settingsItem = new HomeItemCls();
			settingsItem.setStrTitleText("Settings");
			settingsItem.setSettingRequired(true);
			alHomeItems.add(settingsItem);

			HomeItemCls shareAppItem = new HomeItemCls();
			shareAppItem.setStrTitleText("Share App");
			shareAppItem.setShareAppRequired(true);
			alHomeItems.add(shareAppItem);

			HomeItemCls aboutUsItem = new HomeItemCls();
			aboutUsItem.setStrTitleText("About Us");
			aboutUsItem.setItemFragment(FragmentAboutUS.class);
			alHomeItems.add(aboutUsItem);
			// Must run last, because the launch publishes alHomeItems as it stands now.
			launchSongScreen(pos);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem)
	{
		// Returns true for every item, so no menu item is passed on to the default handling; only
		// the Up arrow acts, by closing this screen.
		switch (menuItem.getItemId())
		{
			case android.R.id.home:
				finish();
				break;
		}
		return true;
	}

	/**
	 * Setup Toolbar
	 */
	private void setUpToolbar()
	{
		Intent intent = getIntent();
		if (intent.hasExtra(CATEGORY_NAME))
		{
			strHeader = intent.getExtras().getString(CATEGORY_NAME);
			// Keeps only the entries whose main category equals the header, ignoring case.
			alSubCategories = getSubCategories(strHeader, dataContainer.getAlSubCategories());
			setAnalyticsData("Sub Category : " + strHeader);
		}

		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// With no CATEGORY_NAME extra the header stays at its initial value and alSubCategories
		// stays empty.
		setTitle(strHeader);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Method used to get the sub categories of main category
	 *
	 * @param strCategory          to main category name
	 * @param alCategoryModelClass to get all data
	 * @return to sub category array list
	 */
	private ArrayList<CategoryModelClass> getSubCategories(String strCategory, ArrayList<CategoryModelClass> alCategoryModelClass)
	{
		ArrayList<CategoryModelClass> alSubCategory = new ArrayList<>();

		for (int i = 0; i < alCategoryModelClass.size(); i++)
		{
			if (alCategoryModelClass.get(i).getStrCategory().equalsIgnoreCase(strCategory))
				alSubCategory.add(alCategoryModelClass.get(i));
		}
		return alSubCategory;
	}

	/**
	 * Method used to get audio list
	 *
	 * @param alAudioCls to get all audios
	 * @param strCategory to category name
	 * @return return the list of audios related to the category
	 */
	private ArrayList<AudioCls> getAudioList(ArrayList<AudioCls> alAudioCls, String strCategory)
	{
		ArrayList<AudioCls> alNewAudioCls = new ArrayList<>();
		for (int i = 0; i < alAudioCls.size(); i++)
		{
			if (alAudioCls.get(i).getStrCategory().equalsIgnoreCase(strCategory))
				alNewAudioCls.add(alAudioCls.get(i));
		}
		return alNewAudioCls;
	}

	/**
	 * Method used to get video list
	 *
	 * @param alVideoCls to get all videos
	 * @param strCategory to category name
	 * @return return the list of videos related to the category
	 */
	private ArrayList<VideoCls> getVideoList(ArrayList<VideoCls> alVideoCls, String strCategory)
	{
		ArrayList<VideoCls> alNewVideoCls = new ArrayList<>();
		for (int i = 0; i < alVideoCls.size(); i++)
		{
			if (alVideoCls.get(i).getStrCategory().equalsIgnoreCase(strCategory))
				alNewVideoCls.add(alVideoCls.get(i));
		}
		return alNewVideoCls;
	}

	/**
	 * Method used to get wallpaper list
	 *
	 * @param alWallpapersCls to get all wallpapers
	 * @param strCategory     to category name
	 * @return return the list of wallpapers related to the category
	 */
	private ArrayList<WallpapersCls> getWallpaperList(ArrayList<WallpapersCls> alWallpapersCls, String strCategory)
	{
		ArrayList<WallpapersCls> alNewWallpaperCls = new ArrayList<>();
		for (int i = 0; i < alWallpapersCls.size(); i++)
		{
			if (alWallpapersCls.get(i).getStrCategory().equalsIgnoreCase(strCategory))
				alNewWallpaperCls.add(alWallpapersCls.get(i));
		}
		return alNewWallpaperCls;
	}

	/**
	 * Launch Song list
	 */
	private void launchSongScreen(int iCatPos)
	{
		Bundle bundle;
		bundle = getIntent().getExtras();

		// The player-aware path runs only when the launching extras set "Song List Screen" to
		// true; otherwise control goes straight to the fresh launch below.
		if ((bundle != null) && (bundle.getBoolean("Song List Screen")))
		{
			if (BaseActivity.mediaPlayer != null)
			{
				// While music plays, the existing BaseActivity is reordered to the front with
				// SINGLE_TOP. This screen then finishes and returns early, so the fresh launch
				// below never runs.
				if (BaseActivity.mediaPlayer.isPlaying())
				{
					Intent nextActivity = new Intent(SubCategoryActivity.this, BaseActivity.class);
					nextActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// The home items pass through a shared static field rather than the intent, so
					// BaseActivity sees whatever this assignment last stored.
					BaseActivity.alHomeItems = alHomeItems;
					nextActivity.putParcelableArrayListExtra("com.brabelor.musiclib.WALLPAPER_LIST", dataContainer.getAlWallpaperLib());
					nextActivity.putParcelableArrayListExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", dataContainer.getAlMoreAppsLib());
					nextActivity.putExtra("LIST_ARTIST_ID", iCatPos);
					nextActivity.putExtra("BASE_ARTIST_ID", BaseActivity.BASE_ARTIST_ID);
					nextActivity.putExtra("NUM_OF_ARTIST", alSubCategories.size());
					if (getIntent().hasExtra("SONGURL"))
						nextActivity.putExtra("SONGURL", getIntent().getExtras().getString("SONGURL"));
					// NOTIFICATION_CLICK is forwarded only when it is present and true, never as
					// false.
					if(getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"))
						nextActivity.putExtra("NOTIFICATION_CLICK", getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"));
					nextActivity.putExtra("Song List Screen", true);
					startActivity(nextActivity);
					finish();
					return;
				}
				else
				{
                    /*
                     * Clear Notification If Available
                     */
					NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					// When the flag is set but nothing is playing, the player notification is
					// cancelled and the normal launch below follows.
					notificationManager.cancel(BaseActivity.iNotificationID);
				}
			}
			else
			{
                /*
                 * Clear Notification If Available
                 */
				NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				// Same cancel for when no player exists at all.
				notificationManager.cancel(BaseActivity.iNotificationID);
			}
		}

		// Unlike the playing branch, this launch does not finish this screen, so Back can return
		// here.
		Intent nextActivity = new Intent(SubCategoryActivity.this, BaseActivity.class);
		BaseActivity.alHomeItems = alHomeItems;
		if (getIntent().hasExtra("SONGURL"))
			nextActivity.putExtra("SONGURL", getIntent().getExtras().getString("SONGURL"));
		if(getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"))
			nextActivity.putExtra("NOTIFICATION_CLICK", getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"));
		nextActivity.putParcelableArrayListExtra("com.brabelor.musiclib.WALLPAPER_LIST", dataContainer.getAlWallpaperLib());
		nextActivity.putParcelableArrayListExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", dataContainer.getAlMoreAppsLib());
		nextActivity.putExtra("LIST_ARTIST_ID", iCatPos);
		// The value 1 matches where the tapped category's entry sits in alHomeItems, right after
		// "Home".
		nextActivity.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 1);
		nextActivity.putExtra("BASE_ARTIST_ID", BaseActivity.BASE_ARTIST_ID);
		// Counts every sub-category, including type-8 ones that were left out of alHomeItems.
		nextActivity.putExtra("NUM_OF_ARTIST", alSubCategories.size());
		nextActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(nextActivity);
	}

	/**
	 * Method to setup the admob banner
	 */
	private void setupAdMob()
	{
		// The ad unit id comes from preferences, falling back to the AppConstants default when
		// none is stored.
		final String strAdMobId = mUtilities.getFromPreferencesString(AppConstants.ADMOB_BANNER_ID, AppConstants.ADMOB_BANNER_AD_UNIT_ID);

		final AdView mAdView = new AdView(SubCategoryActivity.this);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId(strAdMobId);

		Log.d("AdMob Banner", "Loading Banner " + mUtilities.getFromPreferencesString(AppConstants.ADMOB_BANNER_ID, ""));

		final LinearLayout layout = findViewById(R.id.sub_ll_ads);
		// Clears the container first so only one banner view is ever placed in it.
		layout.removeAllViews();
		layout.addView(mAdView);

		AdRequest.Builder request = new AdRequest.Builder();
		request.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

		// Every request is tagged for child-directed treatment.
		AdRequest mAdRequest = request.tagForChildDirectedTreatment(true).build();
		// The listener shows the container when an ad loads and hides it when loading fails, so
		// the space stays visible only while an ad is available. Each event is also sent to
		// analytics.
		mAdView.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				mAdView.setVisibility(View.VISIBLE);
				layout.setVisibility(View.VISIBLE);
				setAnalyticsData("Banner Ad Loaded");
			}

			@Override
			public void onAdOpened()
			{
				super.onAdOpened();
				setAnalyticsData("Banner Ad Opened");
			}

			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
				setAnalyticsData("Banner Ad Closed");
			}

			@Override
			public void onAdFailedToLoad(int i)
			{
				super.onAdFailedToLoad(i);
				mAdView.setVisibility(View.GONE);
				layout.setVisibility(View.GONE);
				// The failure code is added to the action text so each error code shows up as its
				// own event.
				setAnalyticsData("Banner Ad Failed To Load : " + i);
			}
		});

		mAdView.loadAd(mAdRequest);
	}

    @Override
    public void onStart()
    {
        super.onStart();
        // Starts the analytics session with the tracking id from string resources each time the
        // screen becomes visible.
        AnalyticsHelper.getInstance(this).onStart(getResources().getString(R.string.google_analytics), "Sub Category Activity Started");
    }

    @Override
    public void onStop()
    {
        // Reports the stop before calling super, which is the reverse of the order used in
        // onStart.
        AnalyticsHelper.getInstance(this).onStop("Sub Category Activity Stopped");
        super.onStop();
    }
}
