/*
 * Holds five integer settings that Gson reads from the JSON keys HomeTitle, HomeList, SubList,
 * CatName and Logo, and that Parcelable lets Android pass between components. The fields are
 * package-private, so code in the same package can read them without the getters.
 */
package com.brabelor.code.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppSetting implements Parcelable {

	@SerializedName("HomeTitle")
	int iHomeTitle;
	@SerializedName("HomeList")
	int iHomeList;
	@SerializedName("SubList")
	int iSubList;
	@SerializedName("CatName")
	int iCatName;
	@SerializedName("Logo")
	int iLogo;

	public int getiHomeTitle() {
		return iHomeTitle;
	}

	public void setiHomeTitle(int iHomeTitle) {
		this.iHomeTitle = iHomeTitle;
	}

	public int getiSubList() {
		return iSubList;
	}

	public void setiSubList(int iSubList) {
		this.iSubList = iSubList;
	}

	public int getiLogo() {
		return iLogo;
	}

	public void setiLogo(int iLogo) {
		this.iLogo = iLogo;
	}

	public int getiCatName() {
		return iCatName;
	}

	public void setiCatName(int iCatName) {
		this.iCatName = iCatName;
	}

	public int getiHomeList() {
		return iHomeList;
	}

	public void setiHomeList(int iHomeList) {
		this.iHomeList = iHomeList;
	}

	public AppSetting(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Every setting starts at 0 until Gson or a setter fills it.
	 */
	public AppSetting() {

	}

	public static final Creator CREATOR = new Creator() {

		@Override
		public AppSetting createFromParcel(Parcel in) {
			return new AppSetting(in);
		}

		@Override
		public AppSetting[] newArray(int size) {
			return new AppSetting[size];
		}
	};

	/**
	 * Reads five ints in the order writeToParcel writes them, HomeList first and SubList last;
	 * since all of them are ints, reordering one side would silently swap settings rather than
	 * fail.
	 */
	private void readFromParcel(Parcel in) {
		iHomeList = in.readInt();
		iHomeTitle = in.readInt();
		iCatName = in.readInt();
		iLogo = in.readInt();
		iSubList = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iHomeList);
		dest.writeInt(iHomeTitle);
		dest.writeInt(iCatName);
		dest.writeInt(iLogo);
		dest.writeInt(iSubList);
	}

}
