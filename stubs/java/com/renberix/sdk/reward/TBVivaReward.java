// Stand-in for the mediation SDK's reward video: a placement id fills, an empty one fails; show
// plays start, reward, end and close. Answers are posted on the main looper.
package com.renberix.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.models.AdInfo;

import java.util.Map;

public class TBVivaReward {
    /** For tests: a placement that fills but fails to play, and one that the viewer closes early. */
    public static final String PLAY_ERROR_ID = "test_play_error";
    public static final String CLOSED_EARLY_ID = "test_closed_early";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private TBVivaRewardListener listener;
    private boolean ready;

    public TBVivaReward(Activity activity, TBVivaRewardRequest request) {
        placementId = request.getPlacementId();
    }

    public void setRewardedAdListener(TBVivaRewardListener listener) {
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
                    listener.onVideoAdLoadError(new TBVivaError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                            "empty placement id"), placementId);
                } else {
                    ready = true;
                    listener.onVideoAdLoadSuccess(placementId);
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
                if (PLAY_ERROR_ID.equals(placementId)) {
                    listener.onVideoAdPlayError(new TBVivaError(TBVivaError.ERROR_AD_PLAY.getErrorCode(),
                            "video failed to play"), placementId);
                    return;
                }
                listener.onVideoAdPlayStart(adInfo);
                if (!CLOSED_EARLY_ID.equals(placementId)) {
                    listener.onVideoRewarded(adInfo, new TBVivaRewardInfo(true));
                    listener.onVideoAdPlayEnd(adInfo);
                }
                listener.onVideoAdClosed(adInfo);
            }
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
