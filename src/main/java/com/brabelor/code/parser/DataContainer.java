/*
 * Keeps the app's parsed content in static lists that any class can read or replace through static
 * getters and setters. The lists start empty, so a read before any setter returns an empty list,
 * not null. getInstance creates one shared object on first use, but every list is static, so the
 * instance chosen makes no difference to the data.
 */
package com.brabelor.code.parser;

import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.entities.network.MoreAppsCls;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.code.entities.CategoryModelClass;

import java.util.ArrayList;

/**
 * This class contains various static arraylist that stores the
 * app data
 */
public class DataContainer {

	/**
	 * Set on the first getInstance call; the object holds no data of its own.
	 */
	public static DataContainer dataContainer;
	public static ArrayList<AudioCls> alAudioLib = new ArrayList<AudioCls>();
	public static ArrayList<HomeItemCls> alHomeItemsLib = new ArrayList<HomeItemCls>();
	public static ArrayList<MoreAppsCls> alMoreAppsLib = new ArrayList<MoreAppsCls>();
	public static ArrayList<WallpapersCls> alWallpaperLib = new ArrayList<WallpapersCls>();
	public static ArrayList<VideoCls> alVideoLib = new ArrayList<VideoCls>();
	/**
	 * Same element type as the sub-category list, matching how AudioContainer parses both.
	 */
	public static ArrayList<CategoryModelClass> alCategories = new ArrayList<CategoryModelClass>();
	public static ArrayList<CategoryModelClass> alSubCategories = new ArrayList<CategoryModelClass>();

	/**
	 * Returns the stored object, or on the first call creates it and stores it.
	 */
	public static DataContainer getInstance() {
		if (dataContainer != null)
			return dataContainer;
		else
			return dataContainer = new DataContainer();
	}

	/**
	 * Returns the live static list, so adding to it changes what every other caller sees.
	 */
	public static ArrayList<AudioCls> getAlAudioLib() {
		return alAudioLib;
	}

	/**
	 * Replaces the whole list reference. Code still holding the old list keeps the old contents,
	 * and passing null makes later getters return null.
	 */
	public static void setAlAudioLib(ArrayList<AudioCls> alAudioLib) {
		DataContainer.alAudioLib = alAudioLib;
	}

	public static ArrayList<HomeItemCls> getAlHomeItemsLib() {
		return alHomeItemsLib;
	}

	public static void setAlHomeItemsLib(ArrayList<HomeItemCls> alHomeItemsLib) {
		DataContainer.alHomeItemsLib = alHomeItemsLib;
	}

	public static ArrayList<MoreAppsCls> getAlMoreAppsLib() {
		return alMoreAppsLib;
	}

	public static void setAlMoreAppsLib(ArrayList<MoreAppsCls> alMoreAppsLib) {
		DataContainer.alMoreAppsLib = alMoreAppsLib;
	}

	public static ArrayList<WallpapersCls> getAlWallpaperLib() {
		return alWallpaperLib;
	}

	public static void setAlWallpaperLib(ArrayList<WallpapersCls> alWallpaperLib) {
		DataContainer.alWallpaperLib = alWallpaperLib;
	}

	public static ArrayList<VideoCls> getAlVideoLib() {
		return alVideoLib;
	}

	public static void setAlVideoLib(ArrayList<VideoCls> alVideoLib) {
		DataContainer.alVideoLib = alVideoLib;
	}

	public static ArrayList<CategoryModelClass> getAlCategories() {
		return alCategories;
	}

	public static void setAlCategories(ArrayList<CategoryModelClass> alCategories) {
		DataContainer.alCategories = alCategories;
	}

	public static ArrayList<CategoryModelClass> getAlSubCategories() {
		return alSubCategories;
	}

	public static void setAlSubCategories(
			ArrayList<CategoryModelClass> alSubCategories) {
		DataContainer.alSubCategories = alSubCategories;
	}

}
