/*
 * Loads one banner through UnifiedVivoBannerAd and exposes its view to the mediation layer. loadAd
 * validates the activity and the placement id from localExtras, tears down any earlier banner,
 * then creates and loads a new one. Its listener relays ready, show, close, click and failure
 * events through the base class call* methods. The banner view delivered on ready is the shared
 * state: isReady and getBannerView both read it, and destroyAd clears it.
 */
package com.renberix.vivo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.egrows.sdk.sdk.logger.SGVivaLog;
import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.base.TBVivaAdapterError;
import com.renberix.sdk.custom.TBVivaCustomBannerAdapter;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.Map;

public class ViBannerAdAdapter extends TBVivaCustomBannerAdapter {
    private UnifiedVivoBannerAd viBannerAd;
    private View bannerView;

    @Override
    public void loadAd(final Activity activity, Map<String, Object> serverExtras, final Map<String, Object> localExtras) {
        try {
            // The placement id comes only from localExtras; a null map or a non-String value
            // throws and is reported by the catch as a load failure.
            String codeId = (String) localExtras.get("placementId");
            SGVivaLog.i(this.getClass().getSimpleName() + " loadAd:" + codeId);
            if (activity == null || TextUtils.isEmpty(codeId)) {
                callLoadFail(new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "loadAd with activity is null or codeId is null"));
                return;
            }
            // The previous banner is destroyed and cleared before each load so its late callbacks
            // are dropped and isReady() stays false until this load's onAdReady delivers a view.
            destroyAd();
            AdParams.Builder builder = new AdParams.Builder(codeId);
            viBannerAd = new UnifiedVivoBannerAd(activity, builder.build(), new UnifiedVivoBannerAdListener() {

                @Override
                public void onAdReady(View view) {
                    SGVivaLog.i(ViBannerAdAdapter.this.getClass().getSimpleName() + " onAdReady()");
                    // The view is stored before callLoadSuccess, so a caller reacting to success
                    // already finds isReady() true and getBannerView() non-null.
                    bannerView = view;
                    callLoadSuccess();
                }

                @Override
                public void onAdShow() {
                    SGVivaLog.i(ViBannerAdAdapter.this.getClass().getSimpleName() + " onAdShow()");
                    callBannerAdShow();
                }

                @Override
                public void onAdClose() {
                    SGVivaLog.i(ViBannerAdAdapter.this.getClass().getSimpleName() + " onAdClose()");
                    callBannerAdClosed();
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    SGVivaLog.i(ViBannerAdAdapter.this.getClass().getSimpleName() + " onAdFailed:" + vivoAdError.toString());
                    // SDK failures keep the network's own code and message rather than the generic
                    // adapter-load code.
                    callLoadFail(new TBVivaAdapterError(vivoAdError.getCode(), vivoAdError.getMsg()));
                }

                @Override
                public void onAdClick() {
                    SGVivaLog.i(ViBannerAdAdapter.this.getClass().getSimpleName() + " onAdClick()");
                    callBannerAdClick();
                }
            });
            viBannerAd.loadAd();
        } catch (Throwable e) {
            callLoadFail(new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void destroyAd() {
        // Calling this with no banner loaded only clears the view, which is what happens on the
        // first loadAd.
        if (viBannerAd != null) {
            viBannerAd.destroy();
            viBannerAd = null;
        }
        bannerView = null;
    }

    @Override
    public boolean isReady() {
        // Ready means the current load has delivered a view, not merely that a load was started.
        return (bannerView!=null);
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }
}
