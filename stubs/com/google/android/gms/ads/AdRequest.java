// Stand-in for the Google Mobile Ads SDK's AdRequest: carries nothing, since no ad ever fills.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdRequest {

    /** The error code an AdListener gets when no ad was available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** How long a request "waits" before reporting no fill. */
    static final long NO_FILL_DELAY_MS = 1000;

    static final String TAG = "Ads";

    private AdRequest() {
    }

    /**
     * Reports no fill to the listener after NO_FILL_DELAY_MS, on the main thread. Shared by AdView
     * and AdLoader.
     */
    static void postNoFill(final String strAdUnitId, final AdListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "No fill for ad unit " + strAdUnitId);
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        }, NO_FILL_DELAY_MS);
    }

    public static final class Builder {

        public Builder addTestDevice(String strDeviceId) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean bChildDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
