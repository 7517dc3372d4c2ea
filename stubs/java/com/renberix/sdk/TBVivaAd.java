// Stand-in for the mediation SDK's entry point: keeps the settings and the app id it is started with.
package com.renberix.sdk;

import android.content.Context;

import com.egrows.sdk.sdk.logger.SGVivaLog;

public class TBVivaAd {
    private static TBVivaAd instance;

    private boolean personalizedOn = true;
    private boolean debug;
    private String appId;

    public static synchronized TBVivaAd sharedAds() {
        if (instance == null) {
            instance = new TBVivaAd();
        }
        return instance;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        personalizedOn = on;
    }

    public void setDebugEnable(boolean debug) {
        this.debug = debug;
    }

    public void startWithAppId(Context context, String appId) {
        this.appId = appId;
        if (debug) {
            SGVivaLog.i("started with app id " + appId + ", personalized ads " + personalizedOn);
        }
    }

    public boolean isPersonalizedAdvertisingOn() {
        return personalizedOn;
    }

    public boolean isDebugEnable() {
        return debug;
    }

    /** The app id of the last start; null before any. */
    public String getAppId() {
        return appId;
    }
}
