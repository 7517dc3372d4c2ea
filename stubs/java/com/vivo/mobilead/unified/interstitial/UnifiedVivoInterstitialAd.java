// Stand-in for the vivo ad network's interstitial ad, plain (loadAd/showAd) or video (loadVideoAd/showVideoAd).
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Only the kind that was loaded can be shown, once; any other show answers onAdFailed at once. A
 * show answers onAdShow and then onAdClose.
 */
public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    /** true: a video ad is loaded, false: a plain one, null: none. */
    private Boolean loadedVideo;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        load(false);
    }

    public void loadVideoAd() {
        load(true);
    }

    public void showAd() {
        show(false);
    }

    public void showVideoAd(Activity activity) {
        show(true);
    }

    private void load(final boolean video) {
        final VivoAdError error = VivoAdManager.loadError(activity, params.getPositionId());
        VivoAdManager.post(() -> {
            if (error != null) {
                listener.onAdFailed(error);
            } else {
                loadedVideo = video;
                listener.onAdReady();
            }
        });
    }

    private void show(boolean video) {
        if (!Boolean.valueOf(video).equals(loadedVideo)) {
            listener.onAdFailed(new VivoAdError(404, video ? "no video ad loaded" : "no ad loaded"));
            return;
        }
        loadedVideo = null;
        listener.onAdShow();
        listener.onAdClose();
    }
}
