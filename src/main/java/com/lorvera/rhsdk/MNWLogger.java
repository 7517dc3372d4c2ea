/*
 * Lazily created singleton that writes debug lines under tag MNWSDK, but only while the static
 * DEBUG_MODES flag is true. The flag starts false.
 */
package com.lorvera.rhsdk;

import android.util.Log;

public class MNWLogger {
    public static boolean DEBUG_MODES = false;
    private static MNWLogger instance;

    public static MNWLogger getInstance() {
        if (instance == null) {
            instance = new MNWLogger();
        }
        return instance;
    }

    public void d(String msg) {
        if (DEBUG_MODES) {
            Log.d("MNWSDK", msg);
        }
    }
}
