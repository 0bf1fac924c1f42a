/*
 * Round-trips an AudioModelClass built by Gson from catalogue-style JSON through an Android
 * Parcel, and checks that the title, low link, category and nested caller-tune entry survive.
 */
package com.brabelor.code.entities;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioModelClassTest {

    /** A track parsed from the catalogue keeps its category and caller tunes through a Parcel. */
    @Test
    public void parcelledTrackKeepsCategoryAndCallerTunes() {
        // SlinkLow is read back below through getStrLowLink, and NPname through getStrNP_Name.
        AudioModelClass track = new Gson().fromJson("{\"Id\":4,\"Title\":\"One\",\"SLinkLow\":\"http://h/1.mp3\","
                + "\"Category\":\"Pop\",\"CallerTunes\":[{\"NPname\":\"Net\",\"SmsCode\":\"CT 12\"}]}", AudioModelClass.class);
        Parcel parcel = Parcel.obtain();
        track.writeToParcel(parcel, 0);
        // Rewinds the parcel; reading from the write position would find no data to build the copy
        // from.
        parcel.setDataPosition(0);
        AudioModelClass copy = (AudioModelClass) AudioModelClass.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("One", copy.getStrTitle());
        assertEquals("http://h/1.mp3", copy.getStrLowLink());
        assertEquals("Pop", copy.getStrCategory());
        assertEquals("Net", copy.getAlCallertuneList().get(0).getStrNP_Name());
        assertEquals("CT 12", copy.getAlCallertuneList().get(0).getStrSmsCode());
    }
}
