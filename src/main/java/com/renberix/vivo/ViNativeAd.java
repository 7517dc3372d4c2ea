/*
 * Declares the contract a native-ad loader fulfils: load by placement id, report readiness,
 * release resources and expose the loaded data list, with results and events delivered through
 * AdListener.
 */
package com.renberix.vivo;

import com.renberix.sdk.base.TBVivaAdapterError;
import com.renberix.sdk.natives.TBVivaNativeData;

import java.util.List;
import java.util.Map;

public abstract class ViNativeAd {
    public interface AdListener {
        void onADClicked(TBVivaNativeData nativeAdData);

        void onADExposure(TBVivaNativeData nativeAdData);

        void onNativeAdFailToLoad(TBVivaAdapterError error);

        void onNativeAdLoadSuccess(List<TBVivaNativeData> nativeAdDataList);
    }

    public abstract void loadAd(String placementId, Map<String, Object> serverExtras, Map<String, Object> localExtras);

    public abstract boolean isReady();

    public abstract void destroy();

    public abstract List<TBVivaNativeData> getNativeAdDataList();
}
