/*
 * Receives the application lifecycle steps that MNWApplication forwards. MNWSDK creates a
 * VIVOApplication as this listener on first use.
 */
package com.lorvera.rhsdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyTerminate();
}
