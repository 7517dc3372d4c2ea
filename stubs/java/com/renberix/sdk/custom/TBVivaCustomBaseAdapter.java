// Stand-in for the mediation SDK's custom ad adapter base: the host's listener and the load reports.
package com.renberix.sdk.custom;

import com.renberix.sdk.base.TBVivaAdapterError;

public abstract class TBVivaCustomBaseAdapter {
    protected TBVivaCustomAdapterListener listener;

    public void setListener(TBVivaCustomAdapterListener listener) {
        this.listener = listener;
    }

    public abstract boolean isReady();

    public abstract void destroyAd();

    protected void callLoadSuccess() {
        listener.onLoadSuccess(null);
    }

    protected void callLoadFail(TBVivaAdapterError error) {
        listener.onLoadFail(error);
    }
}
