/*
 * Describes one audio item: an id, title, album, artist, category and two links labelled mid and
 * low, along with the caller tunes tied to it. Gson fills it from JSON by the keys in its
 * annotations, and Parcelable lets the whole item, list included, cross between Android
 * components.
 */
package com.brabelor.code.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AudioModelClass implements Parcelable {
	
	/**
	 * Its place among the members matters neither to Gson nor to the parcel, whose order is set
	 * only by readFromParcel and writeToParcel.
	 */
	@SerializedName("Id") int iId;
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

	@SerializedName("Title")
	String strTitle;
	@SerializedName("Album")
	String strAlbum;
	@SerializedName("Artist")
	String strArtist;
	@SerializedName("SLinkMid")
	String strMidLink;
	@SerializedName("SLinkLow")
	String strLowLink;
	/**
	 * Gson fills this list from JSON; it is parcelled too, so a copy rebuilt by CREATOR keeps it.
	 */
	@SerializedName("CallerTunes")
	ArrayList<CallerTuneModelClass>  alCallertuneList;
	@SerializedName("Category")
	String strCategory;
	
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

	public String getStrMidLink() {
		return strMidLink;
	}

	public void setStrMidLink(String strMidLink) {
		this.strMidLink = strMidLink;
	}

	public String getStrLowLink() {
		return strLowLink;
	}

	public void setStrLowLink(String strLowLink) {
		this.strLowLink = strLowLink;
	}

	public ArrayList<CallerTuneModelClass> getAlCallertuneList() {
		return alCallertuneList;
	}

	public void setAlCallertuneList(ArrayList<CallerTuneModelClass> alCallertuneList) {
		this.alCallertuneList = alCallertuneList;
	}

	public String getStrCategory() {
		return strCategory;
	}

	public void setStrCategory(String strCategory) {
		this.strCategory = strCategory;
	}

	public AudioModelClass(Parcel in){  
		  readFromParcel(in);  
		    }  

	/**
	 * Used by Gson and by callers building an item by hand; the caller tune list stays null until
	 * set.
	 */
	public AudioModelClass() {
	}

	/**
	 * Android looks up this public static CREATOR field when it rebuilds an AudioModelClass from a
	 * Parcel; newArray only sizes an empty array.
	 */
	public static final Creator CREATOR = new Creator() {  
	public AudioModelClass createFromParcel(Parcel in) {  
	    return new AudioModelClass(in);  
	        }  
	  
	public AudioModelClass[] newArray(int size) {  
	  
	    return new AudioModelClass[size];  
	            }
	};
	
	/**
	 * The reads are paired one to one with writeToParcel: one int, six strings, then the caller
	 * tune list. Any field added to both must take the same position in each.
	 */
	private void readFromParcel(Parcel in) {
		  iId=in.readInt();
		  strTitle=in.readString();
		  strAlbum=in.readString();
		  strArtist=in.readString();
		  strMidLink=in.readString();
		  strLowLink=in.readString();
		  strCategory=in.readString();
		  // A null list was written as a marker count and comes back null, while an empty list
		  // comes back as a new empty ArrayList; each element is rebuilt through
		  // CallerTuneModelClass.CREATOR.
		  alCallertuneList=in.createTypedArrayList(CallerTuneModelClass.CREATOR);
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// readFromParcel must consume exactly these values, in this order.
		dest.writeInt(iId);
		dest.writeString(strTitle);
		dest.writeString(strAlbum);
		dest.writeString(strArtist);
		dest.writeString(strMidLink);
		dest.writeString(strLowLink);
		dest.writeString(strCategory);
		// Writes the element count, then each caller tune, each preceded by a null marker, through
		// its own writeToParcel; a list of two tunes puts 2 ahead of two groups that each hold an
		// int, three strings and an int.
		dest.writeTypedList(alCallertuneList);
	}

}
