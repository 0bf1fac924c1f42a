// Stand-in for the Google Mobile Ads SDK's AdListener: with no ads, only onAdFailedToLoad is called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    /** Called with AdRequest.ERROR_CODE_NO_FILL a short while after each load. */
    public void onAdFailedToLoad(int iErrorCode) {
    }
}
