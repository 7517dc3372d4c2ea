// Stand-in for the vivo ad network's manager: init keeps the config and answers its callback.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private VAdConfig adConfig;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /** Answers failed for an empty media id, else suceess. */
    public void init(Application application, VAdConfig config, final VInitCallback callback) {
        adConfig = config;
        final boolean ok = !TextUtils.isEmpty(config.getMediaId());
        post(() -> {
            if (ok) {
                callback.suceess();
            } else {
                callback.failed(new VivoAdError(402, "media id is empty"));
            }
        });
    }

    /** The config the network was last started with. */
    public VAdConfig getAdConfig() {
        return adConfig;
    }

    // Shared by this stand-in's ads: answers come on the main looper, and a load fails for an
    // empty position id or when the device has no connected network.
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static VivoAdError loadError(Context context, String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return new VivoAdError(402, "position id is empty");
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() ? null : new VivoAdError(500, "network is not connected");
    }
}
