package com.brabelor.automation.entities.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A caller tune of one song: the network provider's name and the SMS number and code that
 * activate it. Travels inside AudioCls through intents and fragment arguments.
 */
public class CallerTuneCls implements Parcelable {

    @SerializedName("Id")
    int iId;
    @SerializedName("NPname")
    String strNP_Name;
    @SerializedName("SmsNo")
    String strSmsNo;
    @SerializedName("SmsCode")
    String strSmsCode;
    /**
     * Numeric in the JSON, so it is kept as an int.
     */
    @SerializedName("isCalling")
    int iIsCalling;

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

    public int getiIsCalling() {
        return iIsCalling;
    }

    public void setiIsCalling(int iIsCalling) {
        this.iIsCalling = iIsCalling;
    }

    public CallerTuneCls() {
    }

    public CallerTuneCls(Parcel in) {
        iId = in.readInt();
        strNP_Name = in.readString();
        strSmsNo = in.readString();
        strSmsCode = in.readString();
        iIsCalling = in.readInt();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeInt(iId);
        dest.writeString(strNP_Name);
        dest.writeString(strSmsNo);
        dest.writeString(strSmsCode);
        dest.writeInt(iIsCalling);
    }
}
