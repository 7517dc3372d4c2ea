// Stand-in for the mediation SDK's custom native adapter base.
package com.renberix.sdk.custom;

import android.content.Context;

import com.renberix.sdk.models.AdInfo;
import com.renberix.sdk.natives.TBVivaNativeData;

import java.util.List;
import java.util.Map;

public abstract class TBVivaCustomNativeAdapter extends TBVivaCustomBaseAdapter {
    /** 0 template, 1 self-rendered; -1 until the host sets it. */
    private int nativeAdType = -1;
    private int adCount = 1;
    private int channelId;
    private AdInfo adInfo;

    public abstract void loadAd(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras);

    public abstract List<TBVivaNativeData> getNativeAdDataList();

    public void setNativeAdType(int nativeAdType) {
        this.nativeAdType = nativeAdType;
    }

    public int getNativeAdType() {
        return nativeAdType;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo getAdInFo() {
        return adInfo;
    }

    protected void callLoadSuccess(List<TBVivaNativeData> nativeAdDataList) {
        listener.onLoadSuccess(nativeAdDataList);
    }

    protected void callNativeAdShow(TBVivaNativeData nativeAdData) {
        listener.onAdShow(nativeAdData);
    }

    protected void callNativeAdClick(TBVivaNativeData nativeAdData) {
        listener.onAdClick(nativeAdData);
    }
}
