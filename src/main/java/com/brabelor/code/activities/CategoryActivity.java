/*
 * Shows a grid of categories and turns the chosen one into a navigation list that BaseActivity
 * displays. onCreate loads the categories from DataContainer into a RecyclerView, then checks the
 * launch intent for header text naming a category and, if it finds one, acts as if that category
 * had been tapped. A tap on a type 8 category opens SubCategoryActivity. Any other tap rebuilds
 * alHomeItems and passes it to BaseActivity through that activity's static alHomeItems field,
 * along with extras copied from this activity's own intent. Pressing back asks for confirmation,
 * then releases BaseActivity's shared media player, cancels its notification and ends the process.
 */
package com.brabelor.code.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import com.R;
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
import com.brabelor.code.adapter.HomeAdapter;
import com.brabelor.code.entities.CategoryModelClass;
import com.brabelor.code.parser.DataContainer;
import com.brabelor.rateus.AnalyticsHelper;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {


    private RecyclerView rvCategories;
    private ImageView ivHomeTitle;
    /**
     * Starts empty and is replaced in setUpViews by the list that DataContainer returns; every
     * position passed to onCategoryClicked and addBaseItemData is an index into this list.
     */
    private ArrayList<CategoryModelClass> alCategories = new ArrayList<CategoryModelClass>();
    private HomeAdapter homeAdapter;
    /**
     * Set in setUpViews before any click handling; addBaseItemData does nothing while it is null,
     * so no navigation list is built and BaseActivity is not started.
     */
    public DataContainer dataContainer;
    private GridLayoutManager mLayoutManager;
    /**
     * Shared with BaseActivity: launchSongScreen stores this same list object in
     * BaseActivity.alHomeItems, so a later rebuild here changes the list that field refers to.
     */
    private ArrayList<HomeItemCls> alHomeItems = new ArrayList<HomeItemCls>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        // Views and alCategories must be ready before handleNotification runs, because it searches
        // alCategories and may build items and start BaseActivity at once.
        setUpViews();
        handleNotification();

    }

    /**
     * to send analytics data to AnalyticsHelper class
     *
     * @param action
     */
    public void setAnalyticsData(String action) {

        // build and send an Event.
        AnalyticsHelper.getInstance(this).TrackEvent("Home Screen", action, action, null);

    }

    // Function to setup views and initialize parameters.
    private void setUpViews() {
        ivHomeTitle = findViewById(R.id.category_iv_home_title);
        rvCategories = findViewById(R.id.rv_categories);

        // Vertical grid whose column count is AppConstants.HOME_LIST; with 2, categories fill rows
        // of two from top to bottom, since no span size lookup is set.
        mLayoutManager = new GridLayoutManager(this, AppConstants.HOME_LIST, GridLayoutManager.VERTICAL, false);

        rvCategories.setLayoutManager(mLayoutManager);

        dataContainer = DataContainer.getInstance();
        // The adapter receives this same reference, so the grid and the click handlers index the
        // same list.
        alCategories = dataContainer.getAlCategories();

        setUpAdapter(alCategories);

        // HOME_TITLE sets the title image's visibility: 0 hides it but keeps its layout space, 1
        // shows it, and any other value leaves the visibility from the layout.
        if (AppConstants.HOME_TITLE == 0) {
            ivHomeTitle.setVisibility(View.INVISIBLE);
        } else if (AppConstants.HOME_TITLE == 1) {
            ivHomeTitle.setVisibility(View.VISIBLE);
        }



    }

    //Function to setup adapter
    private void setUpAdapter(ArrayList<CategoryModelClass> alCategories) {
        homeAdapter = new HomeAdapter(this, alCategories);
        rvCategories.setAdapter(homeAdapter);

    }


    //Function handles the list item click
    public void onCategoryClicked(int posit) {
        // type 8 is a category that has sub categories
        if (alCategories.get(posit).getiType() == 8) {
            // Type 8 entries never become navigation items; they only lead to SubCategoryActivity,
            // which receives the category title.
            openSubCategoryActivity(posit);
        } else {
            // Every other type goes through addBaseItemData, including values outside 1 to 7, and
            // that method ends by starting BaseActivity.
            addBaseItemData(alCategories.get(posit).getTitle(), alCategories.get(posit).getiType(), posit);
        }
        //to send appropriate action code in analytics
        setAnalyticsData("Category Selected : " + alCategories.get(posit).getTitle());

    }

    //Function to build the navigation items and launch the base screen
    public void addBaseItemData(String strTitle, int iType, int posit) {
        // Set to true when the clicked item or any listed category has type 6, so the fixed
        // Favourites entry is added only when no category already supplies that screen.
        boolean bFavExists = false;
        if (dataContainer != null) {

            if (alHomeItems != null) {
                // Clearing empties the same list object that an earlier launch stored in
                // BaseActivity.alHomeItems, so that reference sees the rebuilt contents too.
                alHomeItems.clear();
            }

            HomeItemCls clsHome = new HomeItemCls();
            clsHome.setStrTitleText("Home");
            // Home is always at index 0 and the clicked category always at index 1, which matches
            // the FIRST_FRAGMENT_INDEX of 1 sent by the normal launch.
            alHomeItems.add(clsHome);

            HomeItemCls clsItem = new HomeItemCls();
            clsItem.setStrTitleText(strTitle);

            // Each type picks a fragment class and, for media types, a list filtered by this
            // title. Types 2 and 4 share SongListPagerFragment, and types 1 and 7 share
            // FragmentSongList; 4 and 7 are also flagged as caller tune. Type 6 carries no media
            // list, and an unknown type sets only the title.
            if (iType == 1) {

                clsItem.setItemFragment(FragmentSongList.class);
                clsItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));

            } else if (iType == 2) {
                clsItem.setItemFragment(SongListPagerFragment.class);
                clsItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));
            } else if (iType == 3) {

                clsItem.setItemFragment(FragmentVideo.class);
                clsItem.setAlVideo(getVideoList(dataContainer.getAlVideoLib(), strTitle));
            } else if (iType == 4) {
                clsItem.setItemFragment(SongListPagerFragment.class);
                clsItem.setCallerTune(true);
                clsItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));
            } else if (iType == 5) {

                clsItem.setItemFragment(FragmentWallpaper.class);
                clsItem.setAlWallpaper(getWallpaperList(dataContainer.getAlWallpaperLib(), strTitle));
            } else if (iType == 6) {
                clsItem.setItemFragment(FavouriteListFragment.class);
                bFavExists = true;

            } else if (iType == 7) {
                clsItem.setItemFragment(FragmentSongList.class);
                clsItem.setCallerTune(true);
                clsItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));
            }
            alHomeItems.add(clsItem);


            // Adds the remaining categories in list order, skipping type 8 entries and any title
            // equal to the clicked title when case is ignored, so a second category with that
            // title is skipped as well.
            for (int i = 0; i < alCategories.size(); i++) {
                if (!alCategories.get(i).getTitle().equalsIgnoreCase(strTitle) && !(alCategories.get(i).getiType() == 8)) {
                    HomeItemCls clsOtherItem = new HomeItemCls();

                    clsOtherItem.setStrTitleText(alCategories.get(i).getTitle());

                    if (alCategories.get(i).getiType() == 1) {

                        clsOtherItem.setItemFragment(FragmentSongList.class);
                        clsOtherItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alCategories.get(i).getTitle()));

                    } else if (alCategories.get(i).getiType() == 2) {
                        clsOtherItem.setItemFragment(SongListPagerFragment.class);
                        clsOtherItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alCategories.get(i).getTitle()));
                    } else if (alCategories.get(i).getiType() == 3) {

                        clsOtherItem.setItemFragment(FragmentVideo.class);
                        clsOtherItem.setAlVideo(getVideoList(dataContainer.getAlVideoLib(), alCategories.get(i).getTitle()));
                    } else if (alCategories.get(i).getiType() == 4) {
                        clsOtherItem.setItemFragment(SongListPagerFragment.class);
                        clsOtherItem.setCallerTune(true);

                        clsOtherItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alCategories.get(i).getTitle()));
                    } else if (alCategories.get(i).getiType() == 5) {

                        clsOtherItem.setItemFragment(FragmentWallpaper.class);
                        clsOtherItem.setAlWallpaper(getWallpaperList(dataContainer.getAlWallpaperLib(), alCategories.get(i).getTitle()));
                    } else if (alCategories.get(i).getiType() == 6) {
                        clsOtherItem.setItemFragment(FavouriteListFragment.class);
                        bFavExists = true;

                    } else if (alCategories.get(i).getiType() == 7) {
                        clsOtherItem.setCallerTune(true);
                        clsOtherItem.setItemFragment(FragmentSongList.class);
                        clsOtherItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alCategories.get(i).getTitle()));
                    }

                    alHomeItems.add(clsOtherItem);

                }

            }

            // The fixed Favourites entry is added only when no type 6 item was added. For
            // categories A (type 1), B (type 8) and C (type 5) with A clicked, the list becomes
            // Home, A, C, Favourites, Settings, Share App, About Us.
            if (!bFavExists) {
                HomeItemCls clsItemFavourites = new HomeItemCls();
                clsItemFavourites.setStrTitleText("Favourites");
                clsItemFavourites.setItemFragment(FavouriteListFragment.class);
                alHomeItems.add(clsItemFavourites);

            }


            // Settings and Share App carry flags instead of a fragment class, while About Us uses
            // FragmentAboutUS; these three always end the list.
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

            // posit is the index in alCategories, not in alHomeItems; it is sent on as
            // LIST_ARTIST_ID.
            launchSongScreen(posit);
        }

    }

    //Function handles the list item click and opens Sub Category Activity
    private void openSubCategoryActivity(int posit) {
        Intent intentActSubCategory = new Intent(this, SubCategoryActivity.class);
        //USED passing boolean to check if we have to redirect from notification or not
        if (getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras().getBoolean("NOTIFICATION_CLICK")

                )

        {
            // The notification flag is passed on only when it is present and true, so
            // SubCategoryActivity sees it only for launches from a notification.
            intentActSubCategory.putExtra("NOTIFICATION_CLICK",
                    getIntent().getExtras().getBoolean(
                            "NOTIFICATION_CLICK"));
        }
        intentActSubCategory.putExtra("CATEGORY_NAME", alCategories.get(posit).getTitle());
        startActivity(intentActSubCategory);

    }


    // Function to handle notification click event.
    private void handleNotification() {
        Intent intent = getIntent();

        // The header text names the category to open; nothing happens when it is missing or empty,
        // or when no title matches it.
        if (intent.hasExtra("com.brabelor.musiclib.v2.HEADER_TEXT")) {
            String artistName = intent.getStringExtra("com.brabelor.musiclib.v2.HEADER_TEXT");
            if (artistName != null && !artistName.equals("") && alCategories != null) {
                for (int i = 0; i < alCategories.size(); i++) {
                    // Opened as a tap opens it, so alHomeItems is built for this category.
                    if (artistName.equals(alCategories.get(i).getTitle())) {
                        onCategoryClicked(i);
                        // The match is exact and case-sensitive, and the loop stops at the first
                        // one, so a later category with the same title is never opened here.
                        break;
                    }
                }
            }
        }
    }


    /**
     * return audio list based on category name
     *
     * @param alAudioSource - list contains audio data
     * @param strCategory-  category name to get list for
     */
    private ArrayList<AudioCls> getAudioList(ArrayList<AudioCls> alAudioSource, String strCategory) {
        // Always returns a new list, so changing it leaves alAudioSource unchanged, although both
        // lists hold the same entry objects.
        ArrayList<AudioCls> alAudioTarget = new ArrayList<AudioCls>();

        // "All Songs", in any case, returns the whole audio library. Any other title keeps only
        // the entries whose category equals it when case is ignored, in library order. For
        // example, tracks tagged Rock, rock and Pop filtered by "ROCK" give the first two.
        if (!strCategory.equalsIgnoreCase("All Songs")) {
            for (int i = 0; i < alAudioSource.size(); i++) {
                if (alAudioSource.get(i).getStrCategory().equalsIgnoreCase(strCategory)) {
                    alAudioTarget.add(alAudioSource.get(i));
                }
            }

        } else {
            alAudioTarget.addAll(alAudioSource);
        }

        return alAudioTarget;
    }

    /**
     * return video list based on category name
     *
     * @param alVideoSource - list contains video data
     * @param strCategory-  category name to get list for
     */
    private ArrayList<VideoCls> getVideoList(ArrayList<VideoCls> alVideoSource, String strCategory) {
        // Same filtering as getAudioList but without the All Songs shortcut, so a video category
        // with that title gets only the videos tagged with it.
        ArrayList<VideoCls> alVideoTarget = new ArrayList<VideoCls>();

        for (int i = 0; i < alVideoSource.size(); i++) {
            if (alVideoSource.get(i).getStrCategory().equalsIgnoreCase(strCategory)) {
                alVideoTarget.add(alVideoSource.get(i));
            }
        }

        return alVideoTarget;
    }

    /**
     * return wallpaper list based on category name
     *
     * @param alWallpaperSource - list contains wallpaper data
     * @param strCategory-      category name to get list for
     */
    private ArrayList<WallpapersCls> getWallpaperList(ArrayList<WallpapersCls> alWallpaperSource, String strCategory) {
        // Case-insensitive filter that keeps source order; an empty or unmatched source gives an
        // empty list.
        ArrayList<WallpapersCls> alWallpaperTarget = new ArrayList<WallpapersCls>();

        for (int i = 0; i < alWallpaperSource.size(); i++) {
            if (alWallpaperSource.get(i).getStrCategory().equalsIgnoreCase(strCategory)) {
                alWallpaperTarget.add(alWallpaperSource.get(i));
            }
        }

        return alWallpaperTarget;
    }

    // Function launches BaseActivity
    private void launchSongScreen(int clickedPosition) {
        Intent intent;
        // Checking whether caller came from the song list screen.
        Bundle bundle = getIntent().getExtras();
        // This path applies only when the launch intent says it came from the song list screen. If
        // BaseActivity's media player is playing, BaseActivity is brought to the front and this
        // activity finishes. Otherwise the playback notification is cancelled and the normal
        // launch below runs.
        if (bundle != null && bundle.getBoolean("Song List Screen")) {
            if (BaseActivity.mediaPlayer != null) {
                if (BaseActivity.mediaPlayer.isPlaying()) {
                    intent = new Intent(CategoryActivity.this, BaseActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // Set before startActivity, so the static field already holds the rebuilt list
                    // when the intent is delivered.
                    BaseActivity.alHomeItems = alHomeItems;
                    intent.putParcelableArrayListExtra("com.brabelor.musiclib.WALLPAPER_LIST",
                            dataContainer.getAlWallpaperLib());
                    intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST",
                            dataContainer.getAlMoreAppsLib());
                    intent.putExtra("LIST_ARTIST_ID", clickedPosition);
                    intent.putExtra("BASE_ARTIST_ID",
                            BaseActivity.BASE_ARTIST_ID);
                    // Counts every category, type 8 entries included, not the number of navigation
                    // items.
                    intent.putExtra("NUM_OF_ARTIST", alCategories.size());
                    if (getIntent().hasExtra("SONGURL")) {
                        intent.putExtra("SONGURL", getIntent().getExtras().getString("SONGURL"));
                    }
                    if (getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras().getBoolean("NOTIFICATION_CLICK")

                            )

                    {
                        intent.putExtra("NOTIFICATION_CLICK",
                                getIntent().getExtras().getBoolean(
                                        "NOTIFICATION_CLICK"));
                    }
                    // This path omits FIRST_FRAGMENT_INDEX, which only the normal launch sends,
                    // and marks the new intent as coming from the song list screen.
                    intent.putExtra("Song List Screen", true);
                    startActivity(intent);
                    // Finishing and returning here skips the normal launch, so only one intent for
                    // BaseActivity is sent.
                    finish();
                    return;
                } else {
                    ((NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE))
                            .cancel(BaseActivity.iNotificationID);
                }
            } else {
                ((NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE))
                        .cancel(BaseActivity.iNotificationID);
            }

        }
        // Normal launch; this activity does not finish here, so it stays in the back stack behind
        // BaseActivity.
        intent = new Intent(this, BaseActivity.class);
        BaseActivity.alHomeItems = alHomeItems;

        if (getIntent().hasExtra("SONGURL")) {
            intent.putExtra("SONGURL", getIntent().getExtras().getString("SONGURL"));
        }
        if (getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras().getBoolean("NOTIFICATION_CLICK")

                )

        {
            intent.putExtra("NOTIFICATION_CLICK",
                    getIntent().getExtras().getBoolean(
                            "NOTIFICATION_CLICK"));
        }

        intent.putParcelableArrayListExtra("com.brabelor.musiclib.WALLPAPER_LIST",
                dataContainer.getAlWallpaperLib());


        intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST",
                dataContainer.getAlMoreAppsLib());
        intent.putExtra("LIST_ARTIST_ID", clickedPosition);
        // Points at alHomeItems index 1, the clicked category placed there by addBaseItemData.
        intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 1);

        intent.putExtra("BASE_ARTIST_ID",
                BaseActivity.BASE_ARTIST_ID);
        intent.putExtra("NUM_OF_ARTIST", alCategories.size());
        // Bring an existing instance to the front
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    // On back key press display exit dialog.
    public void onBackPressed() {
        // Back never closes this screen directly; it always asks for confirmation first.
        showExitDialog();
    }

    // Function shows confirmation dialog if user clicks on back key.
    @SuppressLint("InlinedApi")
    public void showExitDialog() {


        // Wrapping the context gives the dialog the device default theme, whatever theme the
        // activity itself uses.
        ContextThemeWrapper ctw = new ContextThemeWrapper(this,
                android.R.style.Theme_DeviceDefault);
        AlertDialog.Builder adb = new AlertDialog.Builder(ctw);
        adb.setTitle(getString(getApplicationInfo().labelRes));
        adb.setMessage("Are you sure you want to exit?");
        adb.setPositiveButton("Yes. Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int button) {

                // Only a playing player is stopped before reset, and in both cases the static
                // field is set to null. Any exception is printed and the exit goes on.
                try {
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
                ((NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE))
                        .cancel(BaseActivity.iNotificationID);

                dialog.dismiss();
                finish();
                // Killing its own process after finish ends the app's other activities too and
                // discards static state such as BaseActivity.mediaPlayer.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        adb.setNegativeButton("No. Continue",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int button) {
                        dialog.dismiss();
                    }
                });
        adb.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start the analytics tracking
        AnalyticsHelper.getInstance(this).onStart(getResources().getString(R.string.google_analytics),"Home Activity Started");
    }

    @Override
    public void onStop() {
        // Analytics stop is reported before super.onStop, the reverse of onStart, where tracking
        // starts after super.onStart.
        AnalyticsHelper.getInstance(this).onStop("Home Activity Stopped");
        super.onStop();
        // Stop the analytics tracking
    }
}
