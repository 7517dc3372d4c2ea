/*
 * Writes info-level log lines under tag MiniWorldAd.
 */
package com.zentelio.miniworld.ad;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "MiniWorldAd";

    /**
     * Joins the arguments into one log line.
     */
    public static void i(Object... args) {
        // Arguments are joined with no separator and null prints as "null", so callers add their
        // own spaces, as in ("no worker for ", name).
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(arg);
        }
        Log.i(TAG, sb.toString());
    }
}
