/*
 * Robolectric tests for song search and the full player, both opened for a result from the base
 * screen; start, page and idle are helpers imported from SongListsTest, and the base screen is
 * started with SongListPagerFragment. Each test captures the intent the base screen started,
 * builds SearchActivity or PlayerActivity from it, then hands that activity's result code and
 * intent back to the base screen through receiveResult. Assertions then check the base screen's
 * player, title and row colours, so the order is always: start base, open child, act in child,
 * deliver result, run the looper.
 */
package com.brabelor.automation.activities;

import static com.brabelor.automation.fragments.SongListsTest.idle;
import static com.brabelor.automation.fragments.SongListsTest.page;
import static com.brabelor.automation.fragments.SongListsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.R;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.fragments.SongListPagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Song search and the full player, both opened from the base screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPlayerTest {

    private static SearchActivity search(ShadowActivity.IntentForResult request, String strText) {
        // Builds the search screen from the captured request, types the query and taps go; the
        // same request can serve several searches.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, request.intent).setup().get();
        ((EditText) activity.findViewById(R.id.search_et_text)).setText(strText);
        activity.findViewById(R.id.search_iv_go).performClick();
        return activity;
    }

    @Test
    public void searchFromThePagerShowsMatchesColouredAndPlaysThePickedOne() {
        BaseActivity base = start(SongListPagerFragment.class);
        ArrayList<AudioCls> alSongs = BaseActivity.alHomeItems.get(1).getAlAudio();
        // Retitling gives three titles that contain "lo" in any case, at list indices 2, 14 and
        // 20; Blue Moon does not match, so the toast counts 3 and the match is case-insensitive.
        alSongs.get(2).setStrTitle("Slow Love");
        alSongs.get(14).setStrTitle("Hello Again");
        alSongs.get(20).setStrTitle("LONELY Road");
        alSongs.get(21).setStrTitle("Blue Moon");

        base.findViewById(R.id.pager_iv_search).performClick();
        ShadowActivity.IntentForResult request = shadowOf(base).getNextStartedActivityForResult();
        SearchActivity activity = search(request, "lo");
        assertEquals("3 search results", ShadowToast.getTextOfLatestToast());
        ListView lvSongs = (ListView) activity.findViewById(R.id.search_lv_songs);
        lvSongs.measure(0, 0);
        lvSongs.layout(0, 0, 480, 800);
        // Results keep list order, so position 1 is the second match, Hello Again from index 14.
        Spanned title = (Spanned) ((TextView) lvSongs.getChildAt(1)).getText();
        assertEquals("Hello Again", title.toString());
        // The span colours exactly the matched text "lo" in opaque red, 0xFFFF0000.
        ForegroundColorSpan span = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals("lo", title.subSequence(title.getSpanStart(span), title.getSpanEnd(span)).toString());
        assertEquals(0xFFFF0000, span.getForegroundColor());

        // The second result goes back as result code 1 with the filtered list; the pager plays it
        lvSongs.performItemClick(lvSongs.getChildAt(1), 1, 0);
        assertTrue(activity.isFinishing());
        // The search screen's result code and intent are passed back by hand; the base screen then
        // plays the song that was picked.
        shadowOf(base).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        idle(1000);
        assertTrue(BaseActivity.mediaPlayer.isPlaying());
        assertEquals("Hello Again", base.tvSongTitle.getText().toString());
        // Item 4 of page 1 is the row of Hello Again, list index 14; its title is now tinted
        // 0xFFE91E63 as the song playing.
        assertEquals(0xFFE91E63, page(base, 1).get(4).getCurrentTextColor());

        // The same request is reused; a query that matches nothing still shows a toast, with a
        // count of 0.
        search(request, "xyz");
        assertEquals("0 search results", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullPlayerShowsTheSongAndItsButtonsActOnTheBaseScreensPlayer() {
        BaseActivity base = start(SongListPagerFragment.class);
        ((View) page(base, 0).get(0).getParent().getParent()).performClick();
        idle(5000);

        base.tvSongTitle.performClick();
        ShadowActivity.IntentForResult request = shadowOf(base).getNextStartedActivityForResult();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, request.intent).setup().get();
        idle(1000);
        assertEquals("Song 1", ((TextView) player.findViewById(R.id.player_tv_title)).getText().toString());
        // Five seconds on the base screen plus one in the player give 6000 ms of playback, shown
        // as "0:06".
        assertEquals("0:06", ((TextView) player.findViewById(R.id.player_tv_current_time)).getText().toString());
        assertEquals("3:00", ((TextView) player.findViewById(R.id.player_tv_total_time)).getText().toString());

        player.findViewById(R.id.player_iv_next).performClick();
        assertEquals(103, shadowOf(player).getResultCode());
        assertTrue(player.isFinishing());
        // 103 is the code the player's next button sets; delivering it moves the base screen on to
        // Song 2.
        shadowOf(base).receiveResult(request.intent, 103, null);
        idle(1000);
        assertEquals("Song 2", base.tvSongTitle.getText().toString());

        player = Robolectric.buildActivity(PlayerActivity.class, request.intent).setup().get();
        player.findViewById(R.id.player_iv_play_pause).performClick();
        shadowOf(base).receiveResult(request.intent, shadowOf(player).getResultCode(), null);
        assertFalse(BaseActivity.mediaPlayer.isPlaying());

        // REPEAT_IMAGE, read from the intent before the repeat tap, is compared with the one in
        // the next intent the base screen sends after the result.
        int iRepeatImage = request.intent.getIntExtra("REPEAT_IMAGE", 0);
        player = Robolectric.buildActivity(PlayerActivity.class, request.intent).setup().get();
        player.findViewById(R.id.player_iv_repeat).performClick();
        shadowOf(base).receiveResult(request.intent, shadowOf(player).getResultCode(), null);
        base.tvSongTitle.performClick();
        assertTrue(iRepeatImage != shadowOf(base).getNextStartedActivityForResult().intent.getIntExtra("REPEAT_IMAGE", 0));
    }

    private static int icon(PlayerActivity player) {
        // Reads which drawable resource the full player's play/pause icon was created from.
        return shadowOf(((ImageView) player.findViewById(R.id.player_iv_play_pause)).getDrawable()).getCreatedFromResId();
    }

    /** The full player's icon follows the song, and its clock stops when the screen goes without Back. */
    @Test
    public void fullPlayerIconFollowsTheSongAndItsClockGoesWithTheScreen() {
        BaseActivity base = start(SongListPagerFragment.class);
        ((View) page(base, 0).get(0).getParent().getParent()).performClick();
        idle(1000);
        base.tvSongTitle.performClick();
        Intent intent = shadowOf(base).getNextStartedActivityForResult().intent;
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        idle(1000);
        assertEquals(R.drawable.ic_player_pause, icon(controller.get()));
        // Pausing from the base screen while the player is open switches the player's icon to play
        // within a second of looper time.
        base.ivPlayPause.performClick();
        idle(1000);
        assertEquals(R.drawable.ic_player_play, icon(controller.get()));

        base.ivPlayPause.performClick();
        TextView tvTime = (TextView) controller.get().findViewById(R.id.player_tv_current_time);
        // Taking the player through pause, stop and destroy, not Back, must stop its clock, so the
        // time label is unchanged three seconds later.
        controller.pause().stop().destroy();
        String strTime = tvTime.getText().toString();
        idle(3000);
        assertEquals(strTime, tvTime.getText().toString());
    }

    /** With no ad to be had, the native ad's loader goes: after both ad types fail, or at once offline. */
    @Test
    public void fullPlayerAdLoaderGoesWhenNoAdComes() {
        BaseActivity base = start(SongListPagerFragment.class);
        Intent intent = new Intent(base, PlayerActivity.class).putExtra("SONG_TITLE", "Song 1");
        // The loader is visible at first and gone after three seconds once no ad arrives.
        View pbLoader = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get().findViewById(R.id.player_pb_loader);
        assertEquals(View.VISIBLE, pbLoader.getVisibility());
        idle(3000);
        assertEquals(View.GONE, pbLoader.getVisibility());

        // Clearing the active network makes the device look offline, so a new player hides the
        // loader at once, without waiting.
        shadowOf((ConnectivityManager) base.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pbLoader = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get().findViewById(R.id.player_pb_loader);
        assertEquals(View.GONE, pbLoader.getVisibility());
    }
}
