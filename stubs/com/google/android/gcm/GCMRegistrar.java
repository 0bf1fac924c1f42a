// Stand-in for the old GCM client library's GCMRegistrar: no GCM server is reached here, so the
// device is never registered on one.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

    private GCMRegistrar() {
    }

    public static boolean isRegisteredOnServer(Context context) {
        return false;
    }
}
