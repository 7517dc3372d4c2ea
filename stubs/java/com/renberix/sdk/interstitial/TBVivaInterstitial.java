// Stand-in for the mediation SDK's interstitial: a placement id fills, an empty one fails; show
// plays start, end and close. Answers are posted on the main looper.
package com.renberix.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.models.AdInfo;

import java.util.Map;

public class TBVivaInterstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private TBVivaInterstitialListener listener;
    private boolean ready;

    public TBVivaInterstitial(Activity activity, TBVivaInterstitialRequest request) {
        placementId = request.getPlacementId();
    }

    public void setInterstitialAdListener(TBVivaInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    listener.onInterstitialAdLoadError(new TBVivaError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                            "empty placement id"), placementId);
                } else {
                    ready = true;
                    listener.onInterstitialAdLoadSuccess(placementId);
                }
            }
        });
    }

    /** True after a fill until shown or destroyed. */
    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, Map<String, String> options) {
        ready = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                AdInfo adInfo = new AdInfo(placementId, 0);
                listener.onInterstitialAdPlayStart(adInfo);
                listener.onInterstitialAdPlayEnd(adInfo);
                listener.onInterstitialAdClosed(adInfo);
            }
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
