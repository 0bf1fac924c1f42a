/*
 * Gson binding target for one server response. Each field's @SerializedName gives the JSON key it
 * is filled from, and the getters and setters pass the parsed lists and settings on to other code.
 * A key missing from the JSON leaves its field at Java's default: lists and objects stay null and
 * AppType stays 0, so check before iterating. An empty JSON array gives an empty list rather than
 * null.
 */
package com.brabelor.code.parser;

import com.google.gson.annotations.SerializedName;
import com.brabelor.automation.entities.network.MoreAppsCls;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.code.entities.AdCls;
import com.brabelor.code.entities.AndroidVersionCls;
import com.brabelor.code.entities.AppSetting;
import com.brabelor.code.entities.AudioModelClass;
import com.brabelor.code.entities.CategoryModelClass;
import com.brabelor.code.entities.UpdateMessage;
import com.brabelor.code.entities.version_Entity;

import java.util.ArrayList;

public class AudioContainer {

	/**
	 * Categories and sub-categories share the CategoryModelClass type, so the two lists differ
	 * only in the key they were read from.
	 */
	@SerializedName("Category")
	ArrayList<CategoryModelClass> alCategories;

	@SerializedName("SubCategory")
	ArrayList<CategoryModelClass> alSubCategories;

	@SerializedName("Moreapps")
	ArrayList<MoreAppsCls> alMoreApps;

	/**
	 * Parsed as AudioModelClass, which is not the AudioCls element type of DataContainer's audio
	 * list, so this list cannot be passed straight to DataContainer.setAlAudioLib.
	 */
	@SerializedName("Audio")
	ArrayList<AudioModelClass> alAudio;

	@SerializedName("Videos")
	ArrayList<VideoCls> alVideo;

	@SerializedName("Wallpapers")
	ArrayList<WallpapersCls> alWallpapers;

	/**
	 * Version data arrives as a list, while the "android" key below holds a single object.
	 */
	@SerializedName("Version")
	ArrayList<version_Entity> alVersionEntity;

	@SerializedName("android")
	AndroidVersionCls androidVersionCls;

	/**
	 * Every ad slot uses the AdCls type, and only the JSON key tells banner, interstitial, native,
	 * list-native, app id and campaign apart. If the server renames a key, the matching field
	 * stays null without any error.
	 */
	@SerializedName("AdmobBanner")
	AdCls admobBanner;

	@SerializedName("AdmobInterstitial")
	AdCls adMobInterstitial;

	@SerializedName("AdMobNativeLarge")
	AdCls admobNative;

	@SerializedName("UpdateMessage")
	UpdateMessage updateMessage;

	/**
	 * The app id is read into an AdCls object as well, not into a plain string.
	 */
	@SerializedName("AdMobAppId")
	AdCls admobApp;
	
	@SerializedName("AppSetting")
	AppSetting appSetting;

	@SerializedName("AdMobNativeList")
	AdCls adMobListNative;

	/**
	 * The "AppType" value is stored here. A missing key leaves 0, and a value that is not a number
	 * makes Gson throw during parsing.
	 */
	@SerializedName("AppType")
	int iAppCategory;
	
	@SerializedName("CampaignAd")
	AdCls campaignAd; 

	/**
	 * The raw string from the response; nothing here parses or checks it as a URL.
	 */
	@SerializedName("PrivacyUrl")
	String strPrivacyUrl;

	public AppSetting getAppSetting() {
		return appSetting;
	}

	public void setAppSetting(AppSetting appSetting) {
		this.appSetting = appSetting;
	}

	/**
	 * The accessor names keep the field's i prefix, so the bean property is iAppCategory, not
	 * AppType.
	 */
	public int getiAppCategory() {
		return iAppCategory;
	}

	public void setiAppCategory(int iAppCategory) {
		this.iAppCategory = iAppCategory;
	}

	public String getStrPrivacyUrl() {
		return strPrivacyUrl;
	}

	public void setStrPrivacyUrl(String strPrivacyUrl) {
		this.strPrivacyUrl = strPrivacyUrl;
	}

	public AdCls getAdmobBanner() {
		return admobBanner;
	}

	public void setAdmobBanner(AdCls admobBanner) {
		this.admobBanner = admobBanner;
	}

	public AdCls getAdMobInterstitial() {
		return adMobInterstitial;
	}

	public void setAdMobInterstitial(AdCls adMobInterstitial) {
		this.adMobInterstitial = adMobInterstitial;
	}

	public AdCls getAdmobNative() {
		return admobNative;
	}

	public void setAdmobNative(AdCls admobNative) {
		this.admobNative = admobNative;
	}

	public AndroidVersionCls getAndroidVersionCls() {
		return androidVersionCls;
	}

	public void setAndroidVersionCls(AndroidVersionCls androidVersionCls) {
		this.androidVersionCls = androidVersionCls;
	}

	public ArrayList<MoreAppsCls> getAlMoreApps() {
		return alMoreApps;
	}

	public void setAlMoreApps(ArrayList<MoreAppsCls> alMoreApps) {
		this.alMoreApps = alMoreApps;
	}

	public ArrayList<version_Entity> getAlVersionEntity() {
		return alVersionEntity;
	}

	public void setAlVersionEntity(ArrayList<version_Entity> alVersionEntity) {
		this.alVersionEntity = alVersionEntity;
	}

	/**
	 * Like every list getter here, this returns the stored list itself, so changes made through it
	 * also show up in this container.
	 */
	public ArrayList<AudioModelClass> getAlAudio() {
		return alAudio;
	}

	public void setAlAudio(ArrayList<AudioModelClass> alAudio) {
		this.alAudio = alAudio;
	}

	public ArrayList<VideoCls> getAlVideo() {
		return alVideo;
	}

	public void setAlVideo(ArrayList<VideoCls> alVideo) {
		this.alVideo = alVideo;
	}

	public ArrayList<WallpapersCls> getAlWallpapers() {
		return alWallpapers;
	}

	public void setAlWallpapers(ArrayList<WallpapersCls> alWallpapers) {
		this.alWallpapers = alWallpapers;
	}

	public ArrayList<CategoryModelClass> getAlCategories() {
		return alCategories;
	}

	public void setAlCategories(ArrayList<CategoryModelClass> alCategories) {
		this.alCategories = alCategories;
	}

	public ArrayList<CategoryModelClass> getAlSubCategories() {
		return alSubCategories;
	}

	public void setAlSubCategories(ArrayList<CategoryModelClass> alSubCategories) {
		this.alSubCategories = alSubCategories;
	}

	public UpdateMessage getUpdateMessage() {
		return updateMessage;
	}

	public void setUpdateMessage(UpdateMessage updateMessage) {
		this.updateMessage = updateMessage;
	}

	public AdCls getAdmobApp() {
		return admobApp;
	}

	public void setAdmobApp(AdCls admobApp) {
		this.admobApp = admobApp;
	}

	public AdCls getAdMobListNative() {
		return adMobListNative;
	}

	public void setAdMobListNative(AdCls adMobListNative) {
		this.adMobListNative = adMobListNative;
	}

	/**
	 * A null result means the response had no "CampaignAd" key or the setter was given null.
	 */
	public AdCls getCampaignAd() {
		return campaignAd;
	}

	public void setCampaignAd(AdCls campaignAd) {
		this.campaignAd = campaignAd;
	}

	
}
