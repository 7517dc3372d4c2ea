/*
 * Static pass-throughs to VivoUnionSDK for missed orders: registering a handler, reporting
 * completed orders and querying missed orders for an openId.
 */
package com.lorvera.rhsdk.utils;

import android.content.Context;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Collections;
import java.util.List;

public class VivoUnionHelper {

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        VivoUnionSDK.registerMissOrderEventHandler(context, handler);
    }

    public static void reportOrderComplete(String transNo) {
        // The single-id form reports the order as successful.
        reportOrderComplete(transNo, true);
    }

    public static void reportOrderComplete(String transNo, boolean successful) {
        // Wraps the one transNo in a single-element list for the list-based SDK call.
        VivoUnionSDK.reportOrderComplete(Collections.singletonList(transNo), successful);
    }

    public static void reportOrderComplete(List<String> transNoList) {
        // The list form always reports every order as successful.
        VivoUnionSDK.reportOrderComplete(transNoList, true);
    }

    public static void queryMissOrderResult(String openId) {
        VivoUnionSDK.queryMissOrderResult(openId);
    }
}
