/*
 * Shows a player screen for the song that BaseActivity plays. It takes the title and repeat icon
 * from intent extras and mirrors the shared mediaPlayer's position and state once a second through
 * a self-reposting Handler tick. Each tapped control finishes the screen with a result code, so
 * the action itself is left to the caller. Layout, view ids and drawables come from a PlayerEnt
 * that initPlayerEnt must set before launch. When native ads are enabled, it asks first for an
 * app-install ad and then for a content ad if that fails, showing a loader until one appears or
 * both have failed.
 */
package com.brabelor.automation.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.brabelor.automation.entities.classes.PlayerEnt;
import com.brabelor.automation.helpers.analytics.AnalyticsHelper;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.dm.DownloadManager;

import java.util.List;

public class PlayerActivity extends AppCompatActivity {
    /**
     * Set through initPlayerEnt before the activity starts; onCreate reads it, and every layout,
     * view id and drawable used here comes from it.
     */
    private static PlayerEnt playerEnt;
    /**
     * True from onResume to onPause, and static so other classes can tell whether the player is in
     * the foreground.
     */
    public static boolean bPlayerVisible =false;
    /**
     * Instance copy of the static entity, taken in onCreate and used by every view lookup and icon
     * change below.
     */
    private PlayerEnt mPlayerEnt;
    private ImageView ivPlayPause,ivRepeat;
    private TextView tvCurrentTime;
    private TextView tvTotalTime;
    private SeekBar sbPlayer;
    /**
     * The tick runnable waiting in handler; onBackPressed and onDestroy remove this reference to
     * stop the refresh loop.
     */
    private Runnable progressUpdater;
    private ProgressBar pbLoader;
    
    String strSongTitle;
    Utilities mUtilities;

    /**
     * Zero means the caller sent no REPEAT_IMAGE extra, so the layout's own repeat icon is kept.
     */
    int iRepeatImageId = 0;
    /**
     * Created with no Looper argument while the activity is built, so it binds to the main thread
     * and its runnables may touch views.
     */
    Handler handler = new Handler();

    //Advance Native Ads
    FrameLayout frameLayout;
    NativeContentAdView adViewContent;
    NativeAppInstallAdView adViewInstall;
    String strNativeId;
    /**
     * Set only when the install ad fails and never cleared, so the content-ad failure handler
     * knows not to ask for an install ad again.
     */
    boolean bInstallAdFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (playerEnt != null) {
            mPlayerEnt =  playerEnt;
        }
        
        if (mPlayerEnt == null) {
            mPlayerEnt =  playerEnt;
        }
        
        // The layout comes from the entity, so onCreate needs initPlayerEnt to have been called with
        // a non-null value first.
        setContentView(mPlayerEnt.res_layout_player_screen);
        mUtilities = new Utilities(this);

