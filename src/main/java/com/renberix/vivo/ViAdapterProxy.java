/*
 * Bridges the mediation layer's custom-adapter contract to the ad network SDK's one-time
 * initialization. initializeADN reads the app id from params, builds a VAdConfig whose custom
 * controller lets the SDK use location, phone state, Wi-Fi state or external storage only when the
 * app holds the matching Android permission, then starts VivoAdManager with the application
 * context. The SDK's init callback reports back through callInitSuccess or callInitFail. Any
 * exception thrown while setting up is caught and reported as an init failure instead. The four
 * isUse* helpers are the permission checks the controller consults.
 */
package com.renberix.vivo;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.egrows.sdk.sdk.logger.SGVivaLog;
import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.custom.TBVivaCustomAdapterProxy;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.Map;

public class ViAdapterProxy extends TBVivaCustomAdapterProxy {
    @Override
    public String getNetworkSdkVersion() {
        return "5.9.8.3";
    }

    @Override
    public int getAdapterSdkVersion() {
        return 20000;
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 1;
    }

    @Override
    public void notifyPrivacyStatusChange() {
    }

    /**
     * Success and failure arrive later through the SDK callback. Only failures in reading params,
     * building the config or calling init are reported from this method itself.
     */
    @Override
    public void initializeADN(final Context context, Map<String, Object> params) {
        try {
            // A missing params map or a non-String appId throws here and ends in the catch block
            // with the adapter-load error code.
            String appId = (String) params.get("appId");
            SGVivaLog.i(this.getClass().getSimpleName() + " initializeADN:" + appId);
            VAdConfig adConfig = new VAdConfig.Builder().setMediaId(appId).setDebug(true).setCustomController(new VCustomController() {
                @Override
                public String getImei() {
                    return super.getImei();
                }

                @Override
                public VLocation getLocation() {
                    return super.getLocation();
                }

                @Override
                public boolean isCanUseLocation() {
                    // Each gate is an AND: the permission must be granted at check time and the
                    // SDK's own default must also allow it, so either side can deny.
                    return isUseLocation(context) && super.isCanUseLocation();
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return isUsePhoneState(context) && super.isCanUsePhoneState();
                }

                @Override
                public boolean isCanUseWifiState() {
                    return isUseWifiState(context) && super.isCanUseWifiState();
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return isUseWriteExternal(context) && super.isCanUseWriteExternal();
                }

            }).build();
            // init takes an Application, so the context is narrowed through getApplicationContext;
            // if that cast fails, the catch reports it as an init failure.
            VivoAdManager.getInstance().init((Application) context.getApplicationContext(), adConfig, new VInitCallback() {
                @Override
                public void suceess() {
                    SGVivaLog.i(ViAdapterProxy.this.getClass().getSimpleName() + " suceess()");
                    callInitSuccess();
                }

                @Override
                public void failed(VivoAdError vivoAdError) {
                    SGVivaLog.i(ViAdapterProxy.this.getClass().getSimpleName() + " failed:" + vivoAdError.toString());
                    callInitFail(vivoAdError.getCode(), vivoAdError.getMsg());
                }
            });
        } catch (Throwable error) {
            error.printStackTrace();
            callInitFail(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), error.getMessage());
        }
    }

    /**
     * Location counts as usable if either coarse or fine location is granted; for example, coarse
     * granted and fine denied gives true.
     */
    public boolean isUseLocation(Context context){
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED||
               context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isUsePhoneState(Context context){
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED;
    }

    public boolean isUseWifiState(Context context){
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isUseWriteExternal(Context context){
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
