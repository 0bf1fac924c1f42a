// Stand-in for the Google Mobile Ads SDK's AdLoader (native ads): never fills, so each loadAd ends
// in the ad listener's onAdFailedToLoad(ERROR_CODE_NO_FILL) on the main thread, and no
// ad-loaded listener is ever called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {

    private final String strAdUnitId;
    private final AdListener adListener;

    private AdLoader(String strAdUnitId, AdListener adListener) {
        this.strAdUnitId = strAdUnitId;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.postNoFill(strAdUnitId, adListener);
    }

    public static class Builder {

        private final String strAdUnitId;
        private AdListener adListener;

        public Builder(Context context, String strAdUnitId) {
            this.strAdUnitId = strAdUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(strAdUnitId, adListener);
        }
    }
}
