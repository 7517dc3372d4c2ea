/*
 * Connects the vivo channel to the application proxy lifecycle. On proxy creation it loads
 * VIVOSDK's channel settings from MNWSDK and then registers a handler for missed orders. That
 * handler collects each order's transaction number and reports them all as complete in one batch.
 * The attach, configuration and terminate hooks do nothing.
 */
package com.lorvera.rhsdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.lorvera.rhsdk.utils.VivoUnionHelper;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;

import java.util.ArrayList;
import java.util.List;

public class VIVOApplication implements IApplicationListener {
    /**
     * Receives the list of missed-order results from the vivo SDK and hands it straight to
     * checkOrder.
     */
    private MissOrderEventHandler mMissOrderEventHandler = new MissOrderEventHandler() {
        @Override
        public void process(List<OrderResultInfo> orderResultInfos) {
            Log.e("TMobileSDK", "registerOrderResultEventHandler: orderResultInfos = " + orderResultInfos);
            checkOrder(orderResultInfos);

        }
    };

    @Override
    public void onProxyCreate() {
        Log.d("MNWSDK", "VIVOApplication --> onProxyCreate");
        // Settings are parsed before the handler is registered, so VIVOSDK already holds its app
        // id and keys when orders come back.
        VIVOSDK.getInstance().parseSDKParams(MNWSDK.getInstance().getSDKParams());
        VivoUnionHelper.registerMissOrderEventHandler(MNWSDK.getInstance().getApplication(), mMissOrderEventHandler);
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onProxyTerminate() {

    }

    /**
     * Collects the transaction number of every result in list order and sends them in a single
     * reportOrderComplete call; for example, results T1 and T2 give [T1, T2]. A null or empty list
     * returns without reporting anything.
     */
    public void checkOrder(List<OrderResultInfo> orderResultInfos) {
        if (orderResultInfos == null || orderResultInfos.isEmpty()) {
            return;
        }

        List<String> transNoList = new ArrayList<>();
        for (int i = 0; i < orderResultInfos.size(); i++) {
            transNoList.add(orderResultInfos.get(i).getTransNo());
        }
        VivoUnionHelper.reportOrderComplete(transNoList);
    }

    private void sendProp(OrderResultInfo resultInfo) {
        boolean successful = true;  // 表示道具发送成功或失败。
        VivoUnionHelper.reportOrderComplete(resultInfo.getTransNo(), successful);
    }
}
