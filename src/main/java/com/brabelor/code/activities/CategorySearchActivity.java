/*
 * Shows every category held by DataContainer in a grid and narrows that grid as the user types in
 * the toolbar search box. Choosing a category either opens SubCategoryActivity for type 8 entries,
 * or builds the navigation list alHomeItems and starts BaseActivity with it. BaseActivity receives
 * that list through its static alHomeItems field, and the other data travels as intent extras. A
 * notification's header text can open a category straight from onCreate. Pressing back asks before
 * exiting; exiting releases the shared media player and ends the process, and a banner ad is
 * loaded into the bottom container.
 */
package com.brabelor.code.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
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
import com.brabelor.code.adapter.HomeSearchAdapter;
import com.brabelor.code.entities.CategoryModelClass;
import com.brabelor.code.parser.DataContainer;
import com.brabelor.rateus.AnalyticsHelper;

import java.util.ArrayList;

/**
 * onCategoryClicked and searchItemQuery are public, so code outside this class can open a category
 * by title or refilter the grid.
 */
public class CategorySearchActivity extends AppCompatActivity {

    Utilities mUtilities;
    RecyclerView rvCategories;
    HomeSearchAdapter homeSearchAdapter;
    DataContainer dataContainer;
    /**
     * Replaced in setUpViews by the list from DataContainer. Search results are never assigned
     * here, so title lookups in onCategoryClicked, addBaseItemData and handleNotification always
     * scan the full category list.
     */
    ArrayList<CategoryModelClass> alCategories = new ArrayList<>();
    /**
     * Cleared and rebuilt on every category selection, then handed to BaseActivity by assigning
     * this same list object to its static field.
     */
    ArrayList<HomeItemCls> alHomeItems = new ArrayList<>();
    /**
     * Set in onCreateOptionsMenu, so it can still be null when launchSongScreen runs from onCreate
     * through handleNotification; that is why launchSongScreen checks both search fields for null.
     */
    private MenuItem searchViewItem;
    private SearchView searchView;
    private GridLayoutManager mLayoutManager;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        // The toolbar becomes the action bar here, so the options menu built later inflates into
        // it.
        setUpToolbar();
        setUpViews();
        // Runs after setUpViews so alCategories is already loaded; a notification whose header
        // text matches a category title opens that category straight from onCreate.
        handleNotification();
        // setupAdMob reads the ad unit through mUtilities, which only exists after setUpViews has
        // run.
        setupAdMob();
    }

    private void setUpToolbar() {
        toolbar = findViewById(R.id.search_toolbar);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.app_name));
    }

    /**
     * Used to TrackEvent for analytics using class name and event name
     *
     * @param eventName
     */
    public void setAnalyticsData(String eventName) {
        // Every event goes out under the fixed screen name "Home Search Screen", with eventName
        // passed in both the second and third arguments.
        AnalyticsHelper.getInstance(CategorySearchActivity.this).TrackEvent("Home Search Screen", eventName, eventName, null);
    }

    /*
    * Initialize the Variables
    * */
    private void setUpViews() {
        rvCategories = findViewById(R.id.search_rv_categories);
        // AppConstants.HOME_LIST is the grid's column count.
        mLayoutManager = new GridLayoutManager(CategorySearchActivity.this, AppConstants.HOME_LIST, GridLayoutManager.VERTICAL, false);
        rvCategories.setLayoutManager(mLayoutManager);
        mUtilities = new Utilities(CategorySearchActivity.this);
        dataContainer = DataContainer.getInstance();
        alCategories = dataContainer.getAlCategories();
        // The grid first shows the full category list; searchItemQuery later swaps in filtered
        // lists.
        setUpAdapter(alCategories);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        searchViewItem = menu.findItem(R.id.search);
        // A SearchView built in code becomes the action view of the menu's search item, replacing
        // whatever view that item would otherwise use.
        searchView = new SearchView(this);

        searchViewItem.setActionView(searchView);
        // Refiltering runs both on submit and on every keystroke. Returning false leaves the
        // SearchView's own default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchItemQuery(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchItemQuery(newText);
                return false;
            }
        });
        return true;
    }

    /*
    * Filters the category list by the typed text
    * */
    public void searchItemQuery(String text) {
        // Matches a case-insensitive substring of each title and keeps the original order, so
        // "rock" matches both "Classic Rock" and "ROCKABILLY". A string that is found in every
        // title restores the full grid. Each call builds a new adapter instead of changing the old
        // one.
        ArrayList<CategoryModelClass> searchCategories = new ArrayList<CategoryModelClass>();
        for (int i = 0; i <= alCategories.size() - 1; i++) {
            if (alCategories.get(i).getTitle().toLowerCase().contains(text.toLowerCase()))
                searchCategories.add(alCategories.get(i));
        }
        if (searchCategories != null) {
            setUpAdapter(searchCategories);
        }
    }

    /*
    * Sets up the adapter to populate the data in adapter
    * @param categories list of categories to show
    * */

    private void setUpAdapter(ArrayList<CategoryModelClass> categories) {
        // Setting a new adapter rebuilds the grid from the given list and resets its scroll
        // position.
        homeSearchAdapter = new HomeSearchAdapter(CategorySearchActivity.this, categories);
        rvCategories.setAdapter(homeSearchAdapter);
    }

    public void onCategoryClicked(String categoryName) {
        // The lookup runs over the full alCategories, ignoring case, so the index passed on is a
        // position in that list and not in the filtered grid. If no title matches, the index stays
        // 0 and the first category is opened.
        int categoryIndex = 0;
        for (int i = 0; i < alCategories.size(); i++) {
            if (alCategories.get(i).getTitle().equalsIgnoreCase(categoryName)) {
                categoryIndex = i;
                break;
            }
        }

        // Type 8 categories open SubCategoryActivity. Every other type builds the navigation list
        // and launches BaseActivity through addBaseItemData.
        if (alCategories.get(categoryIndex).getiType() == 8) {
            openSubCategoryActivity(categoryIndex);
        } else {
            addBaseItemData(alCategories.get(categoryIndex).getTitle(), alCategories.get(categoryIndex).getiType(),
                    categoryIndex);
        }
        // Logged after the next screen has been started, using the title from the full list.
        setAnalyticsData("Category Selected : " + alCategories.get(categoryIndex).getTitle());
    }

    /**
     * Add the Base Item Data into HomeItemCls Object and
     * also concatenates the rest of Data
     *
     * @param strTitle  Category string title
     * @param iType     type of item category is belongs to
     * @param iposition
     */

    public void addBaseItemData(String strTitle, int iType, int iposition) {
        // Builds alHomeItems in a fixed order: Home, the chosen category, every other category
        // except type 8 ones, Favourites if no type 6 category was added, then Settings, Share App
        // and About Us. For example, with A(1), B(8) and C(6), choosing A gives Home, A, C,
        // Settings, Share App, About Us. If dataContainer is null, nothing is built and no screen
        // opens.
        if (dataContainer != null) {
            // Becomes true when the chosen category or any other added category has type 6, which
            // stops a second Favourites entry being appended at the end.
            boolean isFavAlreadyAdded = false;
            if (alHomeItems != null)
                alHomeItems.clear();
            // Behavioral
            HomeItemCls homeItem = new HomeItemCls();
            // The Home entry carries only its title; no fragment or flags are set on it.
            homeItem.setStrTitleText("Home");
            alHomeItems.add(homeItem);
            // Behavioral
            HomeItemCls baseItem = new HomeItemCls();
            // if base item is a song list
            baseItem.setStrTitleText(strTitle);
            // Type codes 1 to 7 pick the fragment and, for media types, the matching slice of the
            // DataContainer library. Any other value leaves the item with only its title.
            if (iType == 1) {
                baseItem.setItemFragment(FragmentSongList.class);
                baseItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));
            }
            // if base item is a paged song list
            else if (iType == 2) {
                baseItem.setItemFragment(SongListPagerFragment.class);
                baseItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));
            }
            // if base item is Videos
            else if (iType == 3) {
                baseItem.setItemFragment(FragmentVideo.class);
                baseItem.setAlVideo(getVideoList(dataContainer.getAlVideoLib(), strTitle));
            }
            // if base item is a paged caller tune list
            else if (iType == 4) {
                // Types 4 and 7 build the same items as types 2 and 1, with the caller-tune flag
                // set.
                baseItem.setItemFragment(SongListPagerFragment.class);
                baseItem.setCallerTune(true);
                baseItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));
            }
            // if base item is Wallpapers
            else if (iType == 5) {
                baseItem.setItemFragment(FragmentWallpaper.class);
                baseItem.setAlWallpaper(getWallpaperList(dataContainer.getAlWallpaperLib(), strTitle));
            }
            // if base item is Favourite add
            else if (iType == 6) {
                // Favourites entries get only a fragment class here and no data list.
                isFavAlreadyAdded = true;
                baseItem.setItemFragment(FavouriteListFragment.class);
            }
            // if base item is a caller tune list
            else if (iType == 7) {
                baseItem.setItemFragment(FragmentSongList.class);
                baseItem.setCallerTune(true);
                baseItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));
            }
            // Add the base item into HomeItemCls array adapter
            alHomeItems.add(baseItem);
            // Add rest of the item excluding base item
            for (int i = 0; i < alCategories.size(); i++) {

                // Skipping works by title, ignoring case, and not by index, so every category
                // sharing the chosen title is left out.
                if (alCategories.get(i).getTitle().equalsIgnoreCase(strTitle))
                    continue;
                // Type 8 categories never appear in the list handed to BaseActivity.
                if (alCategories.get(i).getiType() == 8) {
                    continue;
                }
                HomeItemCls otherItem = new HomeItemCls();
                otherItem.setStrTitleText(alCategories.get(i).getTitle());
                // Checking the base behavioral
                if (alCategories.get(i).getiType() == 1) {
                    otherItem.setItemFragment(FragmentSongList.class);
                    otherItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alCategories.get(i).getTitle()));
                } else if (alCategories.get(i).getiType() == 2) {
                    otherItem.setItemFragment(SongListPagerFragment.class);
                    otherItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alCategories.get(i).getTitle()));
                } else if (alCategories.get(i).getiType() == 3) {
                    otherItem.setItemFragment(FragmentVideo.class);
                    otherItem.setAlVideo(getVideoList(dataContainer.getAlVideoLib(), alCategories.get(i).getTitle()));
                } else if (alCategories.get(i).getiType() == 4) {
                    otherItem.setItemFragment(SongListPagerFragment.class);
                    otherItem.setCallerTune(true);
                    otherItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alCategories.get(i).getTitle()));
                } else if (alCategories.get(i).getiType() == 5) {
                    otherItem.setItemFragment(FragmentWallpaper.class);
                    otherItem.setAlWallpaper(getWallpaperList(dataContainer.getAlWallpaperLib(), alCategories.get(i).getTitle()));
                }
                // Behavioral for favourites
                else if (alCategories.get(i).getiType() == 6) {
                    isFavAlreadyAdded = true;
                    otherItem.setItemFragment(FavouriteListFragment.class);
                }
                // Behavioral for caller tunes
                else if (alCategories.get(i).getiType() == 7) {
                    otherItem.setCallerTune(true);
                    otherItem.setItemFragment(FragmentSongList.class);
                    otherItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alCategories.get(i).getTitle()));
                }
                alHomeItems.add(otherItem);
            }
            // Add Favourite At last
            if (!isFavAlreadyAdded) {
                HomeItemCls favItem = new HomeItemCls();
                favItem.setStrTitleText("Favourites");
                favItem.setItemFragment(FavouriteListFragment.class);
                alHomeItems.add(favItem);
            }
            // Behavioral for Settings
            HomeItemCls settingsItem = new HomeItemCls();
            settingsItem.setStrTitleText("Settings");
            settingsItem.setSettingRequired(true);
            alHomeItems.add(settingsItem);

            //Add Share app option
            HomeItemCls shareAppItem = new HomeItemCls();
            shareAppItem.setStrTitleText("Share App");
            shareAppItem.setShareAppRequired(true);
            alHomeItems.add(shareAppItem);

            // Behavioral for About Us
            HomeItemCls aboutUsItem = new HomeItemCls();
            aboutUsItem.setStrTitleText("About Us");
            aboutUsItem.setItemFragment(FragmentAboutUS.class);
            alHomeItems.add(aboutUsItem);

            // iposition is the category's index in alCategories, not its index in alHomeItems.
            // Home shifts every entry by one, and skipped categories close the gaps.
            launchSongScreen(iposition);

        }

    }

    private void openSubCategoryActivity(int categoryIndex) {
        Intent subCategory = new Intent(CategorySearchActivity.this, SubCategoryActivity.class);
        // NOTIFICATION_CLICK is forwarded only when the launching intent carried it as true; the
        // category title is always passed as CATEGORY_NAME.
        if (getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"))
            subCategory.putExtra("NOTIFICATION_CLICK", getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"));
        subCategory.putExtra("CATEGORY_NAME", alCategories.get(categoryIndex).getTitle());
        startActivity(subCategory);
    }

    /**
     * Notification Handling
     */

    private void handleNotification() {
        Intent data = getIntent();
        if (data.hasExtra("com.brabelor.musiclib.v2.HEADER_TEXT")) {
            String categoryName = data.getStringExtra("com.brabelor.musiclib.v2.HEADER_TEXT");

            // This match is exact and case-sensitive, while onCategoryClicked then matches
            // ignoring case. A null, empty or unmatched header does nothing, and the grid stays on
            // screen.
            if (categoryName != null && !categoryName.equals("") && alCategories != null) {

                for (int i = 0; i < alCategories.size(); i++) {
                    // Opened as a tap opens it, so alHomeItems is built for this category.
                    if (categoryName.equals(alCategories.get(i).getTitle())) {
                        onCategoryClicked(alCategories.get(i).getTitle());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Filters the List according to the given category name.
     *
     * @param  alAudio list of audios of specific sub categories
     */

    private ArrayList<AudioCls> getAudioList(ArrayList<AudioCls> alAudio, String name) {
        ArrayList<AudioCls> list = new ArrayList<AudioCls>();
        // The name "All Songs", in any case, returns the whole audio library. Any other name keeps
        // only items whose category equals it, ignoring case: "Jazz" keeps items in "jazz" or
        // "JAZZ" but not in "Jazz Vocal". The items go into a new list each call.
        if (!name.equalsIgnoreCase("All Songs")) {
            for (int i = 0; i < alAudio.size(); i++) {
                if (alAudio.get(i).getStrCategory().equalsIgnoreCase(name)) {
                    list.add(alAudio.get(i));
                }
            }
        } else {
            list.addAll(alAudio);
        }
        return list;
    }

    /**
     * Filters the List according to the given category name.
     *
     * @param  alVideo list of videos of specific sub categories
     */

    private ArrayList<VideoCls> getVideoList(ArrayList<VideoCls> alVideo, String name) {
        ArrayList<VideoCls> list = new ArrayList<VideoCls>();
        // Same case-insensitive exact category match as getAudioList, but with no "All Songs"
        // shortcut, so an unmatched name gives an empty list.
        for (int i = 0; i < alVideo.size(); i++) {
            if (alVideo.get(i).getStrCategory().equalsIgnoreCase(name)) {
                list.add(alVideo.get(i));
            }
        }
        return list;
    }

    /**
     * Filters the List according to the given category name.
     *
     * @param  alWallpapers list of wallpapers of specific sub categories
     */

    private ArrayList<WallpapersCls> getWallpaperList(ArrayList<WallpapersCls> alWallpapers, String name) {
        ArrayList<WallpapersCls> list = new ArrayList<WallpapersCls>();
        // Wallpapers are filtered the same way as videos, by exact category ignoring case.
        for (int i = 0; i < alWallpapers.size(); i++) {
            if (alWallpapers.get(i).getStrCategory().equalsIgnoreCase(name)) {
                list.add(alWallpapers.get(i));
            }
        }
        return list;
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void launchSongScreen(int position) {

        // Short path: the launching intent carries "Song List Screen" as true and the shared
        // player is playing. The existing BaseActivity is brought forward, and this screen
        // finishes so it leaves the back stack. This path sends no FIRST_FRAGMENT_INDEX.
        if(getIntent().getExtras() != null && getIntent().getExtras().getBoolean("Song List Screen")){
            if (BaseActivity.mediaPlayer != null) {
                if (BaseActivity.mediaPlayer.isPlaying()) {
                    Intent songScreen = new Intent(CategorySearchActivity.this, BaseActivity.class);
                    songScreen.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // The navigation list reaches BaseActivity through its static field, not the
                    // intent, so it has to be assigned before startActivity.
                    BaseActivity.alHomeItems = alHomeItems;
                    songScreen.putParcelableArrayListExtra("com.brabelor.musiclib.WALLPAPER_LIST", dataContainer.getAlWallpaperLib());
                    songScreen.putParcelableArrayListExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", dataContainer.getAlMoreAppsLib());
                    songScreen.putExtra("LIST_ARTIST_ID", position);
                    songScreen.putExtra("BASE_ARTIST_ID", BaseActivity.BASE_ARTIST_ID);
                    songScreen.putExtra("NUM_OF_ARTIST", alCategories.size());
                    if (getIntent().hasExtra("SONGURL"))
                        songScreen.putExtra("SONGURL", getIntent().getExtras().getString("SONGURL"));
                    if (getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"))
                        songScreen.putExtra("NOTIFICATION_CLICK", getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"));

                    if (searchViewItem != null) {
                        searchViewItem.collapseActionView();
                    }
                    if (searchView != null) {
                        searchView.clearFocus();
                        searchView.setIconified(true);
                        searchView.setIconifiedByDefault(true);
                        searchView.onActionViewCollapsed();
                    }
                    songScreen.putExtra("Song List Screen", true);
                    startActivity(songScreen);
                    finish();
                    return;
                } else {
                    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(BaseActivity.iNotificationID);
                }
            } else {
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(BaseActivity.iNotificationID);
            }
        }


        Intent songScreen = new Intent(CategorySearchActivity.this, BaseActivity.class);
        // Same hand-off as the short path: the static list must be in place before BaseActivity
        // starts.
        BaseActivity.alHomeItems = alHomeItems;
        if (getIntent().hasExtra("SONGURL"))
            songScreen.putExtra("SONGURL", getIntent().getExtras().getString("SONGURL"));
        if (getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"))
            songScreen.putExtra("NOTIFICATION_CLICK", getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"));

        // Collapsing the search action view before leaving means the toolbar is collapsed if this
        // screen is shown again.
        if (searchViewItem != null) {
            searchViewItem.collapseActionView();
        }
        if (searchView != null) {
            searchView.clearFocus();
            searchView.setIconified(true);
            searchView.setIconifiedByDefault(true);
            searchView.onActionViewCollapsed();
        }
        songScreen.putParcelableArrayListExtra("com.brabelor.musiclib.WALLPAPER_LIST", dataContainer.getAlWallpaperLib());
        songScreen.putParcelableArrayListExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", dataContainer.getAlMoreAppsLib());
        songScreen.putExtra("LIST_ARTIST_ID", position);
        // Index 1 is the chosen category, because addBaseItemData always puts Home at 0 and the
        // chosen item at 1.
        songScreen.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 1);
        songScreen.putExtra("BASE_ARTIST_ID", BaseActivity.BASE_ARTIST_ID);

        // NUM_OF_ARTIST counts every category, including type 8 ones that alHomeItems leaves out.
        songScreen.putExtra("NUM_OF_ARTIST", alCategories.size());
        // REORDER_TO_FRONT moves an existing BaseActivity in the task to the top instead of
        // creating another. Unlike the short path, this screen is not finished here.
        songScreen.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(songScreen);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always asks first through showExitDialog.
        showExitDialog();
    }

    @SuppressLint("InlinedApi")
    public void showExitDialog() {
        // The framework AlertDialog.Builder gets the device default theme through this wrapper
        // instead of the activity's own theme.
        ContextThemeWrapper ctw = new ContextThemeWrapper(CategorySearchActivity.this, android.R.style.Theme_DeviceDefault);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
        builder.setTitle(getString(getApplicationInfo().labelRes) + "");
        builder.setMessage("Are you sure you want to exit?");
        builder.setPositiveButton("Yes. Exit", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                try {
                    // Exiting releases the player shared through BaseActivity's static field. A
                    // playing player is stopped first, and in both cases it is reset and the field
                    // set to null. Any exception is only printed, so the exit continues.
                    if (BaseActivity.mediaPlayer != null) {
                        if (BaseActivity.mediaPlayer.isPlaying()) {
                            BaseActivity.mediaPlayer.stop();
                            BaseActivity.mediaPlayer.reset();
                            BaseActivity.mediaPlayer = null;

                        } else {
                            BaseActivity.mediaPlayer.reset();
                            BaseActivity.mediaPlayer = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(BaseActivity.iNotificationID);
                dialog.dismiss();
                finish();
                // Killing the process after finish() ends the whole app, including static state
                // such as BaseActivity.mediaPlayer.
                android.os.Process.killProcess(android.os.Process.myPid());

            }
        });
        builder.setNegativeButton("No. Continue", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();

            }
        });

        builder.show();
    }


    private void setupAdMob() {
        // The ad unit comes from preferences under ADMOB_BANNER_ID, with
        // AppConstants.ADMOB_BANNER_AD_UNIT_ID as the fallback when nothing is stored.
        String strAdUnitId = mUtilities.getFromPreferencesString(AppConstants.ADMOB_BANNER_ID, AppConstants.ADMOB_BANNER_AD_UNIT_ID);
        final AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(strAdUnitId);
        Log.d("AdMob Banner", "Loading Banner " + mUtilities.getFromPreferencesString(AppConstants.ADMOB_BANNER_ID, ""));
        final LinearLayout layout = findViewById(R.id.search_ll_ads);
        // The container is emptied first so it holds only this new AdView.
        layout.removeAllViews();
        layout.addView(mAdView);
        AdRequest.Builder mBuilder = new AdRequest.Builder();
        // Requests from the registered test device receive test ads. The request is also tagged
        // for child-directed treatment.
        mBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = mBuilder.
                tagForChildDirectedTreatment(true).build();
        // The banner and its container are shown only once an ad loads and are hidden on failure.
        // Every ad event is sent to analytics through setAnalyticsData.
        mAdView.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
                setAnalyticsData("Banner Ad Loaded");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                setAnalyticsData("Banner Ad Opened");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                setAnalyticsData("Banner Ad Closed");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mAdView.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
                setAnalyticsData("Banner Ad Failed To Load : " + i);
            }
        });
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The analytics session starts with the tracking id from resources; it ends in onStop,
        // which reports before calling super.onStop.
        AnalyticsHelper.getInstance(CategorySearchActivity.this).onStart(getResources().getString(R.string.google_analytics), "Home Search Activity Started");
    }

    @Override
    public void onStop() {
        AnalyticsHelper.getInstance(CategorySearchActivity.this).onStop("Home Search Activity Stopped");
        super.onStop();
    }

}
