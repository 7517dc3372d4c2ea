// Stand-in for the vivo ad network's splash ad: a plain coloured placeholder view.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A load answers onAdReady with the view (or onAdFailed). Attaching the view answers onAdShow and
 * starts a 5 s countdown that ends in onAdTimeOver; a click answers onAdClick; a long press
 * (standing for the skip button) stops the countdown and answers onAdSkip. A load answer that
 * arrives after destroy() is dropped.
 */
public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private boolean destroyed;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        final VivoAdError error = VivoAdManager.loadError(activity, params.getPositionId());
        VivoAdManager.post(() -> {
            if (destroyed) {
                return;
            }
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            final Runnable timeOver = () -> listener.onAdTimeOver();
            View view = new View(activity);
            view.setBackgroundColor(Color.DKGRAY);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShow();
                    v.postDelayed(timeOver, 5000);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeCallbacks(timeOver);
                }
            });
            view.setOnClickListener(v -> listener.onAdClick());
            view.setOnLongClickListener(v -> {
                v.removeCallbacks(timeOver);
                listener.onAdSkip();
                return true;
            });
            listener.onAdReady(view);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
