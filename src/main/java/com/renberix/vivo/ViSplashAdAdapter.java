/*
 * Adapts the vivo SDK splash ad to TBVivaCustomSplashAdapter. loadAd requests an ad for the
 * placement id found in serverExtras, using a fetch timeout and an orientation, and the listener
 * keeps the ready View, which showAd later puts into the caller's container. Show, click, skip,
 * countdown end and failure events go to the base class call* methods; countdown end is reported
 * as closed. adView and isReady must both be set for isReady() and showAd to succeed. isReady is
 * cleared on each load and after each show attempt, so one load supports one show.
 */
package com.renberix.vivo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.egrows.sdk.sdk.logger.SGVivaLog;
import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.base.TBVivaAdapterError;
import com.renberix.sdk.custom.TBVivaCustomSplashAdapter;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import java.util.Map;

public class ViSplashAdAdapter extends TBVivaCustomSplashAdapter {

    private UnifiedVivoSplashAd splashAd;
    /**
     * Holds the View delivered by onAdReady; showAd places it into the container.
     */
    private View adView;
    private boolean isReady = false;

    @Override
    public void destroyAd() {
        // Both the SDK object and the view are released only when splashAd is non-null; isReady is
        // not touched here.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
            if (adView != null) {
                adView = null;
            }
        }
    }

    @Override
    public boolean isReady() {
        // True only after onAdReady delivered a non-null view and before showAd has cleared the
        // flag.
        return isReady && adView != null;
    }


    @Override
    public void loadAd(Activity activity, ViewGroup container, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        try {
            isReady = false;
            // The activity is checked before serverExtras is read, so a null activity fails with
            // its own message and no SDK object is created.
            if (activity == null) {
                TBVivaAdapterError error = new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null");
                callLoadFail(error);
                return;
            }
            // serverExtras must hold a String under "placementId"; otherwise the exception is
            // caught below and reported as a load failure.
            String placementId= (String) serverExtras.get("placementId");
            SGVivaLog.i(getClass().getSimpleName() + " loadAd " + placementId);
            AdParams.Builder builder = new AdParams.Builder(placementId);
            //开屏设置拉取超时时长，单位毫秒
            builder.setFetchTimeout(5000);
            //开屏设置横竖屏方向
            builder.setSplashOrientation(1);

            //创建开屏广告
            splashAd = new UnifiedVivoSplashAd(activity, new UnifiedVivoSplashAdListener() {
                //广告成功展示回调
                @Override
                public void onAdShow() {
                    SGVivaLog.i(ViSplashAdAdapter.this.getClass().getSimpleName() + " onAdShow");
                    callSplashAdShow();
                }

                //广告点击回调
                @Override
                public void onAdClick() {
                    SGVivaLog.i(ViSplashAdAdapter.this.getClass().getSimpleName() + " onAdClick");
                    callSplashAdClick();
                }

                //广告跳过回调
                @Override
                public void onAdSkip() {
                    SGVivaLog.i(ViSplashAdAdapter.this.getClass().getSimpleName() + " onAdSkip");
                    callSplashAdSkipped();
                }

                //广告倒计时结束回调
                @Override
                public void onAdTimeOver() {
                    SGVivaLog.i(ViSplashAdAdapter.this.getClass().getSimpleName() + " onAdTimeOver");
                    // Countdown end is reported as closed; a user skip is reported separately, as
                    // skipped.
                    callSplashAdClosed();
                }

                //广告获取失败回调
                @Override
                public void onAdFailed(VivoAdError error) {
                    SGVivaLog.i(ViSplashAdAdapter.this.getClass().getSimpleName() + " onAdFailed: " + error.toString());
                    TBVivaAdapterError adError = new TBVivaAdapterError(error.getCode(), error.getMsg());
                    callLoadFail(adError);
                }

                //广告获取成功回调
                @Override
                public void onAdReady(View view) {
                    SGVivaLog.i(ViSplashAdAdapter.this.getClass().getSimpleName() + " onAdReady()");
                    // A ready callback with a null view is still a load failure. In that case
                    // isReady keeps the false value set at the start of loadAd.
                    if (view == null) {
                        TBVivaAdapterError error = new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "view is null");
                        callLoadFail(error);
                    } else {
                        adView = view;
                        // The flag is set before callLoadSuccess, so a show requested from that
                        // callback passes the readiness check.
                        isReady = true;
                        callLoadSuccess();
                    }
                }
            }, builder.build());

            splashAd.loadAd();
        } catch (Exception e) {
            TBVivaAdapterError error = new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
            callLoadFail(error);
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup container, Map<String, Object> serverExtras) {
        try {
            if (adView != null && isReady) {
                // Removing existing children leaves the ad view as the container's only child. A
                // null container throws and is reported below as a show error.
                container.removeAllViews();
                container.addView(adView);
            } else {
                TBVivaAdapterError error = new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "adView is null");
                callSplashAdShowError(error);
            }
            // Cleared after either branch; adView is kept, but isReady() stays false until the
            // next successful load.
            isReady = false;
        } catch (Exception e) {
            TBVivaAdapterError error = new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage());
            callSplashAdShowError(error);
        }
    }
}
