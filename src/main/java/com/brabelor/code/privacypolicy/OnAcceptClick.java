package com.brabelor.code.privacypolicy;

/**
 * Called back when the user accepts the privacy policy.
 */
public interface OnAcceptClick {

	void onAcceptClicked();
}
