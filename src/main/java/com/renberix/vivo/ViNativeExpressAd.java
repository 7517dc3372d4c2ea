/*
 * Loads template-rendered native ads through the vivo unified express ad API on behalf of the
 * adapter. loadAd reads the wanted size from the local map and the autoplay policy from the server
 * map, builds the ad parameters and starts the SDK load. Each ready view is wrapped as
 * ViExpressAdData and appended to a shared list, and the listener is told of success with the
 * whole list. Show, click and close events are matched back to their entry by comparing views.
 * isReady and getNativeAdDataList read that same list, which loadAd and destroy empty.
 */
package com.renberix.vivo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.egrows.sdk.sdk.logger.SGVivaLog;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.base.TBVivaAdapterError;
import com.renberix.sdk.base.TBVivaLogUtil;
import com.renberix.sdk.custom.TBVivaCustomNativeAdapter;
import com.renberix.sdk.natives.TBVivaNativeData;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// vivo SDK 实际广告加载类
public class ViNativeExpressAd extends ViNativeAd {

    private NativeExpressAD nativeExpressAD;
    private Activity activity;
    /**
     * SDK ad for the current load; loadAd creates it and destroy drops it.
     */
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private AdListener adListener;
    private TBVivaCustomNativeAdapter adapter;
    /**
     * Holds only ViExpressAdData added by onAdReady, which is why the callbacks cast each entry;
     * the listener receives this same list object.
     */
    private List<TBVivaNativeData> nativeAdDataList = new ArrayList<>();

    public ViNativeExpressAd(Activity activity, TBVivaCustomNativeAdapter adapter, AdListener adListener) {
        this.activity = activity;
        this.adapter = adapter;
        this.adListener = adListener;
    }

    @Override
    public void destroy() {
        // Drops the SDK ad reference, destroys every wrapped entry, then empties the list so
        // isReady turns false.
        if (nativeExpressAd != null) {
            nativeExpressAd = null;
        }
        for (TBVivaNativeData adData : nativeAdDataList) {
            adData.destroy();
        }
        nativeAdDataList.clear();
    }

    @Override
    public List<TBVivaNativeData> getNativeAdDataList() {
        return nativeAdDataList;
    }

    @Override
    public boolean isReady() {
        return nativeAdDataList.size() > 0;
    }

    /**
     * A server value of WIFI or NEVER sets video policy 2 and ALWAYS sets 1. Any other value, an
     * empty or missing one, or a null map leaves the builder unchanged. A value that is not text
     * throws at the cast, and loadAd's outer catch reports it as a load failure.
     */
    private void setVideoOption(AdParams.Builder builder, Map<String,Object> serverInfo) {
        if(null != serverInfo){
            Object autoPlayPolicy = serverInfo.get("autoPlayPolicy");
            if(!TextUtils.isEmpty((CharSequence) autoPlayPolicy)){
                if(autoPlayPolicy.equals("WIFI") || autoPlayPolicy.equals("NEVER")){ // wifi,永不
                    builder.setVideoPolicy(2);
                }else if(autoPlayPolicy.equals("ALWAYS")){ // 总是播放
                    builder.setVideoPolicy(1);
                }
            }
        }
    }

    @Override
    public void loadAd(String placementId, Map<String, Object> localMap, Map<String, Object> serverMap) {
        try {
            // Entries from an earlier load are removed, so the list holds only this load's entries
            // and isReady stays false until a view is ready.
            nativeAdDataList.clear();
            SGVivaLog.i(getClass().getSimpleName() + " loadAd " + placementId);
            // Width defaults to 340 dp, and a height of 0 means no height is set on the builder.
            int expressViewWidth = 340; // 期望模板广告view的宽，单位dp。竖着的
            int expressViewHeight = 0; // 期望模板广告view的高，单位dp

            if (null != localMap) {
                try {
                    Object objWidth = localMap.get("ad_key_width");
                    // Each value must be an Integer for the cast, and a zero or missing width
                    // keeps 340: for example, width 300 and no height give 300 by 0. Width is
                    // assigned only after both reads, so a throw on either keeps width at 340, and
                    // the catch only logs.
                    int width = objWidth != null && (int) objWidth != 0 ? Integer.parseInt(String.valueOf(objWidth)) : 340;
                    Object objHeight = localMap.get("ad_key_height");
                    if (objHeight != null && (int) objHeight != 0) {
                        expressViewHeight = Integer.parseInt(String.valueOf(objHeight));
                    }
                    expressViewWidth = width;
                } catch (Exception e) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "expressViewWidth:" + e.getMessage());
                }
            }


