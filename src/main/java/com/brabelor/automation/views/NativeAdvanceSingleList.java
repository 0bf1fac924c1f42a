package com.brabelor.automation.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.automation.utils.Utilities;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

/**
 * Loads one native ad into a song list row: the row's ad view (rlView) shows the loader until the
 * ad fills flNativeView, and is hidden when the ad fails.
 */
public class NativeAdvanceSingleList {

    final String TAG = "NativeAdvanceSingleList";

    /**
     * Keys of the rows whose ad has loaded; the list adapter clears it when it is built.
     */
    public static ArrayList<String> alLoadedKeys = new ArrayList<>();

    Context mContext;
    ProgressBar pbLoader;
    FrameLayout flNativeView;
    RelativeLayout rlView;

    public NativeAdvanceSingleList(Context context, ProgressBar pbLoader, FrameLayout flNativeView, RelativeLayout rlView) {
        this.mContext = context;
        this.pbLoader = pbLoader;
        this.flNativeView = flNativeView;
        this.rlView = rlView;
    }

    /**
     * Requests an ad with the stored native ad unit id.
     *
     * @param strKey the row's key (its song link), kept in alLoadedKeys once the ad has loaded
     */
    public void loadAd(final String strKey) {
        String strAdUnitId = new Utilities(mContext).getFromPreferencesString(AppConstants.ADMOB_NATIVE_ID,
                AppConstants.ADMOB_NATIVE_AD_UNIT_ID);
        rlView.setVisibility(View.VISIBLE);
        pbLoader.setVisibility(View.VISIBLE);
        new AdLoader.Builder(mContext, strAdUnitId)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                        NativeAppInstallAdView adView = new NativeAppInstallAdView(mContext);
                        TextView tvHeadline = new TextView(mContext);
                        tvHeadline.setText(nativeAppInstallAd.getHeadline());
                        adView.addView(tvHeadline);
                        adView.setHeadlineView(tvHeadline);
                        adView.setNativeAd(nativeAppInstallAd);
                        flNativeView.removeAllViews();
                        flNativeView.addView(adView);
                        pbLoader.setVisibility(View.GONE);
                        alLoadedKeys.add(strKey);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int iErrorCode) {
                        MyLog.d(TAG, "List native ad failed: " + iErrorCode);
                        pbLoader.setVisibility(View.GONE);
                        rlView.setVisibility(View.GONE);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }
}
