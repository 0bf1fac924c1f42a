/*
 * Represents a category entry with an id, title, link, two integer type codes, a new marker string
 * and a category name, all filled by Gson from JSON keys. Android components exchange it as a
 * Parcelable, writing and reading the seven fields in one fixed order.
 */
package com.brabelor.code.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CategoryModelClass implements Parcelable {

	/**
	 * Capitalized like its JSON key, unlike the other fields.
	 */
	@SerializedName("Id")
	int Id;
	@SerializedName("Title")
	String title;
	@SerializedName("Tlink")
	String strTLink;
	@SerializedName("Type")
	int iType;
	@SerializedName("ListType")
	int iListType;
	@SerializedName("New")
	String strNew;
	
	@SerializedName("Category")
	String strCategory;
	
	public String getStrCategory() {
		return strCategory;
	}

	public void setStrCategory(String strCategory) {
		this.strCategory = strCategory;
	}

	public String getStrNew() {
		return strNew;
	}

	public void setStrNew(String strNew) {
		this.strNew = strNew;
	}

	public String getStrTLink() {
		return strTLink;
	}

	public void setStrTLink(String strTLink) {
		this.strTLink = strTLink;
	}

	public int getiListType() {
		return iListType;
	}

	public void setiListType(int iListType) {
		this.iListType = iListType;
	}

	public CategoryModelClass(Parcel in) {
		readFromParcel(in);
	}

	public CategoryModelClass() {

	}

	/** STATIC FIELD THAT CREATES OBJECTS FROM THE PARCEL  */
	public static final Creator CREATOR = new Creator() {
		public CategoryModelClass createFromParcel(Parcel in) {
			return new CategoryModelClass(in);
		}

		public CategoryModelClass[] newArray(int size) {

			return new CategoryModelClass[size];
		}
	};

	public int getId() {
		return Id;
	}

	/**
	 * Assignment works without this because the parameter is id and the field Id; renaming the
	 * parameter to Id would make it assign to itself.
	 */
	public void setId(int id) {
		Id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Same order as writeToParcel: int, two strings, two ints, two strings; iType and iListType
	 * sit side by side, so swapping that pair of reads would exchange them with no error.
	 */
	private void readFromParcel(Parcel in) {
		Id = in.readInt();
		title = in.readString();
		strTLink=in.readString();
		iType=in.readInt();
		iListType=in.readInt();
		strNew=in.readString();
		strCategory=in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(Id);
		dest.writeString(title);
		dest.writeString(strTLink);
		dest.writeInt(iType);
		dest.writeInt(iListType);
		dest.writeString(strNew);
		dest.writeString(strCategory);
	}

	public int getiType() {
		return iType;
	}

	public void setiType(int iType) {
		this.iType = iType;
	}

}
