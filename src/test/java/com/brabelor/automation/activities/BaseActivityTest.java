/*
 * Robolectric tests that drive BaseActivity, the song-list screen with a bottom player, through
 * row taps, player buttons, the options menu, the more-apps strip, favourites, results from the
 * full player, a real download and the notification service. Much of the screen's state sits in
 * static fields on BaseActivity, so setUp rebuilds the home items and clears the player fields
 * before each test, or one test's song would leak into the next. Each song URL is registered with
 * ShadowMediaPlayer first, so the shadow player can take it as a data source. The helpers start
 * the screen, advance the main looper, lay out the list to reach row views, and read back which
 * drawable an icon shows.
 */
package com.brabelor.automation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.R;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.CallerTuneCls;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.entities.network.MoreAppsCls;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.automation.fragments.FragmentSongList;
import com.brabelor.automation.fragments.WallpaperPopupFragment;
import com.brabelor.automation.helpers.db.DatabaseHelper_Favourites;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.code.activities.CategoryActivity;
import com.brabelor.code.activities.SplashActivity;
import com.brabelor.code.campaign.CampaignActivity;
import com.brabelor.dm.DownloadManager;
import com.brabelor.pushnotification.android.NotificationService;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * The Robolectric application; tests use it for preferences, the notification manager, the
     * database helper and started services.
     */
    private Application app;
    /**
     * The same list object becomes Rock's audio list, so a test that edits a song in it before
     * start() changes what the Rock rows show.
     */
    private final ArrayList<AudioCls> alSongs = new ArrayList<AudioCls>();

    /**
     * Runs before every test, and must finish before start() is called, because the activity reads
     * the static home items and player fields when it is created.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The splash screen is only constructed, not launched, so none of its lifecycle runs; it
        // is used just to call its two setters with the application.
        SplashActivity splashActivity = new SplashActivity();
        splashActivity.setBaseAct(app);
        splashActivity.setSongListFragment(app);
        // Songs Alpha, Beta and Gamma become list indices 0, 1 and 2; their URLs act here only as
        // data-source keys for ShadowMediaPlayer.
        for (String strTitle : new String[]{"Alpha", "Beta", "Gamma"}) {
            AudioCls audioCls = new AudioCls();
            audioCls.setStrTitle(strTitle);
            audioCls.setStrSLink("http://127.0.0.1:9/" + strTitle + ".mp3");
            alSongs.add(audioCls);
            addSong(audioCls.getStrSLink());
        }
        // The item index doubles as the menu item id in the menu test: 0 Home, 1 Rock, 2 Pop, 3
        // Settings, 4 Share App.
        BaseActivity.alHomeItems = new ArrayList<HomeItemCls>();
        BaseActivity.alHomeItems.add(item("Home"));
        HomeItemCls rock = item("Rock");
        rock.setItemFragment(FragmentSongList.class);
        rock.setAlAudio(alSongs);
        BaseActivity.alHomeItems.add(rock);
        HomeItemCls pop = item("Pop");
        pop.setItemFragment(FragmentSongList.class);
        // The sublist is copied, so Pop holds only Alpha and is not a view into alSongs.
        pop.setAlAudio(new ArrayList<AudioCls>(alSongs.subList(0, 1)));
        BaseActivity.alHomeItems.add(pop);
        BaseActivity.alHomeItems.add(item("Settings"));
        BaseActivity.alHomeItems.get(3).setSettingRequired(true);
        BaseActivity.alHomeItems.add(item("Share App"));
        BaseActivity.alHomeItems.get(4).setShareAppRequired(true);
        // Playback state is static and outlives an activity, so it is reset here or a song left
        // playing would carry into the next test.
        BaseActivity.mediaPlayer = null;
        BaseActivity.alBaseAudio = null;
        BaseActivity.strSongTitle = null;
        BaseActivity.strSongURL = null;
        BaseActivity.bSongPlaying = false;
        BaseActivity.bSongPaused = false;
    }

    /**
     * MediaInfo(180000, 0) gives a duration of 180000 ms, shown as "3:00", and no preparation
     * delay, so a prepare finishes within the same looper pass.
     */
    static void addSong(String strSource) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(strSource), new ShadowMediaPlayer.MediaInfo(180000, 0));
    }

    private static HomeItemCls item(String strTitle) {
        HomeItemCls homeItemCls = new HomeItemCls();
        homeItemCls.setStrTitleText(strTitle);
        return homeItemCls;
    }

    /** The base screen as a home screen starts it on the category at grid index 0. */
    static BaseActivity start() {
        // Fragment index 1 selects alHomeItems entry 1, Rock, which is why the first test expects
        // the header "Rock".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class);
        intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 1);
        intent.putExtra("LIST_ARTIST_ID", 0);
        // setup() runs create, start, resume and the first layout; idle(0) then runs tasks already
        // posted to the main looper.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        idle(0);
        return activity;
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task due by then; with 0
     * it runs only tasks already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lays the list out and returns a row's view. */
    static View row(BaseActivity activity, int iRow) {
        // In a test the list has no size until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null for a row with no holder; 480x800 is
        // enough room for all three rows.
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.songs_rv_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(iRow).itemView;
    }

    static int icon(View view, int id) {
        // Returns the resource id the ImageView's current drawable was created from, so callers
        // can compare it with R.drawable constants.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(BaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rowTapPlaysTheSongWithTitleIconsTimesAndNotification() {
        BaseActivity activity = start();
        assertEquals("Rock", text(activity, R.id.base_tv_header_title));
        // The rows are a one-pixel divider apart
        assertEquals(row(activity, 0).getBottom() + 1, row(activity, 1).getTop());
        // Tapping Beta and running three seconds of looper time starts playback and lets the
        // progress display update at least once.
        row(activity, 1).performClick();
        idle(3000);

        assertEquals("http://127.0.0.1:9/Beta.mp3", BaseActivity.mediaPlayer.getStrDataSource());
        assertTrue(BaseActivity.mediaPlayer.isPlaying());
        assertEquals("Beta", activity.tvSongTitle.getText().toString());
        assertEquals(R.drawable.base_ic_pause, icon(activity.getWindow().getDecorView(), R.id.base_iv_play_pause));
        assertEquals(R.drawable.songs_ic_pause, icon(row(activity, 1), R.id.songs_iv_play_pause));
        assertEquals(R.drawable.songs_ic_play, icon(row(activity, 0), R.id.songs_iv_play_pause));
        assertEquals("0:02", text(activity, R.id.base_tv_current_time));
        assertEquals("3:00", text(activity, R.id.base_tv_total_time));
        // A fromUser progress change of 60000 seeks the player to 60000 ms, which the current-time
        // label shows as "1:00".
        shadowOf(activity.sbPlayerProgress).getOnSeekBarChangeListener().onProgressChanged(activity.sbPlayerProgress, 60000, true);
        idle(0);
        assertEquals(60000, BaseActivity.mediaPlayer.getCurrentPosition());
        assertEquals("1:00", text(activity, R.id.base_tv_current_time));

        // The notification opens the home screen on the playing category; the service watches it
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The saved intent is the one wrapped by the notification's PendingIntent, which lets its
        // target and extras be checked.
        Intent intent = shadowOf(shadowOf(nm).getNotification(BaseActivity.iNotificationID).contentIntent).getSavedIntent();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Rock", intent.getStringExtra("com.brabelor.musiclib.v2.HEADER_TEXT"));
        assertTrue(intent.getBooleanExtra("Song List Screen", false));
        assertTrue(intent.getBooleanExtra("NOTIFICATION_CLICK", false));
        // Starting playback also starts NotificationService; it is the next service recorded on
        // the application.
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        activity.ivPlayPause.performClick();
        assertFalse(BaseActivity.mediaPlayer.isPlaying());
        assertTrue(BaseActivity.bSongPaused);
        assertEquals(R.drawable.base_ic_play, icon(activity.getWindow().getDecorView(), R.id.base_iv_play_pause));
    }

    @Test
    public void nextAndPreviousWrapAndRepeatDecidesWhatFollowsASong() {
        // With three songs, next from Gamma (index 2) wraps to Alpha (index 0), and previous from
        // Alpha wraps back to Gamma.
        BaseActivity activity = start();
        View decor = activity.getWindow().getDecorView();
        row(activity, 2).performClick();
        idle(0);
        activity.findViewById(R.id.base_iv_next).performClick();
        idle(0);
        assertEquals("Alpha", BaseActivity.strSongTitle);
        activity.findViewById(R.id.base_iv_prev).performClick();
        idle(0);
        assertEquals("http://127.0.0.1:9/Gamma.mp3", BaseActivity.mediaPlayer.getStrDataSource());

        View ivRepeat = activity.findViewById(R.id.base_iv_repeat);
        // Clicks until the icon shows repeat off, whatever mode the screen starts in; if that icon
        // never appeared, the loop would not end.
        while (icon(decor, R.id.base_iv_repeat) != R.drawable.base_ic_repeat_off) {
            ivRepeat.performClick();
        }
        // From off, one click gives repeat-all and the next gives repeat-one, so the cycle is off,
        // all, one, off.
        ivRepeat.performClick();
        assertEquals(R.drawable.base_ic_repeat_all, icon(decor, R.id.base_iv_repeat));
        // Firing the completion listener stands in for the song ending: under repeat-all, Gamma
        // wraps on to Alpha.
        shadowOf(BaseActivity.mediaPlayer).invokeCompletionListener();
        idle(0);
        assertEquals("Alpha", BaseActivity.strSongTitle);

        ivRepeat.performClick();
        assertEquals(R.drawable.base_ic_repeat_one, icon(decor, R.id.base_iv_repeat));
        // Under repeat-one, completion restarts Alpha instead of moving on, so the title stays
        // Alpha and the player is playing again.
        shadowOf(BaseActivity.mediaPlayer).invokeCompletionListener();
        idle(0);
        assertEquals("Alpha", BaseActivity.strSongTitle);
        assertTrue(BaseActivity.mediaPlayer.isPlaying());

        // Repeat off plays on to the end of the list and stops there
        ivRepeat.performClick();
        assertEquals(R.drawable.base_ic_repeat_off, icon(decor, R.id.base_iv_repeat));
        // Previous from Alpha wraps to Gamma, the last song, so completion under repeat-off finds
        // no next song, playback stops and the icon returns to play.
        activity.findViewById(R.id.base_iv_prev).performClick();
        idle(0);
        shadowOf(BaseActivity.mediaPlayer).invokeCompletionListener();
        idle(0);
        assertEquals("Gamma", BaseActivity.strSongTitle);
        assertFalse(BaseActivity.bSongPlaying);
        assertEquals(R.drawable.base_ic_play, icon(decor, R.id.base_iv_play_pause));

        // getTime takes milliseconds and shows whole minutes and two-digit seconds, truncating:
        // 59999 ms is 59 s, "0:59"; 3661000 ms is 61 min 1 s, and minutes are not carried into
        // hours, giving "61:01".
        assertEquals("0:00", BaseActivity.getTime(0));
        assertEquals("0:59", BaseActivity.getTime(59999));
        assertEquals("3:05", BaseActivity.getTime(185000));
        assertEquals("61:01", BaseActivity.getTime(3661000));
    }

    @Test
    public void menuMovesBetweenItemsAndOpensSettingsShareAndHome() {
        BaseActivity activity = start();
        // RoboMenuItem(2) has id 2, the Pop item; Pop holds only Alpha, so its list reports one
        // row.
        activity.onOptionsItemSelected(new RoboMenuItem(2));
        idle(0);
        assertEquals("Pop", text(activity, R.id.base_tv_header_title));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.songs_rv_list)).getAdapter().getItemCount());

        activity.onOptionsItemSelected(new RoboMenuItem(3));
        // The Settings item opens the system app-details page for this package.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());

        activity.onOptionsItemSelected(new RoboMenuItem(4));
        // The Share item sends a chooser that wraps the actual share intent, whose text is the
        // share text and the link joined by one space.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(BaseActivity.baseEnt.EXTRA_TEXT + " " + BaseActivity.baseEnt.BITLY_LINK,
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The banner never fills, so its slot stays hidden
        idle(5000);
        assertEquals(View.GONE, activity.findViewById(R.id.base_ll_adview_container).getVisibility());

        // Home, id 0, finishes the screen instead of opening a fragment.
        activity.onOptionsItemSelected(new RoboMenuItem(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsRowThenWallpaperPopupThenCampaign() {
        // A stored campaign id is what makes the screen start CampaignActivity later in this test.
        new Utilities(app).saveInPreferencesString("ADMOB_CAMPAIGN_ID", "http://127.0.0.1:9/vote");
        ArrayList<MoreAppsCls> alApps = new ArrayList<MoreAppsCls>();
        // Gson reads the single-quoted JSON leniently into one more-apps entry.
        alApps.add(new Gson().fromJson("{'Title':'Quiz','Link':'http://127.0.0.1:9/quiz'}", MoreAppsCls.class));
        ArrayList<WallpapersCls> alWallpapers = new ArrayList<WallpapersCls>();
        alWallpapers.add(new WallpapersCls());
        // The more-apps and wallpaper lists go in as extras, so the more-apps strip shows and the
        // wallpaper popup opens on start.
        Intent intent = new Intent(app, BaseActivity.class);
        intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 1);
        intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", alApps);
        intent.putParcelableArrayListExtra("com.brabelor.musiclib.WALLPAPER_LIST", alWallpapers);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        idle(0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_rl_moreapps).getVisibility());
        RecyclerView rvMoreApps = (RecyclerView) activity.findViewById(R.id.base_rv_moreapps);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the strip takes the children's own
        // size before the 480x64 layout creates the first child.
        rvMoreApps.measure(0, 0);
        rvMoreApps.layout(0, 0, 480, 64);
        rvMoreApps.getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:9/quiz", shadowOf(activity).getNextStartedActivity().getDataString());

        // The campaign waits until the wallpaper popup is closed
        WallpaperPopupFragment popup = (WallpaperPopupFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WallpaperPopupFragment.TAG);
        // While the wallpaper popup is showing, no activity has been started; CampaignActivity is
        // started only after the popup is dismissed and the looper runs.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        popup.dismiss();
        idle(0);
        assertEquals(CampaignActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void songRowsToggleFavouritesAndOpenTheCallerTuneDialog() {
        // Caller tunes are attached to Alpha and the Rock item is flagged before start(), because
        // the rows read these values when they are first bound.
        ArrayList<CallerTuneCls> alTunes = new ArrayList<CallerTuneCls>();
        alTunes.add(new CallerTuneCls());
        alSongs.get(0).setAlCallerTuneCls(alTunes);
        BaseActivity.alHomeItems.get(1).setCallerTune(true);
        BaseActivity activity = start();
        View row = row(activity, 0);
        // The first tap stores Alpha in the favourites database, keyed by its link, and selects
        // the icon; a second tap removes the entry, so getSong returns null.
        row.findViewById(R.id.songs_iv_favourite).performClick();
        assertEquals(R.drawable.songs_ic_fav_selected, icon(row, R.id.songs_iv_favourite));
        assertTrue(new DatabaseHelper_Favourites(app).getSong(alSongs.get(0).getStrSLink()) != null);
        row.findViewById(R.id.songs_iv_favourite).performClick();
        assertEquals(R.drawable.songs_ic_fav_normal, icon(row, R.id.songs_iv_favourite));
        assertEquals(null, new DatabaseHelper_Favourites(app).getSong(alSongs.get(0).getStrSLink()));

        // The caller tune dialog is found by its fragment tag, and its arguments carry the song
        // title and the one tune set above.
        row.findViewById(R.id.songs_iv_callertune).performClick();
        idle(0);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("CallertuneDialogFragment");
        assertEquals("Alpha", dialog.getArguments().getString("song_title"));
        assertEquals(1, dialog.getArguments().getParcelableArrayList("com.brabelor.musiclib.CALLER_TUNE").size());
    }

    @Test
    public void fullPlayerResultsAreCarriedOut() {
        BaseActivity activity = start();
        row(activity, 0).performClick();
        idle(0);
        // Tapping the song title opens PlayerActivity for a result; the same request intent is
        // reused below for every result delivered back.
        activity.tvSongTitle.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Alpha", intent.getStringExtra("SONG_TITLE"));

        // Next in the full player comes back as 103
        PlayerActivity playerActivity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        playerActivity.findViewById(R.id.player_iv_next).performClick();
        assertEquals(103, shadowOf(playerActivity).getResultCode());
        shadowOf(activity).receiveResult(intent, 103, null);
        idle(0);
        assertEquals("Beta", BaseActivity.strSongTitle);

        shadowOf(activity).receiveResult(intent, 102, null);
        idle(0);
        assertEquals("Alpha", BaseActivity.strSongTitle);
        shadowOf(activity).receiveResult(intent, 101, null);
        assertTrue(BaseActivity.bSongPaused);
        int iRepeatIcon = icon(activity.getWindow().getDecorView(), R.id.base_iv_repeat);
        shadowOf(activity).receiveResult(intent, 106, null);
        assertTrue(iRepeatIcon != icon(activity.getWindow().getDecorView(), R.id.base_iv_repeat));
    }

    @Test
    public void downloadedSongBecomesTheRingtoneAndPlaysFromItsFile() throws Exception {
        // Port 0 makes the server bind a free port; each request gets 4096 zero bytes, which is
        // enough for a download to complete.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, 4096);
                exchange.getResponseBody().write(new byte[4096]);
                exchange.close();
            }
        });
        server.start();
        String strUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/Beta.mp3";
        // Only Beta's link points at the local server; the row's download button uses this link.
        alSongs.get(1).setStrSLink(strUrl);
        // Marking external storage as mounted lets the download go ahead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BaseActivity activity = start();
        row(activity, 1).findViewById(R.id.songs_iv_download).performClick();
        // Polls up to 500 times, 20 ms apart, about ten seconds, running the looper each round so
        // main-thread download callbacks can run; if the download never completes, the loop just
        // ends and the assertions below fail.
        for (int i = 0; i < 500 && BaseActivity.downloadManager.getStatus(strUrl) != DownloadManager.Status.COMPLETE; i++) {
            Thread.sleep(20);
            idle(0);
        }
        server.stop(0);
        idle(1000);
        // After completion the song's URL no longer has an entry in the progress map.
        assertFalse(BaseActivity.progressMapBase.containsKey(strUrl));

        View row = row(activity, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.songs_iv_ringtone).getVisibility());
        row.findViewById(R.id.songs_iv_ringtone).performClick();
        assertEquals("Beta is set as your ringtone", ShadowToast.getTextOfLatestToast());
        String strRingtone = Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE);
        assertTrue(strRingtone, strRingtone.startsWith("content://media/"));

        String strPath = BaseActivity.downloadManager.getFilePath(strUrl);
        // The downloaded file path is registered with the shadow player, so playback from the file
        // can start; tapping the row plays it instead of the URL.
        addSong(strPath);
        row.performClick();
        idle(0);
        assertEquals(strPath, BaseActivity.mediaPlayer.getStrDataSource());
        assertTrue(BaseActivity.mediaPlayer.isPlaying());
        assertEquals(View.INVISIBLE, activity.ivDownload.getVisibility());
    }

    @Test
    public void notificationServiceClearsThePausedSongsNotificationOnceTheAppIsGone() {
        BaseActivity activity = start();
        row(activity, 0).performClick();
        idle(0);
        // The service is started by hand here, since starting it through the application is only
        // recorded, not run.
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        idle(500);
        assertTrue(shadowOf(nm).getNotification(BaseActivity.iNotificationID) != null);
        activity.ivPlayPause.performClick();
        // Once the song is paused, the running service removes the notification within 500 ms of
        // looper time.
        idle(500);
        assertEquals(null, shadowOf(nm).getNotification(BaseActivity.iNotificationID));
    }

    @Test
    public void destroyedNotificationServiceNoLongerPolls() {
        BaseActivity activity = start();
        row(activity, 0).performClick();
        idle(0);
        // The service is destroyed before the pause, so nothing polls, and the paused song's
        // notification stays; removing it is therefore the service's work, not the pause button's.
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).destroy();
        activity.ivPlayPause.performClick();
        idle(500);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getNotification(BaseActivity.iNotificationID) != null);
    }
}
