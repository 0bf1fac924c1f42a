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
    String strImageLink;
    @SerializedName("Link")
    String strAppLink;

    public String getStrTitle() {
        return strTitle;
    }

    public String getStrImageLink() {
        return strImageLink;
    }

    public String getStrAppLink() {
        return strAppLink;
    }

    public MoreAppsCls() {
    }

    public MoreAppsCls(Parcel in) {
        strTitle = in.readString();
        strImageLink = in.readString();
        strAppLink = in.readString();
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
        dest.writeString(strImageLink);
        dest.writeString(strAppLink);
    }
}
