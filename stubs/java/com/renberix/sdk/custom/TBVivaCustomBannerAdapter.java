// Stand-in for the mediation SDK's custom banner adapter base.
package com.renberix.sdk.custom;

import android.app.Activity;
import android.view.View;

import java.util.Map;

public abstract class TBVivaCustomBannerAdapter extends TBVivaCustomBaseAdapter {
    public abstract void loadAd(Activity activity, Map<String, Object> serverExtras, Map<String, Object> localExtras);

    public abstract View getBannerView();

    protected void callBannerAdShow() {
        listener.onAdShow(null);
    }

    protected void callBannerAdClick() {
        listener.onAdClick(null);
    }

    protected void callBannerAdClosed() {
        listener.onAdClose();
    }
}
