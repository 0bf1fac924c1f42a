/*
 * Holds a wallpaper's thumbnail link, full image link and category, filled by Gson from the
 * catalogue's JSON keys. It travels as a Parcelable: writeToParcel and the Parcel constructor
 * handle the three strings in one fixed order.
 */
package com.brabelor.automation.entities.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A wallpaper of the catalogue's "Wallpapers" list: thumbnail link, full image link and category.
 */
public class WallpapersCls implements Parcelable {

    /**
     * Gson fills these fields from the JSON keys named in the annotations, not from the Java field
     * names.
     */
    @SerializedName("Tlink")
    String strTLink;
    @SerializedName("Wlink")
    String strWLink;
    @SerializedName("Category")
    String strCategory;

    public String getStrTLink() {
        return strTLink;
    }

    public void setStrTLink(String strTLink) {
        this.strTLink = strTLink;
    }

    public String getStrWLink() {
        return strWLink;
    }

    public void setStrWLink(String strWLink) {
        this.strWLink = strWLink;
    }

    public String getStrCategory() {
        return strCategory;
    }

    public WallpapersCls() {
    }

    /**
     * Reads in the write order of writeToParcel; a field added to only one side misreads every
     * field after it.
     */
    public WallpapersCls(Parcel in) {
        strTLink = in.readString();
        strWLink = in.readString();
        strCategory = in.readString();
    }

    public static final Creator<WallpapersCls> CREATOR = new Creator<WallpapersCls>() {
        @Override
        public WallpapersCls createFromParcel(Parcel in) {
            return new WallpapersCls(in);
        }

        @Override
        public WallpapersCls[] newArray(int size) {
            return new WallpapersCls[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(strTLink);
        dest.writeString(strWLink);
        dest.writeString(strCategory);
    }
}
