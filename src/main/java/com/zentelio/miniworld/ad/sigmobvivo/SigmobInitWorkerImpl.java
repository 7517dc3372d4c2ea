/*
 * Initializes the shared TBVivaAd instance: it applies the personalization and debug flags, then
 * starts the SDK with the app ID from the AdConfig passed in the extra arguments.
 */
package com.zentelio.miniworld.ad.sigmobvivo;

import com.zentelio.miniworld.ad.AdConfig;
import com.zentelio.miniworld.ad.internal.ExtraArg;
import com.zentelio.miniworld.ad.internal.InitWorker;
import com.renberix.sdk.TBVivaAd;

public class SigmobInitWorkerImpl extends InitWorker {
    @Override
    protected void doInitWorker(ExtraArg arg) {
        TBVivaAd tbVivaAd = TBVivaAd.sharedAds();
        tbVivaAd.setPersonalizedAdvertisingOn(queryPersonalize());
        tbVivaAd.setDebugEnable((Boolean) arg.getExtraValue("open_debug"));
        AdConfig adConfig = (AdConfig) arg.getExtraValue("ad_cofig");
        // Without a config the flags are still applied, but the SDK is not started.
        if(adConfig != null) {
            tbVivaAd.startWithAppId(arg.getActivity(), adConfig.getAppId());
        }
    }
}
