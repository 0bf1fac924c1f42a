/*
 * Wraps the android version details under the JSON key android, so Gson can map a response whose
 * android object holds the threshold and current values. It parcels the nested object as a whole.
 */
package com.brabelor.code.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionCls implements Parcelable, Serializable {
    @SerializedName("android")
    AndroidVersionCls androidVersionCls;

    public VersionCls() {
    }

    /**
     * The class loader lets readParcelable find AndroidVersionCls.CREATOR; a null written by
     * writeParcelable comes back as null.
     */
    protected VersionCls(Parcel in) {
        androidVersionCls = in.readParcelable(AndroidVersionCls.class.getClassLoader());
    }

    public static final Creator<VersionCls> CREATOR = new Creator<VersionCls>() {
        @Override
        public VersionCls createFromParcel(Parcel in) {
            return new VersionCls(in);
        }

        @Override
        public VersionCls[] newArray(int size) {
            return new VersionCls[size];
        }
    };

    public AndroidVersionCls getAndroidVersionCls() {
        return androidVersionCls;
    }

    public void setAndroidVersionCls(AndroidVersionCls androidVersionCls) {
        this.androidVersionCls = androidVersionCls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the class name ahead of the contents, which the read side uses to pick the
        // CREATOR.
        dest.writeParcelable(androidVersionCls, flags);
    }
}
