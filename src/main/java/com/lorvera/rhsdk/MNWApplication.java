/*
 * Application subclass that forwards its lifecycle to MNWSDK. attachBaseContext, configuration
 * changes and termination go straight to the application listener. onCreate goes through
 * MNWSDK.onAppCreate, which loads the config properties before calling onProxyCreate.
 */
package com.lorvera.rhsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class MNWApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        // The superclass runs first, so the base context is attached before the listener sees it.
        super.attachBaseContext(base);
        MNWSDK.getInstance().getApplicationListener().onProxyAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MNWSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MNWSDK.getInstance().getApplicationListener().onProxyConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        MNWSDK.getInstance().getApplicationListener().onProxyTerminate();
    }
}
