package com.brabelor.automation.entities.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of the catalogue's "Moreapps" list, shown in the base screen's More Apps row: the app's
 * title, its icon link and the link that opens it.
 */
public class MoreAppsCls implements Parcelable {

    @SerializedName("Title")
    String strTitle;
    @SerializedName("Tlink")
    String strTLink;
    @SerializedName("Link")
    String strLink;

    public String getStrTitle() {
        return strTitle;
    }

    public String getStrTLink() {
        return strTLink;
    }

    public String getStrLink() {
        return strLink;
    }

    public MoreAppsCls() {
    }

    public MoreAppsCls(Parcel in) {
        strTitle = in.readString();
        strTLink = in.readString();
        strLink = in.readString();
    }

    public static final Creator<MoreAppsCls> CREATOR = new Creator<MoreAppsCls>() {
        @Override
        public MoreAppsCls createFromParcel(Parcel in) {
            return new MoreAppsCls(in);
        }

        @Override
        public MoreAppsCls[] newArray(int size) {
            return new MoreAppsCls[size];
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
        dest.writeString(strTLink);
        dest.writeString(strLink);
    }
}
