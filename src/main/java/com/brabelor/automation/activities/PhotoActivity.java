/*
 * Shows a swipeable, zoomable pager of wallpapers that already have a local file, with an optional
 * banner ad below it. Before starting the activity, a caller stores an EntityPhoto through
 * initPhotoView and passes a position and a wallpaper list as intent extras. onCreate filters that
 * list down to downloaded files, then builds the pager, the ad and the toolbar. The EntityPhoto
 * supplies every layout id, view id and the title, so without one the activity finishes at once.
 * Ad events and screen start and stop are reported through AnalyticsHelper.
 */
package com.brabelor.automation.activities;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brabelor.automation.entities.classes.EntityPhoto;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.automation.helpers.analytics.AnalyticsHelper;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.automation.views.TouchImageView;

import java.util.ArrayList;

public class PhotoActivity extends AppCompatActivity {
    ViewPager vpPhoto;
    /**
     * alWallpapers is the list received from the intent; alDownWalls keeps only the entries with a
     * local file and is the list the pager actually shows.
     */
    ArrayList<WallpapersCls> alWallpapers, alDownWalls;
    PhotoViewAdapter photoAdapter;
    EntityPhoto mPhotoViewerEntity;
    public static final String TAG = "Photo View Screen";
    /**
     * Read from the intent and passed to setCurrentItem, so it is applied as an index into
     * alDownWalls.
     */
    public int iPosition = 0;
    public Utilities mUtilities;
    /**
     * Static handoff set by initPhotoView: it is shared by all instances and stays set after the
     * activity finishes.
     */
    public static EntityPhoto photoViewerEntity;
    private Toolbar toolbar;

    /**
     * Must be called before the activity is launched, otherwise onCreate finds no entity and
     * finishes immediately.
     */
    public static void initPhotoView(EntityPhoto viewerEntity) {
        photoViewerEntity = viewerEntity;
    }

