package com;

/** Helper class containing manifest constants.
 */
public final class Manifest {

    /** Per-permission symbolic constants. */
    public static final class permission {

        /** Permission to use Cloud to Device Messaging.
         */
        public static final String C2D_MESSAGE = "com.sonymusic.mrx.permission.C2D_MESSAGE";

        /** Permission to use Wakelock.
         */
        public static final String WAKE_LOCK = "android.permission.WAKE_LOCK";
    }
}
