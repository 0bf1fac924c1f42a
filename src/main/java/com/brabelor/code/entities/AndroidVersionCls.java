/*
 * Carries a pair of version numbers, a threshold and a current value, each with a display name, as
 * Gson parses them from the JSON keys threshold, thresholdname, current and currentname. The same
 * object moves between Android components as a Parcel, where VersionCls nests it under its android
 * key, and it can also go through Java serialization.
 */
package com.brabelor.code.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AndroidVersionCls implements Parcelable, Serializable {
    /**
     * A fixed value keeps earlier serialized copies loadable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("threshold")
    private int iThreshold;
    @SerializedName("thresholdname")
    private String strThresholdName;
    @SerializedName("current")
    private int iCurrent;
    @SerializedName("currentname")
    private String strCurrentName;

    /**
     * Reads in the order writeToParcel wrote: int, string, int, string; a changed order would put
     * values into the wrong fields.
     */
    protected AndroidVersionCls(Parcel in) {
        iThreshold = in.readInt();
        strThresholdName = in.readString();
        iCurrent = in.readInt();
        strCurrentName = in.readString();
    }

    public static final Creator<AndroidVersionCls> CREATOR = new Creator<AndroidVersionCls>() {
        @Override
        public AndroidVersionCls createFromParcel(Parcel in) {
            return new AndroidVersionCls(in);
        }

        @Override
        public AndroidVersionCls[] newArray(int size) {
            return new AndroidVersionCls[size];
        }
    };

    public int getiThreshold() {
        return iThreshold;
    }

    public void setiThreshold(int iThreshold) {
        this.iThreshold = iThreshold;
    }

    public String getStrThresholdName() {
        return strThresholdName;
    }

    public void setStrThresholdName(String strThresholdName) {
        this.strThresholdName = strThresholdName;
    }

    public int getiCurrent() {
        return iCurrent;
    }

    public void setiCurrent(int iCurrent) {
        this.iCurrent = iCurrent;
    }

    public String getStrCurrentName() {
        return strCurrentName;
    }

    public void setStrCurrentName(String strCurrentName) {
        this.strCurrentName = strCurrentName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Either name string may be null; writeString records that, and readString gives null back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iThreshold);
        dest.writeString(strThresholdName);
        dest.writeInt(iCurrent);
        dest.writeString(strCurrentName);
    }
}