        // Both extras are optional; each field keeps its default when its key is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("SONG_TITLE")) {
            strSongTitle = bundle.getString("SONG_TITLE");
        }

        if (bundle.containsKey("REPEAT_IMAGE")) {
            iRepeatImageId = bundle.getInt("REPEAT_IMAGE");
        }
        // The title is also shown briefly as a toast, but only when the caller supplied one.
        if (strSongTitle != null) {
            mUtilities.showToast(strSongTitle);
        }
        setupViews();
    }

    private void setupViews() {
        TextView tvSongTitle = findViewById(mPlayerEnt.res_id_tv_song_title);
        ImageView ivClose = findViewById(mPlayerEnt.res_id_iv_close);

        ivPlayPause = findViewById(mPlayerEnt.res_id_iv_play_pause);
        ImageView ivPrevious = findViewById(mPlayerEnt.res_id_iv_previous);
        sbPlayer = findViewById(mPlayerEnt.res_id_seekbar);
        ImageView ivNext = findViewById(mPlayerEnt.res_id_iv_next);
        ImageView ivDownload = findViewById(mPlayerEnt.res_id_iv_download);
        tvCurrentTime = findViewById(mPlayerEnt.res_id_tv_current_time);
        tvTotalTime = findViewById(mPlayerEnt.res_id_tv_total_time);
        pbLoader = findViewById(mPlayerEnt.res_id_pb_loader);
        ivRepeat = findViewById(mPlayerEnt.res_id_iv_repeat);

        
        // A non-zero id from the caller replaces the repeat icon so it matches the current repeat
        // mode.
        if (iRepeatImageId != 0) {
            ivRepeat.setImageResource(iRepeatImageId);
        }

        tvSongTitle.setText(strSongTitle);
        
        // Each control closes the player and reports the clicked action as the result code
        ivClose.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                 // Close sets no result, so the caller gets the activity's default result rather
                 // than an action code.
                 onBackPressed();
            }
        });
        
        // The result code must be set before onBackPressed calls finish so the caller receives it
        // with the closing result.
        ivPrevious.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                 setResult(BaseActivity.PLAYER_PREVIOUS);
                 onBackPressed();
            }
        });
        
        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                setResult(BaseActivity.PLAYER_PLAY_PAUSE);
                onBackPressed();

            }
        });
        
        ivNext.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
               setResult(BaseActivity.PLAYER_NEXT);
               onBackPressed();
            }
        });
        
        ivDownload.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
              setResult(BaseActivity.PLAYER_DOWNLOAD);
                onBackPressed();
            }
        });

        ivRepeat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setResult(BaseActivity.PLAYER_REPEAT);
                onBackPressed();
            }
        });

        // The download button is hidden when the song at BaseActivity.strSongURL is complete,
        // downloading or queued, and shown otherwise; without a download manager the layout's
        // visibility stays.
        if (BaseActivity.downloadManager != null) {
            if (BaseActivity.downloadManager.getStatus(BaseActivity.strSongURL) == DownloadManager.Status.COMPLETE) {
                ivDownload.setVisibility(View.INVISIBLE);
            } else if (BaseActivity.downloadManager.getStatus(BaseActivity.strSongURL) == DownloadManager.Status.IN_PROGRESS) {
                ivDownload.setVisibility(View.INVISIBLE);
            } else if (BaseActivity.downloadManager.getStatus(BaseActivity.strSongURL) == DownloadManager.Status.IN_QUEUE) {
                ivDownload.setVisibility(View.INVISIBLE);
            } else {
                ivDownload.setVisibility(View.VISIBLE);
            }
        }

        
        // The first refresh runs at once, and each later one follows a second after the one
        // before.
        seekbarPlayingTimeUpdater();
        // The ad unit id comes from preferences, falling back to the built-in constant when
        // nothing is stored.
        strNativeId = mUtilities.getFromPreferencesString(
                AppConstants.ADMOB_NATIVE_ID,
                AppConstants.ADMOB_NATIVE_AD_UNIT_ID);
        // With native ads disabled, no request is made and the loader is removed from the layout.
        if (AppConstants.bAdMobNativeActive) {
            loadNativeInstallAds();
        } else {
            pbLoader.setVisibility(View.GONE);
        }

    }

    /**
     * Refreshes the seek bar, time labels and play icon once a second. Each call posts a new
     * runnable that calls this method again after 1000 ms, and progressUpdater always holds the
     * latest one, so removing it stops the loop.
     */
    private void seekbarPlayingTimeUpdater() {

        // A fresh runnable is made on every tick and stored in progressUpdater, replacing the one
        // that just ran.
        progressUpdater = new Runnable() {
            @Override
            public void run() {

                // Repost only while a runnable reference is held, so a cleared reference ends the
                // loop.
                if (progressUpdater != null) {
                    seekbarPlayingTimeUpdater();
                }
            }
        };

        // The next tick is queued before this one updates the views, so the one-second cadence
        // does not depend on which branch runs below.
        handler.postDelayed(progressUpdater, 1000);
        // While progress is within the bar's range, the bar is driven in milliseconds by the
        // player; otherwise it drops back to a 0 of 1000 scale.
        if (sbPlayer.getProgress() <= sbPlayer.getMax()) {
            // The bar's range is copied from the player only while BaseActivity reports playback;
            // for example, 30000 ms into a 180000 ms song gives max 180000 and progress 30000.
            if (BaseActivity.bSongPlaying) {
                sbPlayer.setProgress(BaseActivity.mediaPlayer
                        .getCurrentPosition());
                sbPlayer.setMax(BaseActivity.mediaPlayer.getDuration());
            }

            if (BaseActivity.mediaPlayer != null) {
                // Once the position reaches the duration, as when the song has ended, both labels
                // read getTime(0) instead of end times.
                if (BaseActivity.mediaPlayer.getCurrentPosition() < BaseActivity.mediaPlayer
                        .getDuration()) {
                    tvCurrentTime.setText(BaseActivity
                            .getTime(BaseActivity.mediaPlayer
                                    .getCurrentPosition()));
                    tvTotalTime.setText(BaseActivity
                            .getTime(BaseActivity.mediaPlayer.getDuration()));

                } else {
                    tvCurrentTime
                            .setText(BaseActivity.getTime(0));
                    tvTotalTime
                            .setText(BaseActivity.getTime(0));
                }
            }
        } else {
            // Outside the valid range the bar is reset to an empty 1000-step scale so the next
            // playing tick can rescale it.
            sbPlayer.setMax(1000);
            sbPlayer.setProgress(0);
        }
        if (BaseActivity.mediaPlayer != null) {
            // The icon shows play, switched to pause while the song plays, so it comes back once
            // the song pauses, stops or ends.
            ivPlayPause.setImageResource(mPlayerEnt.res_drawable_playIcon);
            if (BaseActivity.mediaPlayer.isPlaying()) {
                ivPlayPause.setImageResource(mPlayerEnt.res_drawable_pauseIcon);
            } else if (!BaseActivity.bSongPaused) {
                // Not playing and not paused means stopped, so the bar is emptied; a paused song
                // keeps its last position.
                sbPlayer.setMax(1000);
                sbPlayer.setProgress(0);
            }
        } else {
            // Without a player the bar is likewise emptied unless a pause is recorded.
            if (!BaseActivity.bSongPaused) {
                sbPlayer.setMax(1000);
                sbPlayer.setProgress(0);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The pending tick is removed first so no refresh runs against a finishing activity.
        handler.removeCallbacks(progressUpdater);
        finish();
    }

    @Override
    protected void onDestroy() {
        // However the screen goes, the pending tick goes with it.
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    /**
     * Registers each asset view found by the ids in nativeAdvanceEnt, fills them from the ad, and
     * only then attaches the ad to the view.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        adView.setHeadlineView(adView
                .findViewById(mPlayerEnt.nativeAdvanceEnt.appcontent_headline));
        adView.setImageView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appcontent_image));
        adView.setBodyView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appcontent_body));
        adView.setCallToActionView(adView
                .findViewById(mPlayerEnt.nativeAdvanceEnt.appcontent_call_to_action));
        adView.setLogoView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());

        ((TextView) adView.getCallToActionView()).setText(nativeContentAd
                .getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd
                .getAdvertiser());
        // Only the first image is shown; when the ad carries none, the image view keeps whatever
        // it had.
        List<NativeAd.Image> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0)
                    .getDrawable());
        }

        // The logo may be missing, so hide its view in that case.
        NativeAd.Image logoImage = nativeContentAd.getLogo();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage
                    .getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view is registered and filled, so the ad is bound to
        // complete views.
        adView.setNativeAd(nativeContentAd);

    }

    /**
     * Populates a {@link NativeAppInstallAdView} object with data from a given
     * {@link NativeAppInstallAd}.
     *
     * @param nativeAppInstallAd the object containing the ad's assets
     * @param adView             the view to be populated
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        // The video controller is kept because hasVideoContent later decides between the media
        // view and the plain image.
        VideoController vc = nativeAppInstallAd.getVideoController();

        // The lifecycle callback only calls the default onVideoEnd, so video end changes nothing
        // on this screen.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        // The media view is looked up here but registered with the ad view only when the ad has
        // video.
        MediaView mediaView = adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_mediaview);
        adView.setHeadlineView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_headline));
        adView.setImageView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_image));
        adView.setBodyView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_body));
        adView.setCallToActionView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_price));
        adView.setStarRatingView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_stars));
        adView.setStoreView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        // As with content ads, just the first image is used, and a missing image leaves the view
        // unchanged.
        List<NativeAd.Image> images = nativeAppInstallAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0)
                    .getDrawable());
        }

        // Price, store and rating may be missing, so their views are hidden then.
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // A video ad shows the media view in place of the image; otherwise the image shows and the
        // media view is removed from the layout.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            adView.getImageView().setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else {
            adView.getImageView().setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
        }
        // Attached only after all views, including the media view, are set up.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /*
     * Loading Native Install Ad
     */

    private void loadNativeInstallAds() {
        // The loader is shown as the request starts and hidden by whichever load or failure
        // callback ends the attempt.
        pbLoader.setVisibility(View.VISIBLE);
        // A request needs both a connection and an ad unit id; without either, no ad is requested
        // and the loader goes away.
        if (mUtilities.isOnline() && strNativeId != null) {

            frameLayout = findViewById(mPlayerEnt.nativeAdvanceEnt.fl_adplaceholder);
            // Inflated with no parent because it is only added to the placeholder frame once an ad
            // arrives.
            adViewInstall = (NativeAppInstallAdView) getLayoutInflater()
                    .inflate(mPlayerEnt.nativeAdvanceEnt.layout_ad_app_install,
                            null);

            AdLoader.Builder builder = new AdLoader.Builder(PlayerActivity.this, strNativeId);

            // Video ads start muted so they do not play sound over the song.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true).build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);

            // On load the placeholder's previous content is replaced with the filled install view,
            // the event is logged and the loader hidden.
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                    populateAppInstallAdView(nativeAppInstallAd, adViewInstall);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adViewInstall);
                    AnalyticsHelper.getInstance(PlayerActivity.this).TrackEvent("Player Screen Native Advance Ads", "Native Advance Install Ad Loaded", "Native Advance Install Ad Loaded", null);
                    if (pbLoader != null) {
                        pbLoader.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // Any install failure marks the flag and falls back to a content ad with the same unit
            // id; the error code i goes into the logged event.
            builder.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int i) {
                    bInstallAdFailed = true;
                    loadNativeContentAds();
                    AnalyticsHelper.getInstance(PlayerActivity.this).TrackEvent("Player Screen Native Advance Ads", "Native Advance Install Ad failed : " + i, "Native Advance Install Ad failed : " + i, null);

                }
            }).build().loadAd(new AdRequest.Builder().build());

        } else {
            pbLoader.setVisibility(View.GONE);
        }

    }
    /*
     * Loading Native Content Ad
     */
    public void loadNativeContentAds() {
        pbLoader.setVisibility(View.VISIBLE);
        // Only connectivity is checked here, so this request uses strNativeId as already read in
        // setupViews.
        if (mUtilities.isOnline()) {

            frameLayout = findViewById(mPlayerEnt.nativeAdvanceEnt.fl_adplaceholder);
            // Each call inflates a new content view, and the load callback places it in the same
            // placeholder frame as install ads.
            adViewContent = (NativeContentAdView) getLayoutInflater()
                    .inflate(mPlayerEnt.nativeAdvanceEnt.layout_ad_app_content,
                            null);
            AdLoader.Builder builder = new AdLoader.Builder(PlayerActivity.this,
                    strNativeId);

            // A loaded content ad replaces whatever the placeholder holds, then the loader is
            // hidden and the event logged.
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {

                @Override
                public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                    populateContentAdView(nativeContentAd, adViewContent);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adViewContent);
                    if (pbLoader != null) {
                        pbLoader.setVisibility(View.INVISIBLE);
                    }
                    AnalyticsHelper.getInstance(PlayerActivity.this).TrackEvent("Player Screen Native Advance Ads", "Native Advance Content Ad Loaded", "Native Advance Content Ad Loaded", null);
                }
            });

            builder.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int i) {
                    // Once both types have failed, no further request is made and the loader goes.
                    if (pbLoader != null && bInstallAdFailed) {
                        pbLoader.setVisibility(View.GONE);
                    }
                    AnalyticsHelper.getInstance(PlayerActivity.this).TrackEvent("Player Screen Native Advance Ads", "Native Advance Content Ad failed : " + i, "Native Advance Content Ad failed : " + i, null);
                    // If a content request comes first and fails with the flag still false, an
                    // install ad is tried; should that fail, it sets the flag and asks for one
                    // more content ad, whose failure ends the chain.
                    if (!bInstallAdFailed)
                        loadNativeInstallAds();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        } else {
            pbLoader.setVisibility(View.GONE);
        }
    }


    /**
     * Must be called with a non-null entity before the activity starts, because onCreate reads it
     * to pick the layout.
     */
    public static void initPlayerEnt(PlayerEnt playerEnt) {
       PlayerActivity.playerEnt = playerEnt;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the player is not in the foreground, BaseActivity.bShowAds and bPlayerVisible are
        // both false; onResume sets them back to true.
        BaseActivity.bShowAds = false;
        bPlayerVisible =false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseActivity.bShowAds = true;
        bPlayerVisible=true;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Screen tracking starts here and is closed under the same screen name in onStop.
        AnalyticsHelper.getInstance(this).onStart(AppConstants.Google_Analytics_ID, "Native Ads Player");
    }

    @Override
    public void onStop() {
        // Paired with the onStart call under the same name, and made before super.onStop.
        AnalyticsHelper.getInstance(this).onStop("Native Ads Player");
        super.onStop();
    }
}
