/*
 * Adapts vivo native ads to the TBViva custom native adapter by choosing a delegate by native ad
 * type: express for 0, unified for 1. The delegate gets this object as both its owning adapter and
 * its listener, and then starts loading. It reports back through the AdListener methods below,
 * which forward to the base class callbacks; a load success is what sets the ready flag. isReady,
 * the data list and destroyAd all read the delegate from the latest loadAd.
 */
package com.renberix.vivo;

import android.app.Activity;
import android.content.Context;

import com.egrows.sdk.sdk.logger.SGVivaLog;
import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.base.TBVivaAdapterError;
import com.renberix.sdk.custom.TBVivaCustomNativeAdapter;
import com.renberix.sdk.natives.TBVivaNativeData;

import java.util.List;
import java.util.Map;

// vivo SDK 广告加载
public class ViNativeAdAdapter extends TBVivaCustomNativeAdapter implements ViNativeAd.AdListener {

    private ViNativeAd nativeAdapter;
    /**
     * Set only by a load success callback and cleared on each new load and on destroy; isReady
     * also requires the delegate to report ready.
     */
    private boolean isReady = false;

    @Override
    public void destroyAd() {
        if (nativeAdapter != null) {
            nativeAdapter.destroy();
        }
        isReady = false;
    }

    @Override
    public List<TBVivaNativeData> getNativeAdDataList() {
        if (nativeAdapter != null) {
            return nativeAdapter.getNativeAdDataList();
        }
        // Null, not an empty list, until a loadAd has created a delegate.
        return null;
    }

    @Override
    public boolean isReady() {
        try {
            return isReady && null != nativeAdapter && nativeAdapter.isReady();
        } catch (Throwable e) {
        }
        // Any exception from the delegate counts as not ready.
        return false;
    }

    @Override
    public void loadAd(Context context, final Map<String, Object> localMap, Map<String, Object> serverMap) {

        try {
            // Cleared first so a success from an earlier load does not count while this one is
            // pending.
            isReady = false;
            String placementId = (String) serverMap.get("placementId");
            int nativeAdType = getNativeAdType();
            SGVivaLog.i(getClass().getSimpleName() + " loadAd:" + placementId + ":" + nativeAdType);
            // Built up front as the failure for a non-Activity context, since both delegates need
            // an Activity; an unsupported type replaces it below.
            TBVivaAdapterError error = new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "vi express ad with context must be activity");
            if (context instanceof Activity) {
                if (nativeAdType == 0) {//模板原生
                    nativeAdapter = new ViNativeExpressAd((Activity) context, this, this);
                    nativeAdapter.loadAd(placementId, localMap, serverMap);
                } else if (nativeAdType == 1) {
                    nativeAdapter = new ViNativeUnifiedAd((Activity) context, this, this);
                    nativeAdapter.loadAd(placementId, localMap, serverMap);
                } else {
                    error = new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "not support nativeAdType");
                    callLoadFail(error);
                }
            } else {
                callLoadFail(error);
            }
        } catch (Throwable e) {
            // A throw here, such as from a null serverMap or a placementId that is not a String,
            // is reported as an adapter load failure carrying the exception message.
            SGVivaLog.i(getClass().getSimpleName() + " catch throwable " + e.getMessage());
            callLoadFail(new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void onADClicked(TBVivaNativeData viewData) {
        callNativeAdClick(viewData);
    }

    @Override
    public void onADExposure(TBVivaNativeData viewData) {
        callNativeAdShow(viewData);
    }

    @Override
    public void onNativeAdFailToLoad(TBVivaAdapterError error) {
        callLoadFail(error);
    }

    @Override
    public void onNativeAdLoadSuccess(List<TBVivaNativeData> nativeAdDataList) {
        isReady = true;
        callLoadSuccess(nativeAdDataList);
    }

}
