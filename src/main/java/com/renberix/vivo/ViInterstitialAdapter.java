/*
 * Loads and shows an interstitial through UnifiedVivoInterstitialAd, choosing between its video
 * and non-video calls. loadAd checks the activity, builds a per-load listener, asks updateStatus
 * for the configured interstitial type, then loads in the matching mode. showAd repeats the type
 * check and shows in the matching mode. The isReady flag is shared by the listener, showAd,
 * isReady() and destroyAd: onAdReady sets it, and showAd clears it after a show attempt, so each
 * load allows one show. A load must reach onAdReady before showAd can succeed.
 */
package com.renberix.vivo;

import android.app.Activity;

import com.egrows.sdk.sdk.logger.SGVivaLog;
import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.base.TBVivaAdapterError;
import com.renberix.sdk.custom.TBVivaCustomInterstitialAdapter;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.util.HashMap;
import java.util.Map;

public class ViInterstitialAdapter extends TBVivaCustomInterstitialAdapter {
    private UnifiedVivoInterstitialAd viInterstitialAd;
    private boolean isReady = false;
    private boolean isVideoInterstitial;

    @Override
    public void loadAd(final Activity activity, Map<String, Object> serverExtras, final Map<String, Object> localExtras) {
        try {
            // Reset first so that isReady() stays false until this load is ready.
            isReady = false;
            if (activity == null) {
                callLoadFail(new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
                return;
            }
            String codeId = (String) localExtras.get("placementId");
            SGVivaLog.i(this.getClass().getSimpleName() + " loadAd:" + codeId);

            UnifiedVivoInterstitialAdListener interstitialListener=new UnifiedVivoInterstitialAdListener(){
                // Kept per listener, so each load starts with loaded false even though isReady
                // belongs to the whole adapter.
                private boolean loaded;

                @Override
                public void onAdReady() {
                    SGVivaLog.i(ViInterstitialAdapter.this.getClass().getSimpleName() + " onAdReady()");
                    loaded=true;
                    isReady=true;
                    callLoadSuccess();
                }

                @Override
                public void onAdShow() {
                    SGVivaLog.i(ViInterstitialAdapter.this.getClass().getSimpleName() + " onAdShow()");
                    callVideoAdShow();
                }

                @Override
                public void onAdClose() {
                    SGVivaLog.i(ViInterstitialAdapter.this.getClass().getSimpleName() + " onAdClose()");
                    callVideoAdClosed();
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    SGVivaLog.i(ViInterstitialAdapter.this.getClass().getSimpleName() + " onAdFailed " + vivoAdError.getCode() + ":" + vivoAdError.getMsg());
                    TBVivaAdapterError adError = new TBVivaAdapterError(vivoAdError.getCode(), vivoAdError.getMsg());
                    // This load's onAdReady tells the two failure phases apart (isReady is cleared
                    // at show). Before it a failure is a load failure; after it, a play error.
                    if (loaded) {
                        callVideoAdPlayError(adError);
                    } else {
                        callLoadFail(adError);
                    }
                }

                @Override
                public void onAdClick() {
                    SGVivaLog.i(ViInterstitialAdapter.this.getClass().getSimpleName() + " onAdClick()");
                    callVideoAdClick();
                }

            };

            // The type must be known before the ad object is created, because it picks between
            // loadVideoAd and loadAd below. An unknown type fails the load without creating an ad.
            TBVivaAdapterError error = updateStatus(true);
            if (error != null) {
                callLoadFail(error);
                return;
            }
            AdParams params = new AdParams.Builder(codeId).build();
            viInterstitialAd = new UnifiedVivoInterstitialAd(activity,params, interstitialListener);
            if(isVideoInterstitial) {
                viInterstitialAd.loadVideoAd();
            }else{
                viInterstitialAd.loadAd();
            }
        } catch (Throwable e) {
            SGVivaLog.i(this.getClass().getSimpleName() + " loadAd catch throwable "+e.getMessage());
            callLoadFail(new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch TT loadAd error " + e.getMessage()));
        }
    }

    @Override
    public void showAd(final Activity activity, HashMap<String, String> extras, Map<String, Object> localExtras) {
        try {
            // Both the ready flag and the ad object are required; after destroyAd or before
            // onAdReady, the else branch reports a play error.
            if (isReady && viInterstitialAd != null) {
                // An unknown type here reports a play error and returns before isReady is cleared,
                // so the loaded ad stays marked ready.
                TBVivaAdapterError error = updateStatus(false);
                if (error != null) {
                    callVideoAdPlayError(error);
                    return;
                }
                if(isVideoInterstitial){
                    // The video mode passes the activity to showVideoAd, while the non-video
                    // showAd takes none.
                    viInterstitialAd.showVideoAd(activity);
                }else{
                    viInterstitialAd.showAd();
                }
            } else {
                callVideoAdPlayError(new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示！"));
            }
            // Cleared after every attempt that reaches this line, whether it showed or took the
            // not-ready branch, so a second showAd on the same load is rejected.
            isReady = false;
        } catch (Throwable e) {
            callVideoAdPlayError(new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "catch vi presentVideoAd error " + e.getMessage()));
        }
    }

    @Override
    public boolean isReady() {
        return isReady&&viInterstitialAd!=null;
    }

    @Override
    public void destroyAd() {
        // Only drops the reference and the ready flag; with no ad loaded, nothing changes.
        if (viInterstitialAd != null) {
            viInterstitialAd = null;
            isReady = false;
        }
    }

    /**
     * Worked cases: type 1 sets video mode, so loadVideoAd and showVideoAd are used. Any other
     * value except -1, such as 0, selects loadAd and showAd. -1 returns an error carrying the load
     * or play code, depending on isLoad, and leaves the previous mode unchanged.
     */
    public TBVivaAdapterError updateStatus(boolean isLoad) {
        int adType = getInterstitialAdType();
        SGVivaLog.i(this.getClass().getSimpleName() + " interstitialAdType:" + adType);
        TBVivaAdapterError error = null;
        if (adType == -1) {
            error = isLoad ? new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "can not get vi adType") : new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "can not get vi adType");
        } else {
            isVideoInterstitial = (adType == 1);
        }
        return error;
    }
}