    public void setAnalyticsData(String strLabel) {
        // The label is sent as both action and label, under this screen's TAG as category.
        AnalyticsHelper.getInstance(PhotoActivity.this).TrackEvent(TAG, strLabel, strLabel, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (photoViewerEntity != null) {
            mPhotoViewerEntity = photoViewerEntity;
        }
        if (mPhotoViewerEntity == null) {
            mPhotoViewerEntity = photoViewerEntity;
        }
        // getExtras must not be null here, so the launching intent needs extras; a missing
        // "iPosition" reads as 0, and the list extra must be present because
        // getDownloadedWallpapers iterates it directly.
        if (mPhotoViewerEntity != null) {
            setContentView(mPhotoViewerEntity.activity_photo_viewer);
            iPosition = getIntent().getExtras().getInt("iPosition");
            alWallpapers = getIntent().getExtras().getParcelableArrayList("com.brabelor.musiclib.WALLPAPER_LIST");
            // Filtering has to happen before setupViews, since the adapter's getCount reads
            // alDownWalls as soon as it is set on the pager.
            alDownWalls = getDownloadedWallpapers();
            setupViews();
            setUpToolbar();
        } else {
            finish();
        }
    }

    private void setUpToolbar() {
        toolbar = findViewById(mPhotoViewerEntity.photo_tb_toolbar);
        setSupportActionBar(toolbar);
        setTitle(mPhotoViewerEntity.strPhotoTitle);
        ActionBar actionBar = getSupportActionBar();

        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setupViews() {

        mUtilities = new Utilities(PhotoActivity.this);
        photoAdapter = new PhotoViewAdapter();
        vpPhoto = findViewById(mPhotoViewerEntity.photo_vp_pager);
        // The adapter is attached before setCurrentItem so that there are pages for the position
        // to select.
        vpPhoto.setAdapter(photoAdapter);

        /* Set ViewPager Current Item */
        vpPhoto.setCurrentItem(iPosition);

        if (AppConstants.bAdMobBannerActive)
            showAdMobBanner();
    }

    public void showAdMobBanner() {
        // The unit id comes from preferences, falling back to the AppConstants default; a null or
        // empty id just hides the ad container.
        String adunitId = mUtilities.getFromPreferencesString(AppConstants.ADMOB_BANNER_ID, AppConstants.ADMOB_BANNER_AD_UNIT_ID);
        if (adunitId != null && !adunitId.equals("")) {
            final AdView mAdView = new AdView(PhotoActivity.this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(adunitId);
            MyLog.d("AdMob Banner", "Loading Banner " + mUtilities.getFromPreferencesString(AppConstants.ADMOB_BANNER_ID, ""));
            final LinearLayout layout = findViewById(mPhotoViewerEntity.photo_ll_ads);
            // Clearing first keeps repeated calls from stacking banners in the same container.
            layout.removeAllViews();
        /* Remove footer by default */
            layout.setVisibility(View.GONE);
            layout.addView(mAdView);
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest request = builder.build();
            // The container stays hidden until onAdLoaded shows it, and onAdFailedToLoad hides it
            // again; every event is logged to analytics, with the error code appended on failure.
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
                public void onAdFailedToLoad(int iErrorCode) {
                    super.onAdFailedToLoad(iErrorCode);
                    layout.setVisibility(View.GONE);
                    setAnalyticsData("Banner Ad Failed to load : " + iErrorCode);
                }
            });
            mAdView.loadAd(request);
        } else {
            LinearLayout layout = findViewById(mPhotoViewerEntity.photo_ll_ads);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one TouchImageView page per entry of alDownWalls; the object returned for a page is
     * the page view itself.
     */
    class PhotoViewAdapter extends PagerAdapter {
        public PhotoViewAdapter() {
        }

        @Override
        public int getCount() {
            return alDownWalls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(mPhotoViewerEntity.item_photo_pager, container, false);
            /* Images */
            TouchImageView photo = itemView.findViewById(mPhotoViewerEntity.photo_iv_thumb);
            // strTLink was overwritten with the local file path in getDownloadedWallpapers, so the
            // full file is decoded from disk every time a page is created.
            photo.setImageBitmap(BitmapFactory.decodeFile(alDownWalls.get(position).getStrTLink()));
            // Caps pinch zoom at four times.
            photo.setMaxZoom(4f);
            /* Set Tags */
            itemView.setTag(position);
            ((ViewPager) container).addView(itemView, 0);
            // Returning the view lets isViewFromObject match by identity and destroyItem remove
            // the same view.
            return itemView;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View pView, Object pObject) {
            return pView == (View) pObject;
        }
    }

    /**
     * For each wallpaper, asks the shared download manager for a local path keyed by its wallpaper
     * link. Entries that have one get both links replaced by that path, which changes the objects
     * that came from the intent, and are kept in order; the rest are dropped. For example, three
     * wallpapers with only the second downloaded give a one-item list whose page 0 is that
     * wallpaper, and none downloaded gives an empty pager.
     */
    private ArrayList<WallpapersCls> getDownloadedWallpapers() {
        ArrayList<WallpapersCls> alDownloaded = new ArrayList<WallpapersCls>();
        for (WallpapersCls entity : alWallpapers) {
            String strFilePath = BaseActivity.downloadManager.getFilePath(entity.getStrWLink());
            if (strFilePath != null) {
                entity.setStrTLink(strFilePath);
                entity.setStrWLink(strFilePath);
                alDownloaded.add(entity);
            }
        }
        return alDownloaded;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // An analytics failure on start is only printed, so it cannot stop the screen from
        // showing.
        try {
            AnalyticsHelper.getInstance(PhotoActivity.this).onStart(AppConstants.Google_Analytics_ID, "Photo Pager Screen");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Stops tracking under the same screen name passed to onStart.
        AnalyticsHelper.getInstance(PhotoActivity.this).onStop("Photo Pager Screen");
        super.onStop();

    }
}
