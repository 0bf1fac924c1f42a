/*
 * Models one caller tune entry with an id, a name, an SMS number and code, and an isCalling
 * integer, all mapped by Gson from JSON keys. Instances travel as Parcelables, including inside
 * the typed list that AudioModelClass writes and rebuilds through this class's CREATOR, and they
 * also support Java serialization.
 */
package com.brabelor.code.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CallerTuneModelClass implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("Id")
    int iId;
    @SerializedName("NPname")
    String strNP_Name;
    @SerializedName("SmsNo")
    String strSmsNo;
    @SerializedName("SmsCode")
    String strSmsCode;
    /**
     * Held as an int exactly as the JSON key isCalling supplies it; no value is interpreted here.
     */
    @SerializedName("isCalling")
    int iIsCalling;

    public int getiIsCalling() {
        return iIsCalling;
    }

    public void setiIsCalling(int iIsCalling) {
        this.iIsCalling = iIsCalling;
    }

    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public String getStrNP_Name() {
        return strNP_Name;
    }

    public void setStrNP_Name(String strNP_Name) {
        this.strNP_Name = strNP_Name;
    }

    public String getStrSmsNo() {
        return strSmsNo;
    }

    public void setStrSmsNo(String strSmsNo) {
        this.strSmsNo = strSmsNo;
    }

    public String getStrSmsCode() {
        return strSmsCode;
    }

    public void setStrSmsCode(String strSmsCode) {
        this.strSmsCode = strSmsCode;
    }

    public CallerTuneModelClass() {
    }

    public CallerTuneModelClass(Parcel in) {
        readFromParcel(in);
    }

    /**
     * AudioModelClass passes this CREATOR to createTypedArrayList, so changing it changes how
     * every caller tune in an audio item is rebuilt.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public CallerTuneModelClass createFromParcel(Parcel in) {
            return new CallerTuneModelClass(in);
        }

        public CallerTuneModelClass[] newArray(int size) {

            return new CallerTuneModelClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel: int, three strings, int; keeping each read at the position of its
     * write is what lets every field come back unchanged.
     */
    private void readFromParcel(Parcel in) {
        iId = in.readInt();
        strNP_Name = in.readString();
        strSmsNo = in.readString();
        strSmsCode = in.readString();
        iIsCalling = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iId);
        dest.writeString(strNP_Name);
        dest.writeString(strSmsNo);
        dest.writeString(strSmsCode);
        dest.writeInt(iIsCalling);
    }
}