            TBVivaLogUtil.d(TBVivaLogUtil.TAG, expressViewWidth + "-----expressViewWidth--------expressViewHeight-------:" + expressViewHeight);

            AdParams.Builder builder = new AdParams.Builder(placementId);

            setVideoOption(builder,serverMap);

            // Only positive sizes are passed on, so a negative local value is ignored as well.
            if (expressViewWidth > 0) {
                builder.setNativeExpressWidth(expressViewWidth);
            }
            if (expressViewHeight > 0) {
                builder.setNativeExpressHegiht(expressViewHeight);
            }

            nativeExpressAd = new UnifiedVivoNativeExpressAd(activity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
                @Override
                public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onAdShow---------" + vivoNativeExpressView.toString());
                    if (nativeAdDataList != null && nativeAdDataList.size() > 0) {
                        for (int i = 0; i < nativeAdDataList.size(); i++) {
                            TBVivaNativeData viewData = nativeAdDataList.get(i);
                            ViExpressAdData adData = (ViExpressAdData) viewData;
                            View expressAdView = adData.getExpressAdView();
                            // An event belongs to the entry whose express view equals the SDK's
                            // view; that entry is told first, then the listener.
                            if (expressAdView != null && expressAdView.equals(vivoNativeExpressView)) {
                                adData.onADExposure();
                                if (adListener != null) {
                                    adListener.onADExposure(viewData);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "onAdReady()");

                    // A null view is reported as a load failure, with the placement id in the
                    // message.
                    if (null == vivoNativeExpressView) {
                        if (adListener != null) {
                            TBVivaAdapterError error = new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "vivoNativeExpressView is null " + placementId);
                            adListener.onNativeAdFailToLoad(error);
                        }
                    } else {
                        // Each ready view adds one entry, and success is reported with the full
                        // list every time, so a second ready view reports a list of two.
                        ViExpressAdData adData = new ViExpressAdData(vivoNativeExpressView, adapter);
                        nativeAdDataList.add(adData);
                        if (adListener != null) {
                            adListener.onNativeAdLoadSuccess(nativeAdDataList);
                        }
                    }

                }

                @Override
                public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onAdClose---------" + vivoNativeExpressView.toString());
                    if (nativeAdDataList != null && nativeAdDataList.size() > 0) {
                        for (int i = 0; i < nativeAdDataList.size(); i++) {
                            ViExpressAdData adData = (ViExpressAdData) nativeAdDataList.get(i);
                            View expressAdView = adData.getExpressAdView();
                            if (expressAdView != null && expressAdView.equals(vivoNativeExpressView)) {
                                // Close is passed only to the matching entry; the listener is not
                                // told.
                                adData.onADClosed();
                            }
                        }
                    }
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onAdFailed---------" + vivoAdError.toString());
                    if (null != adListener) {
                        // A failure keeps the SDK's own error code and message instead of the
                        // adapter load code.
                        TBVivaAdapterError error = new TBVivaAdapterError(vivoAdError.getCode(), vivoAdError.getMsg());
                        adListener.onNativeAdFailToLoad(error);
                    }
                }

                @Override
                public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onADClicked---------" + vivoNativeExpressView.toString());
                    if (nativeAdDataList != null && nativeAdDataList.size() > 0) {
                        for (int i = 0; i < nativeAdDataList.size(); i++) {
                            TBVivaNativeData viewData = nativeAdDataList.get(i);
                            ViExpressAdData adData = (ViExpressAdData) viewData;
                            View expressAdView = adData.getExpressAdView();
                            if (expressAdView != null && expressAdView.equals(vivoNativeExpressView)) {
                                adData.onADClicked();
                                if (adListener != null) {
                                    adListener.onADClicked(viewData);
                                }
                            }
                        }
                    }
                }
            });
            // The SDK answers through the listener above; any throw while building the parameters
            // or starting the load is reported by the catch as an adapter load failure.
            nativeExpressAd.loadAd();
        } catch (Throwable e) {
            SGVivaLog.i(getClass().getSimpleName() + " catch throwable " + e);
            if (null != adListener)
                adListener.onNativeAdFailToLoad(new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }

    }

}
