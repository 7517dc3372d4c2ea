// Stand-in for the vivo ad network's reward video ad (a placeholder video with no length).
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean loaded;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        final VivoAdError error = VivoAdManager.loadError(activity, params.getPositionId());
        VivoAdManager.post(() -> {
            if (error != null) {
                listener.onAdFailed(error);
            } else {
                loaded = true;
                listener.onAdReady();
            }
        });
    }

    /** Plays a loaded ad once, at once: show, video start, completion, reward verify, close. */
    public void showAd(Activity activity) {
        if (!loaded) {
            listener.onAdFailed(new VivoAdError(404, "no ad loaded"));
            return;
        }
        loaded = false;
        // Fires show, video, reward and close back to back with no real playback, unlike the real
        // SDK, where they follow the video the player watches.
        listener.onAdShow();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoCompletion();
        }
        listener.onRewardVerify();
        listener.onAdClose();
    }
}
