package com.brabelor.automation.entities.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A video of the catalogue's "Videos" list: title, thumbnail link, video link (or YouTube id when
 * isYoutube is 1) and category.
 */
public class VideoCls implements Parcelable {

    @SerializedName("Title")
    String strTitle;
    @SerializedName("Tlink")
    String strTlink;
    @SerializedName("Vlink")
    String strVLink;
    /**
     * 1 when strVLink is a YouTube video id, 0 for a stream or file link.
     */
    @SerializedName("IsYoutube")
    int isYoutube;
    @SerializedName("Category")
    String strCategory;

    public String getStrTitle() {
        return strTitle;
    }

    public String getStrTlink() {
        return strTlink;
    }

    public String getStrVLink() {
        return strVLink;
    }

    public int getIsYoutube() {
        return isYoutube;
    }

    public String getStrCategory() {
        return strCategory;
    }

    public VideoCls() {
    }

    public VideoCls(Parcel in) {
        strTitle = in.readString();
        strTlink = in.readString();
        strVLink = in.readString();
        isYoutube = in.readInt();
        strCategory = in.readString();
    }

    public static final Creator<VideoCls> CREATOR = new Creator<VideoCls>() {
        @Override
        public VideoCls createFromParcel(Parcel in) {
            return new VideoCls(in);
        }

        @Override
        public VideoCls[] newArray(int size) {
            return new VideoCls[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(strTitle);
        dest.writeString(strTlink);
        dest.writeString(strVLink);
        dest.writeInt(isYoutube);
        dest.writeString(strCategory);
    }
}
