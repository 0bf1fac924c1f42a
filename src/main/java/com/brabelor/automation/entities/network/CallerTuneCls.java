package com.brabelor.automation.entities.network;

import android.os.Parcel;

import com.brabelor.code.entities.CallerTuneModelClass;

/**
 * A caller tune of one song, as the catalogue's CallerTuneModelClass holds it: the network
 * provider's name and the SMS number and code that activate it. Travels inside AudioCls through
 * intents and fragment arguments.
 */
public class CallerTuneCls extends CallerTuneModelClass {

    public CallerTuneCls() {
    }

    public CallerTuneCls(Parcel in) {
        super(in);
    }

    public static final Creator<CallerTuneCls> CREATOR = new Creator<CallerTuneCls>() {
        @Override
        public CallerTuneCls createFromParcel(Parcel in) {
            return new CallerTuneCls(in);
        }

        @Override
        public CallerTuneCls[] newArray(int size) {
            return new CallerTuneCls[size];
        }
    };
}
