// Stand-in for the mediation SDK's custom reward video adapter base.
package com.renberix.sdk.custom;

import android.app.Activity;

import com.renberix.sdk.base.TBVivaAdapterError;

import java.util.HashMap;
import java.util.Map;

public abstract class TBVivaCustomRewardAdapter extends TBVivaCustomBaseAdapter {
    public abstract void loadAd(Activity activity, Map<String, Object> localExtras, Map<String, Object> serverExtras);

    public abstract void showAd(Activity activity, HashMap<String, String> localExtras, Map<String, Object> serverExtras);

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

    protected void callVideoAdPlayComplete() {
        listener.onVideoComplete();
    }

    protected void callVideoAdReward(boolean verified) {
        listener.onReward(verified);
    }
}
