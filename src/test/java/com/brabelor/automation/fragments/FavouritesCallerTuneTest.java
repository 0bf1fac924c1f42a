/*
 * Drives the favourites list and the caller tune dialog end to end on a BaseActivity built by
 * Robolectric. setUp installs the screen entities through SplashActivity and clears the shared
 * static player and download manager. song builds an AudioCls whose link comes from its title, and
 * openBase puts a one-fragment home item at index 1 of the static BaseActivity.alHomeItems before
 * starting the activity. Each test clicks real views and idles the main looper so posted work runs
 * before it reads back the player, the database, toasts and started intents.
 */
package com.brabelor.automation.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.R;
import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.CallerTuneCls;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.helpers.db.DatabaseHelper_Favourites;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.code.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

/**
 * The favourites list on the base screen, and the caller tune dialog opened from
 * a song list.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesCallerTuneTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SplashActivity splash = new SplashActivity();
        splash.setBaseAct(app);
        splash.setSongListFragment(app);
        splash.setFavouriteListFragment(app);
        // Both fields are static on BaseActivity, so a player or manager left by an earlier test
        // would otherwise carry into this one.
        BaseActivity.downloadManager = null;
        BaseActivity.mediaPlayer = null;
    }

    private static AudioCls song(String strTitle, CallerTuneCls... callerTunes) {
        AudioCls audioCls = new AudioCls();
        // The id is the title's length, for example 5 for "Tuned".
        audioCls.setiId(strTitle.length());
        audioCls.setStrTitle(strTitle);
        audioCls.setStrArtist("Artist");
        audioCls.setStrSLink("http://127.0.0.1/" + strTitle + ".mp3");
        ArrayList<CallerTuneCls> alCallerTune = new ArrayList<CallerTuneCls>();
        for (CallerTuneCls callerTuneCls : callerTunes) {
            alCallerTune.add(callerTuneCls);
        }
        audioCls.setAlCallerTuneCls(alCallerTune);
        return audioCls;
    }

    /** Opens the base screen on a second item showing fragment (after Home). */
    private BaseActivity openBase(Class<?> fragment, ArrayList<AudioCls> alAudio) {
        BaseActivity.alHomeItems = new ArrayList<HomeItemCls>();
        HomeItemCls home = new HomeItemCls();
        home.setStrTitleText("Home");
        HomeItemCls item = new HomeItemCls();
        item.setStrTitleText("Item");
        item.setItemFragment(fragment);
        item.setAlAudio(alAudio);
        // openBase sets the caller tune flag on every item it builds, whichever fragment that item
        // hosts.
        item.setCallerTune(true);
        BaseActivity.alHomeItems.add(home);
        BaseActivity.alHomeItems.add(item);
        // setup() runs create, start and resume, and the idle that follows flushes work posted to
        // the main looper so the list rows exist when the caller looks them up.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void favouritesListPlaysAndRemoves() {
        DatabaseHelper_Favourites db = new DatabaseHelper_Favourites(app);
        db.addSong(song("One"));
        db.addSong(song("Two"));
        // Robolectric's shadow player needs media info registered for a data source before it can
        // prepare it; this gives "One" a 60000 ms duration, and only "One" is played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/One.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A null list is passed because the favourites rows come from DatabaseHelper_Favourites;
        // rows follow insertion order, so "Two" is child 1.
        BaseActivity activity = openBase(FavouriteListFragment.class, null);
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.fav_rv_songs);
        assertEquals(2, rv.getChildCount());
        assertEquals("Two", ((TextView) rv.getChildAt(1).findViewById(R.id.fav_tv_title)).getText());

        // Clicking the first row plays "One", sets FAVOURITE_LIST_ID to 1 and colours that row's
        // title with fav_item_highlight.
        rv.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppConstants.FAVOURITE_LIST_ID);
        assertEquals("http://127.0.0.1/One.mp3", BaseActivity.mediaPlayer.getStrDataSource());
        assertTrue(BaseActivity.mediaPlayer.isPlaying());
        TextView tvPlaying = (TextView) rv.getChildAt(0).findViewById(R.id.fav_tv_title);
        assertEquals(ContextCompat.getColor(app, R.color.fav_item_highlight), tvPlaying.getCurrentTextColor());

        // Tapping the favourite icon on the second row removes "Two" from both the adapter and the
        // database, leaving "One" as the only stored song.
        rv.getChildAt(1).findViewById(R.id.fav_iv_favourite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(1, db.getSongsCount());
        assertEquals("One", db.getAllSongs().get(0).getStrTitle());
    }

    @Test
    public void callerTuneSecondCarrierSendsSmsAndNoneToasts() {
        CallerTuneCls first = new CallerTuneCls();
        first.setStrNP_Name("CarrierA");
        first.setStrSmsNo("111");
        first.setStrSmsCode("CT A1");
        CallerTuneCls second = new CallerTuneCls();
        second.setStrNP_Name("CarrierB");
        second.setStrSmsNo("222");
        second.setStrSmsCode("CT B2");
        ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
        // "Tuned" carries two carriers and "Plain" none, so one tap covers the empty case and the
        // other opens the dialog.
        alAudio.add(song("Tuned", first, second));
        alAudio.add(song("Plain"));
        BaseActivity activity = openBase(FragmentSongList.class, alAudio);
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.songs_rv_list);

        // With no carriers the tap only shows the DataNotAvailable toast, which is checked before
        // any idle, so it is raised during the click itself.
        rv.getChildAt(1).findViewById(R.id.songs_iv_callertune).performClick();
        assertEquals(AppConstants.DataNotAvailable, ShadowToast.getTextOfLatestToast());

        rv.getChildAt(0).findViewById(R.id.songs_iv_callertune).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its tag, so it has to be shown under "CallertuneDialogFragment"
        // for this lookup to succeed.
        CallertuneDialogFragment dialog = (CallertuneDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CallertuneDialogFragment");
        assertEquals("Tuned", ((TextView) dialog.getView().findViewById(R.id.callertune_tv_title)).getText());
        dialog.getView().findViewById(R.id.callertune_ll_carrier).performClick();
        // The carrier row opens a PopupWindow listing one entry per carrier; the latest popup
        // recorded on the application's shadow is that list.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView lvCarriers = (ListView) popup.getContentView().findViewById(R.id.callertune_lv_dropdown);
        assertEquals(2, lvCarriers.getCount());
        // Position 1 selects the second carrier, so the label changes to "CarrierB" and that
        // carrier's number and code are used on activate.
        lvCarriers.performItemClick(null, 1, 1);
        assertEquals("CarrierB", ((TextView) dialog.getView().findViewById(R.id.callertune_tv_carrier)).getText());
        dialog.getView().findViewById(R.id.callertune_btn_activate).performClick();

        // Activate starts an ACTION_SENDTO intent addressed to the chosen carrier's number with
        // its code as the sms_body extra, here smsto:222 and "CT B2".
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:222", sms.getDataString());
        assertEquals("CT B2", sms.getStringExtra("sms_body"));
    }
}
