// Stand-in for the mediation SDK's custom splash adapter base.
package com.renberix.sdk.custom;

import android.app.Activity;
import android.view.ViewGroup;

import com.renberix.sdk.base.TBVivaAdapterError;

import java.util.Map;

public abstract class TBVivaCustomSplashAdapter extends TBVivaCustomBaseAdapter {
    public abstract void loadAd(Activity activity, ViewGroup container, Map<String, Object> localExtras, Map<String, Object> serverExtras);

    public abstract void showAd(Activity activity, ViewGroup container, Map<String, Object> serverExtras);

    protected void callSplashAdShow() {
        listener.onAdShow(null);
    }

    protected void callSplashAdClick() {
        listener.onAdClick(null);
    }

    protected void callSplashAdSkipped() {
        listener.onAdSkip();
    }

    protected void callSplashAdClosed() {
        listener.onAdClose();
    }

    protected void callSplashAdShowError(TBVivaAdapterError error) {
        listener.onShowError(error);
    }
}
