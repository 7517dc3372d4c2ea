// Stand-in for the vivo ad network's banner ad: a plain coloured placeholder view.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A load answers onAdReady with the view (or onAdFailed). Attaching the view answers onAdShow, a
 * click onAdClick, a long press (standing for the banner's close button) onAdClose. A load answer
 * that arrives after destroy() is dropped.
 */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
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
            View view = new View(activity);
            view.setBackgroundColor(Color.LTGRAY);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view.setOnClickListener(v -> listener.onAdClick());
            view.setOnLongClickListener(v -> {
                listener.onAdClose();
                return true;
            });
            listener.onAdReady(view);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
