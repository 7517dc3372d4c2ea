// Stand-in for the mediation SDK's custom network entry point: starts a network and reports the result.
package com.renberix.sdk.custom;

import android.content.Context;

import java.util.Map;

public abstract class TBVivaCustomAdapterProxy {
    private TBVivaCustomAdapterListener listener;

    public void setListener(TBVivaCustomAdapterListener listener) {
        this.listener = listener;
    }

    public abstract String getNetworkSdkVersion();

    public abstract int getAdapterSdkVersion();

    public abstract int baseOnToBidCustomAdapterVersion();

    public abstract void notifyPrivacyStatusChange();

    public abstract void initializeADN(Context context, Map<String, Object> params);

    protected void callInitSuccess() {
        listener.onInitSuccess();
    }

    protected void callInitFail(int code, String msg) {
        listener.onInitFail(code, msg);
    }
}
