/*
 * Loads native ads for one placement through the vivo SDK, wraps each returned NativeResponse in a
 * ViNativeAdData, and keeps the wrappers in a list that the mediation layer reads. loadAd clears
 * that list, builds request params with the adapter's ad count and registers a listener. A filled
 * result is added to the list and reported to the AdListener. Empty results, SDK no-ad errors and
 * thrown exceptions are all reported as load failures. Show and click events are matched back to
 * their stored wrapper by comparing responses with equals, then forwarded to the wrapper (with the
 * adapter's ad info) and to the listener.
 */
package com.renberix.vivo;

import android.app.Activity;

import com.egrows.sdk.sdk.logger.SGVivaLog;
import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.base.TBVivaAdapterError;
import com.renberix.sdk.base.TBVivaLogUtil;
import com.renberix.sdk.custom.TBVivaCustomNativeAdapter;
import com.renberix.sdk.natives.TBVivaNativeData;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViNativeUnifiedAd extends ViNativeAd {

    private Activity activity;
    private TBVivaCustomNativeAdapter adapter;
    private AdListener adListener;
    private VivoNativeAd vivoNativeAd;
    /**
     * The list is shared by loadAd, the SDK callbacks and callers of getNativeAdDataList. The
     * field is never reassigned, so a caller holding the returned reference sees it cleared and
     * refilled by each later load.
     */
    private List<TBVivaNativeData> nativeAdDataList = new ArrayList<>();

    public ViNativeUnifiedAd(Activity activity, TBVivaCustomNativeAdapter adapter, AdListener listener) {
        this.activity = activity;
        this.adapter = adapter;
        this.adListener = listener;
    }

    @Override
    public void destroy() {
        // Only the SDK object reference is dropped; nativeAdDataList keeps its entries, so isReady
        // and getNativeAdDataList are not changed by destroy.
        if (vivoNativeAd != null) {
            vivoNativeAd = null;
        }
    }

    @Override
    public List<TBVivaNativeData> getNativeAdDataList() {
        // Returns the live list itself, not a copy, so it can change under the caller when a new
        // load starts or finishes.
        return nativeAdDataList;
    }

    @Override
    public boolean isReady() {
        // Ready means at least one wrapped response. For example, a load that returns 3 responses
        // gives size 3 and true; the clear at the start of the next loadAd makes it false until
        // onADLoaded refills the list.
        if (nativeAdDataList.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void loadAd(String placementId, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        try {
            // Clearing first drops the wrappers from the previous load, so results of successive
            // loads do not pile up and isReady stays false until this request succeeds.
            nativeAdDataList.clear();
            SGVivaLog.i(getClass().getSimpleName() + " loadAd " + placementId);
            NativeAdParams.Builder builder = new NativeAdParams.Builder(placementId);
            //设置请求的广告返回数量
            builder.setAdCount(adapter.getAdCount());
            // Each call replaces the vivoNativeAd field with a new SDK object. The listener
            // captures placementId so that failure messages can name the placement.
            vivoNativeAd = new VivoNativeAd(activity, builder.build(), new NativeAdListener() {
                @Override
                public void onADLoaded(List<NativeResponse> list) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onADLoaded---------");
                    // A null or empty result is treated as a failure rather than a success with
                    // zero ads, so onNativeAdLoadSuccess is only ever called with a non-empty
                    // list.
                    if (null == list || list.isEmpty()) {
                        if (adListener != null) {
                            TBVivaAdapterError error = new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null or size be 0 " + placementId);
                            adListener.onNativeAdFailToLoad(error);
                        }
                        return;
                    }
                    // One wrapper is built per response, with the same activity and adapter, and
                    // appended in the order the SDK returned them.
                    for (int i = 0; i < list.size(); i++) {
                        NativeResponse nativeResponse = list.get(i);
                        ViNativeAdData viNativeAdData = new ViNativeAdData(activity, adapter, nativeResponse);
                        nativeAdDataList.add(viNativeAdData);
                    }
                    if (adListener != null) {
                        adListener.onNativeAdLoadSuccess(nativeAdDataList);
                    }
                }

                @Override
                public void onAdShow(NativeResponse nativeResponse) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onAdShow---------" + nativeResponse.hashCode());
                    // Finds the shown ad by equals on its NativeResponse. For example, with three
                    // ads loaded, a show event for the second response triggers exposure on the
                    // second wrapper only. The loop does not stop at the first match, so every
                    // entry that compares equal is reported.
                    if (null != nativeAdDataList && nativeAdDataList.size() > 0) {
                        for (int i = 0; i < nativeAdDataList.size(); i++) {
                            TBVivaNativeData adData = nativeAdDataList.get(i);
                            ViNativeAdData viNativeAdData = (ViNativeAdData) adData;
                            NativeResponse tmpResponse = viNativeAdData.getNativeResponse();
                            if (tmpResponse != null && tmpResponse.equals(nativeResponse)) {
                                // When adapter is null, both the wrapper notification and the
                                // listener notification are skipped.
                                if (adapter != null) {
                                    viNativeAdData.onADExposure(adapter.getAdInFo());
                                    if (adListener != null) {
                                        adListener.onADExposure(adData);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onClick(NativeResponse nativeResponse) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onClick---------" + nativeResponse.hashCode());
                    // Uses the same response matching as onAdShow, but forwards a click instead of
                    // an exposure.
                    if (null != nativeAdDataList && nativeAdDataList.size() > 0) {
                        for (int i = 0; i < nativeAdDataList.size(); i++) {
                            TBVivaNativeData adData = nativeAdDataList.get(i);
                            ViNativeAdData viNativeAdData = (ViNativeAdData) adData;
                            NativeResponse tmpResponse = viNativeAdData.getNativeResponse();
                            if (tmpResponse != null && tmpResponse.equals(nativeResponse)) {
                                if (adapter != null) {
                                    viNativeAdData.onADClicked(adapter.getAdInFo());
                                    if (adListener != null) {
                                        adListener.onADClicked(adData);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onNoAD---------" + adError.toString());
                    if (adListener != null) {
                        // The SDK's error code and message are passed through unchanged.
                        TBVivaAdapterError error = new TBVivaAdapterError(adError.getErrorCode(), adError.getErrorMsg());
                        adListener.onNativeAdFailToLoad(error);
                    }
                }
            });
            vivoNativeAd.loadAd();
        } catch (Throwable e) {
            SGVivaLog.i(getClass().getSimpleName() + " catch throwable " + e);
            if (adListener != null) {
                adListener.onNativeAdFailToLoad(new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
            }
        }
    }
}
