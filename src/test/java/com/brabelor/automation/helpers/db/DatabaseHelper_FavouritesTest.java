/*
 * Tests the favourites database against Robolectric's application context, covering adding,
 * listing, looking up and deleting songs. Entries are keyed by their song link. Adding a link that
 * is already stored replaces that row, and adding an empty link is refused.
 */
package com.brabelor.automation.helpers.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brabelor.automation.entities.network.AudioCls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelper_FavouritesTest {

    /**
     * Builds a song whose artist and thumbnail link come from its id, so that a field read back
     * shows which row it came from. For example, id 2 gives "Artist 2" and ".../2.png".
     */
    private static AudioCls song(int iId, String strTitle, String strLink) {
        AudioCls audioCls = new AudioCls();
        audioCls.setiId(iId);
        audioCls.setStrTitle(strTitle);
        audioCls.setStrArtist("Artist " + iId);
        audioCls.setStrSLink(strLink);
        audioCls.setStrTlink("http://127.0.0.1/" + iId + ".png");
        return audioCls;
    }

    @Test
    public void addGetAndDeleteByLink() {
        DatabaseHelper_Favourites db = new DatabaseHelper_Favourites(RuntimeEnvironment.getApplication());
        assertTrue(db.addSong(song(1, "Rock On", "http://127.0.0.1/1.mp3")));
        assertTrue(db.addSong(song(2, "Slow Love", "http://127.0.0.1/2.mp3")));
        // The same link again updates the stored row instead of adding a second one.
        assertTrue(db.addSong(song(1, "Rock On (Live)", "http://127.0.0.1/1.mp3")));
        // An empty link is refused with false and nothing is stored.
        assertFalse(db.addSong(song(3, "No link", "")));

        ArrayList<AudioCls> alSongs = db.getAllSongs();
        assertEquals(2, alSongs.size());
        // The replaced song stays first, ahead of song 2, which shows the update kept its place in
        // the listing.
        assertEquals(1, alSongs.get(0).getiId());
        assertEquals("Rock On (Live)", alSongs.get(0).getStrTitle());
        assertEquals("http://127.0.0.1/2.mp3", alSongs.get(1).getStrSLink());
        assertEquals("Artist 2", db.getSong("http://127.0.0.1/2.mp3").getStrArtist());
        assertEquals("http://127.0.0.1/2.png", db.getSong("http://127.0.0.1/2.mp3").getStrTlink());
        assertEquals("http://127.0.0.1/1.png", alSongs.get(0).getStrTlink());

        // The song passed here has an empty title, so the delete can only match on the link.
        assertTrue(db.deleteSong(song(1, "", "http://127.0.0.1/1.mp3")));
        assertNull(db.getSong("http://127.0.0.1/1.mp3"));
        // Only song 2 is left, so the count drops from 2 to 1.
        assertEquals(1, db.getSongsCount());
    }
}
