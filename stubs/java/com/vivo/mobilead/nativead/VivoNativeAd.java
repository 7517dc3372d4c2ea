// Stand-in for the vivo ad network's self-rendered native ad: answers as many responses as asked.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayList;
import java.util.List;

public class VivoNativeAd {
    private final Activity activity;
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        final VivoAdError error = VivoAdManager.loadError(activity, params.getPositionId());
        VivoAdManager.post(() -> {
            if (error != null) {
                listener.onNoAD(new AdError(error.getCode(), error.getMsg()));
                return;
            }
            List<NativeResponse> responses = new ArrayList<>();
            for (int i = 0; i < params.getAdCount(); i++) {
                responses.add(new NativeResponse(activity, listener, params.getPositionId(), i));
            }
            listener.onADLoaded(responses);
        });
    }
}
