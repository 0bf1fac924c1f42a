/*
 * Tests the paged and expandable song lists on the base screen. start installs the entities from
 * SplashActivity, puts a 23-song list at index 1 and opens BaseActivity on it through intent
 * extras; songs registers each link with the shadow media player so any row can be played. titles,
 * page and expRow lay the window out at 480x800 before reading rows, because a RecyclerView that
 * has not been laid out has no children to find. Playback is checked through the base screen's
 * title and the HIGHLIGHT text colour on the playing row.
 */
package com.brabelor.automation.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.R;
import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.adapters.SongRVListPagerAdapter;
import com.brabelor.automation.entities.classes.SongListPagerEnt;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.code.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The paged song list and the expandable song list, hosted by the base screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SongListsTest {
    /**
     * The text colour a row is expected to show while its song is the one playing.
     */
    static final int HIGHLIGHT = 0xFFE91E63;

    /** A base screen whose item 1 is a list of 23 songs shown by the given fragment. */
    public static BaseActivity start(Class<?> fragment) {
        Application app = RuntimeEnvironment.getApplication();
        new SplashActivity().setBaseAct(app);
        new SplashActivity().setSongListPagerFragment(app);
        HomeItemCls item = new HomeItemCls();
        item.setStrTitleText("Rock");
        item.setItemFragment(fragment);
        item.setAlAudio(songs(23));
        BaseActivity.alHomeItems = new ArrayList<HomeItemCls>();
        BaseActivity.alHomeItems.add(new HomeItemCls());
        BaseActivity.alHomeItems.add(item);
        // mediaPlayer is static on BaseActivity, so a song started by an earlier test would
        // otherwise still be loaded.
        BaseActivity.mediaPlayer = null;
        Intent intent = new Intent(app, BaseActivity.class);
        // FIRST_FRAGMENT_INDEX opens the screen directly on item 1, with LIST_ARTIST_ID set to 0.
        intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 1);
        intent.putExtra("LIST_ARTIST_ID", 0);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        idle(0);
        return activity;
    }

    static ArrayList<AudioCls> songs(int iCount) {
        ArrayList<AudioCls> alSongs = new ArrayList<AudioCls>();
        for (int i = 1; i <= iCount; i++) {
            AudioCls audioCls = new AudioCls();
            audioCls.setStrTitle("Song " + i);
            audioCls.setStrSLink("http://127.0.0.1:9/" + i + ".mp3");
            // Every link gets 180000 ms of media info so the shadow player can prepare any of the
            // 23 songs.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioCls.getStrSLink()),
                    new ShadowMediaPlayer.MediaInfo(180000, 0));
            alSongs.add(audioCls);
        }
        return alSongs;
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lays the screen out and returns the title views of a list's rows, in order. */
    static ArrayList<TextView> titles(BaseActivity activity, RecyclerView rv, int idTitle) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ArrayList<TextView> alTitles = new ArrayList<TextView>();
        // The children are the rows currently laid out, in screen order, so index 0 is the first
        // visible row rather than adapter position 0.
        for (int i = 0; i < rv.getChildCount(); i++) {
            alTitles.add((TextView) rv.getChildAt(i).findViewById(idTitle));
        }
        return alTitles;
    }

    public static ArrayList<TextView> page(BaseActivity activity, int iPage) {
        ViewPager vp = (ViewPager) activity.findViewById(R.id.pager_vp_songs);
        // Pages are found by their tag, which is the page index; the page has to exist in the
        // pager at that moment, otherwise findViewWithTag returns null.
        return titles(activity, (RecyclerView) vp.findViewWithTag(iPage).findViewById(R.id.pager_rv_songs), R.id.pager_tv_title);
    }

    static View expRow(BaseActivity activity, int iPosition) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.exp_rv_songs);
        titles(activity, rv, R.id.exp_tv_title);
        // The position is an adapter position and has to be among the rows the layout just bound,
        // which is why the test scrolls before asking for row 15.
        return rv.findViewHolderForAdapterPosition(iPosition).itemView;
    }

    @Before
    public void setUp() {
        // lastExpandPosition is static, so it is reset to -1 before each test to keep an expanded
        // row from carrying over.
        SongExpListFragment.lastExpandPosition = -1;
    }

    @Test
    public void pagesSplitSongsBySingleListSize() {
        SongListPagerEnt ent = new SongListPagerEnt();
        // With 10 songs a page, 23 songs fill pages of 10, 10 and 3, so page 1 starts at "Song 11"
        // and page 2 holds 3; 20 songs make exactly 2 pages and 5 make 1.
        ent.single_list_size = 10;
        SongRVListPagerAdapter adapter = new SongRVListPagerAdapter(null, songs(23), ent);
        assertEquals(3, adapter.getCount());
        assertEquals("Song 11", adapter.getItemAudioList(1).get(0).getStrTitle());
        assertEquals(3, adapter.getItemAudioList(2).size());
        assertEquals(2, new SongRVListPagerAdapter(null, songs(20), ent).getCount());
        assertEquals(1, new SongRVListPagerAdapter(null, songs(5), ent).getCount());
    }

    @Test
    public void pagerArrowsIndicatorPlayAndHighlightOnItsPage() {
        BaseActivity activity = start(SongListPagerFragment.class);
        TextView tvIndicator = (TextView) activity.findViewById(R.id.pager_tv_page_indicator);
        assertEquals("1/3", tvIndicator.getText().toString());
        // The left arrow is hidden on the first page, and after two right taps the right arrow is
        // hidden on the last page.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pager_iv_left).getVisibility());
        activity.findViewById(R.id.pager_iv_right).performClick();
        activity.findViewById(R.id.pager_iv_right).performClick();
        assertEquals("3/3", tvIndicator.getText().toString());
        assertEquals(3, page(activity, 2).size());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pager_iv_right).getVisibility());
        activity.findViewById(R.id.pager_iv_left).performClick();
        assertEquals("2/3", tvIndicator.getText().toString());

        // The 12th song plays from its row and is highlighted there
        ((View) page(activity, 1).get(1).getParent().getParent()).performClick();
        // A second of looper time lets the player prepare and the screen update before the title
        // is read.
        idle(1000);
        assertEquals("Song 12", activity.tvSongTitle.getText().toString());
        assertEquals(HIGHLIGHT, page(activity, 1).get(1).getCurrentTextColor());

        // Page 1 is made again on the way back from page 3; the next song is highlighted on page 2
        activity.findViewById(R.id.pager_iv_right).performClick();
        activity.findViewById(R.id.pager_iv_left).performClick();
        // The next button moves playback to "Song 13", the third row of that page.
        activity.findViewById(R.id.base_iv_next).performClick();
        idle(1000);
        assertEquals(HIGHLIGHT, page(activity, 1).get(2).getCurrentTextColor());
        assertTrue(HIGHLIGHT != page(activity, 1).get(1).getCurrentTextColor());
    }

    @Test
    public void expandableListPlaysARowAndMovesTheHighlightAfterScrolling() {
        BaseActivity activity = start(SongExpListFragment.class);
        expRow(activity, 2).performClick();
        idle(0);
        // The first click expands row 2, and its play control is reached inside the expanded
        // child, which stays visible after playback starts.
        expRow(activity, 2).findViewById(R.id.exp_tv_play).performClick();
        idle(1000);
        assertEquals(View.VISIBLE, expRow(activity, 2).findViewById(R.id.exp_ll_child).getVisibility());
        assertEquals("Song 3", activity.tvSongTitle.getText().toString());
        assertEquals(HIGHLIGHT, ((TextView) expRow(activity, 2).findViewById(R.id.exp_tv_title)).getCurrentTextColor());

        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.exp_rv_songs);
        // Scrolling to the end brings position 15 into the laid-out rows, so expRow can find it
        // while row 2 is no longer bound.
        rv.scrollToPosition(22);
        expRow(activity, 15).performClick();
        idle(0);
        expRow(activity, 15).findViewById(R.id.exp_tv_play).performClick();
        // Before the new song is prepared, the old highlight is taken off its own row (out of
        // sight now), and no row on screen is bound to that song
        for (TextView tvTitle : titles(activity, rv, R.id.exp_tv_title)) {
            // contentEquals compares the title's CharSequence directly, without converting it to a
            // String.
            assertFalse("Song 3".contentEquals(tvTitle.getText()));
        }
        idle(1000);
        assertEquals(HIGHLIGHT, ((TextView) expRow(activity, 15).findViewById(R.id.exp_tv_title)).getCurrentTextColor());
    }
}
