// Stand-in for the mediation SDK's side of a custom adapter: the events an adapter reports to the host.
package com.renberix.sdk.custom;

import com.renberix.sdk.base.TBVivaAdapterError;
import com.renberix.sdk.natives.TBVivaNativeData;

import java.util.List;

/**
 * One listener for every kind of custom adapter; the host sets it with setListener. The native
 * arguments are null for the other ad kinds.
 */
public interface TBVivaCustomAdapterListener {
    void onInitSuccess();

    void onInitFail(int code, String msg);

    void onLoadSuccess(List<TBVivaNativeData> nativeAdDataList);

    void onLoadFail(TBVivaAdapterError error);

    void onAdShow(TBVivaNativeData nativeAdData);

    void onAdClick(TBVivaNativeData nativeAdData);

    void onAdClose();

    void onAdSkip();

    /** A splash show error or a video play error. */
    void onShowError(TBVivaAdapterError error);

    void onVideoComplete();

    void onReward(boolean verified);
}
