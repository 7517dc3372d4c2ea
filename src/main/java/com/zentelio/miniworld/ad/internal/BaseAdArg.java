/*
 * Base for call arguments that holds the activity fixed at construction; ExtraArg adds named
 * extras on top of it.
 */
package com.zentelio.miniworld.ad.internal;

import android.app.Activity;

public class BaseAdArg {
    private final Activity activity;

    public BaseAdArg(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
