package com.brabelor.code.entities;

import com.google.gson.annotations.SerializedName;

/**
 * One ad placement of the catalogue (banner, native, list native, app id, campaign): its unit id
 * (the page URL for the campaign) and whether it is switched on.
 */
public class AdCls {

	@SerializedName("Id")
	String strId;
	/**
	 * 1 when the placement is on; numeric in the JSON.
	 */
	@SerializedName("Active")
	int iActive;

	public String getStrId() {
		return strId;
	}

	public int getiActive() {
		return iActive;
	}
}
