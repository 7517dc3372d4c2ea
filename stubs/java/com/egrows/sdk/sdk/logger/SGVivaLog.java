// Stand-in for the mediation SDK's logger.
package com.egrows.sdk.sdk.logger;

import android.util.Log;

public class SGVivaLog {
    private static final String TAG = "SGViva";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
