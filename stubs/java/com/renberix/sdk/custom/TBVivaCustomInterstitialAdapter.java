// Stand-in for the mediation SDK's custom interstitial adapter base.
package com.renberix.sdk.custom;

import android.app.Activity;

import com.renberix.sdk.base.TBVivaAdapterError;

import java.util.HashMap;
import java.util.Map;

public abstract class TBVivaCustomInterstitialAdapter extends TBVivaCustomBaseAdapter {
    /** 1 video, 0 plain; -1 (not set) means the type is unknown. */
    private int interstitialAdType = -1;

    public abstract void loadAd(Activity activity, Map<String, Object> serverExtras, Map<String, Object> localExtras);

    public abstract void showAd(Activity activity, HashMap<String, String> extras, Map<String, Object> localExtras);

    public void setInterstitialAdType(int interstitialAdType) {
        this.interstitialAdType = interstitialAdType;
    }

    public int getInterstitialAdType() {
        return interstitialAdType;
    }

    protected void callVideoAdShow() {
        listener.onAdShow(null);
    }

    protected void callVideoAdClick() {
        listener.onAdClick(null);
    }

    protected void callVideoAdClosed() {
        listener.onAdClose();
    }

    protected void callVideoAdPlayError(TBVivaAdapterError error) {
        listener.onShowError(error);
    }
}
