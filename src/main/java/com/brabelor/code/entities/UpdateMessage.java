package com.brabelor.code.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The title and text the catalogue gives for asking the user to update the app.
 */
public class UpdateMessage {

	@SerializedName("Title")
	String strTitle;
	@SerializedName("Message")
	String strMessage;
}
