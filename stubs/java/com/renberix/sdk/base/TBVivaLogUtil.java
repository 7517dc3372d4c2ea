// Stand-in for the mediation SDK's debug logger.
package com.renberix.sdk.base;

import android.util.Log;

public class TBVivaLogUtil {
    public static final String TAG = "TBViva";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
