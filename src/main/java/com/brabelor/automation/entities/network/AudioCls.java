/*
 * Carries one song between screens as a Parcelable. It holds nine scalar fields and a list of
 * CallerTuneCls. writeToParcel writes the fields in one fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR is the hook Android uses to rebuild an AudioCls from
 * a Parcel. In FavouriteListFragment, strSLink is both the URL handed to the player and the key
 * for download status and progress.
 */
package com.brabelor.automation.entities.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A song as the app plays, downloads and saves it: its metadata, the stream link (strSLink, also
 * the key of downloads and favourites), the thumbnail link, its category and its caller tunes.
 * The caller tunes are written into the Parcel too, so they survive intents and arguments.
 */
public class AudioCls implements Parcelable {

    int iId;
    String strTitle;
    String strAlbum;
    String strArtist;
    String strComposer;
    /**
     * FavouriteListFragment gives this link to the player as the song URL and matches download
     * callbacks to rows by comparing it case-insensitively.
     */
    String strSLink;
    String strTlink;
    String strDura;
    String strCategory;
    ArrayList<CallerTuneCls> alCallerTuneCls;

    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public String getStrAlbum() {
        return strAlbum;
    }

    public void setStrAlbum(String strAlbum) {
        this.strAlbum = strAlbum;
    }

    public String getStrArtist() {
        return strArtist;
    }

    public void setStrArtist(String strArtist) {
        this.strArtist = strArtist;
    }

    public String getStrComposer() {
        return strComposer;
    }

    public void setStrComposer(String strComposer) {
        this.strComposer = strComposer;
    }

    public String getStrSLink() {
        return strSLink;
    }

    public void setStrSLink(String strSLink) {
        this.strSLink = strSLink;
    }

    public String getStrTlink() {
        return strTlink;
    }

    public void setStrTlink(String strTlink) {
        this.strTlink = strTlink;
    }

    public String getStrDura() {
        return strDura;
    }

    public void setStrDura(String strDura) {
        this.strDura = strDura;
    }

    public String getStrCategory() {
        return strCategory;
    }

    public void setStrCategory(String strCategory) {
        this.strCategory = strCategory;
    }

    public ArrayList<CallerTuneCls> getAlCallerTuneCls() {
        return alCallerTuneCls;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * object.
     */
    public void setAlCallerTuneCls(ArrayList<CallerTuneCls> alCallerTuneCls) {
        this.alCallerTuneCls = alCallerTuneCls;
    }

    public AudioCls() {
    }

    /**
     * Each read must match its write in writeToParcel position for position; adding a field to one
     * side only shifts every later field by one.
     */
    public AudioCls(Parcel in) {
        iId = in.readInt();
        strTitle = in.readString();
        strAlbum = in.readString();
        strArtist = in.readString();
        strComposer = in.readString();
        strSLink = in.readString();
        strTlink = in.readString();
        strDura = in.readString();
        strCategory = in.readString();
        // A null list was written as -1 and comes back null.
        alCallerTuneCls = in.createTypedArrayList(CallerTuneCls.CREATOR);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unmarshalling, for
     * example in getParcelableArrayList.
     */
    public static final Creator<AudioCls> CREATOR = new Creator<AudioCls>() {
        @Override
        public AudioCls createFromParcel(Parcel in) {
            return new AudioCls(in);
        }

        @Override
        public AudioCls[] newArray(int size) {
            return new AudioCls[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeInt(iId);
        dest.writeString(strTitle);
        dest.writeString(strAlbum);
        dest.writeString(strArtist);
        dest.writeString(strComposer);
        dest.writeString(strSLink);
        dest.writeString(strTlink);
        dest.writeString(strDura);
        dest.writeString(strCategory);
        // Read back with CallerTuneCls.CREATOR, so the elements come back as CallerTuneCls
        // whatever subclass was written.
        dest.writeTypedList(alCallerTuneCls);
    }
}
