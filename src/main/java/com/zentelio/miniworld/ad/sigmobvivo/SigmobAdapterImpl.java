/*
 * Binds each generic ad worker type to its Sigmob implementation by registering four type-to-class
 * pairs on the base adapter, which is built from the given AdConfig.
 */
package com.zentelio.miniworld.ad.sigmobvivo;

import com.zentelio.miniworld.ad.AdConfig;
import com.zentelio.miniworld.ad.internal.AdWorkerAdapter;
import com.zentelio.miniworld.ad.internal.InitWorker;
import com.zentelio.miniworld.ad.internal.InterstitialAdWorker;
import com.zentelio.miniworld.ad.internal.RewardVideoAdWorker;
import com.zentelio.miniworld.ad.internal.nativeAd.NativeAdWorker;

public class SigmobAdapterImpl extends AdWorkerAdapter {
    public SigmobAdapterImpl(AdConfig adConfig) {
        super(adConfig);
        // Registrations run after super(adConfig), so the base adapter is fully constructed before
        // any mapping is added.
        registerClass(InitWorker.class, SigmobInitWorkerImpl.class);
        registerClass(RewardVideoAdWorker.class, SigmobRewardAdWorkerImpl.class);
        registerClass(InterstitialAdWorker.class, SigmobInterstitialAdWorkerImpl.class);
        registerClass(NativeAdWorker.class, SigmobNativeWorkerImpl.class);
    }
}
