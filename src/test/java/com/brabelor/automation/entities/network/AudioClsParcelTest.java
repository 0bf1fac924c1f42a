/*
 * Writes a list of two songs, one carrying a caller tune and one with none, into a Bundle,
 * flattens the Bundle into a Parcel and reads it back. The copy must keep every field set here,
 * including the nested caller tune's fields and a null tune list.
 */
package com.brabelor.automation.entities.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AudioClsParcelTest {

    /** Songs travel as a parcelled list in intents and arguments; caller tunes must come along. */
    @Test
    public void songListSurvivesAParcelWithItsCallerTunes() {
        CallerTuneCls tune = new CallerTuneCls();
        tune.setStrNP_Name("Net");
        tune.setStrSmsNo("56789");
        tune.setStrSmsCode("CT 12");
        tune.setiIsCalling(1);
        ArrayList<CallerTuneCls> alTunes = new ArrayList<>();
        alTunes.add(tune);
        ArrayList<AudioCls> alAudio = new ArrayList<>();
        alAudio.add(song(1, "One", alTunes));
        alAudio.add(song(2, "Two", null));

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("com.brabelor.musiclib.SONG_LIST", alAudio);
        // The Parcel is rewound to position 0 before reading, and the song class's loader is
        // passed so the Bundle can rebuild these Parcelable types.
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle copy = parcel.readBundle(AudioCls.class.getClassLoader());
        parcel.recycle();
        ArrayList<AudioCls> alCopy = copy.getParcelableArrayList("com.brabelor.musiclib.SONG_LIST");

        assertEquals(2, alCopy.size());
        assertEquals("One", alCopy.get(0).getStrTitle());
        assertEquals("http://h/One.mp3", alCopy.get(0).getStrSLink());
        CallerTuneCls tuneCopy = alCopy.get(0).getAlCallerTuneCls().get(0);
        assertEquals("Net", tuneCopy.getStrNP_Name());
        assertEquals("56789", tuneCopy.getStrSmsNo());
        assertEquals("CT 12", tuneCopy.getStrSmsCode());
        assertEquals(1, tuneCopy.getiIsCalling());
        assertEquals(2, alCopy.get(1).getiId());
        assertEquals("Pop", alCopy.get(1).getStrCategory());
        assertEquals("3:10", alCopy.get(1).getStrDura());
        // A song parcelled with a null tune list must come back null, not as an empty list.
        assertNull(alCopy.get(1).getAlCallerTuneCls());
    }

    private static AudioCls song(int iId, String strTitle, ArrayList<CallerTuneCls> alTunes) {
        AudioCls audioCls = new AudioCls();
        audioCls.setiId(iId);
        audioCls.setStrTitle(strTitle);
        audioCls.setStrSLink("http://h/" + strTitle + ".mp3");
        audioCls.setStrDura("3:10");
        audioCls.setStrCategory("Pop");
        audioCls.setAlCallerTuneCls(alTunes);
        return audioCls;
    }
}
