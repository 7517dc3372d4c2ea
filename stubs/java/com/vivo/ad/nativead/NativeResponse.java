// Stand-in for the vivo ad network's self-rendered native ad response.
package com.vivo.ad.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Response i of an answer for position p follows a fixed rule (so tests can pick what they need):
 * material mode i % 5, app status and ad type i % 3, i + 1 image URLs, a logo bitmap only when i is
 * even; every URL (images, icon, mark) is file:[cache dir]/vivo/p/i/[name].png, read but never made.
 * registerView answers onAdShow once and a click on the registered view answers onClick; the ad
 * mark goes into the container with the params given to bindLogoView.
 */
public class NativeResponse {
    private final NativeAdListener listener;
    private final int index;
    private final String urlBase;
    private final Bitmap adLogo;
    private FrameLayout.LayoutParams logoParams;
    private ImageView logoView;
    private boolean shown;

    public NativeResponse(Context context, NativeAdListener listener, String positionId, int index) {
        this.listener = listener;
        this.index = index;
        urlBase = "file:" + new File(context.getCacheDir(), "vivo/" + positionId + "/" + index).getPath() + "/";
        adLogo = index % 2 == 0 ? Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888) : null;
    }

    public int getMaterialMode() {
        return index % 5;
    }

    public int getAPPStatus() {
        return index % 3;
    }

    public int getAdType() {
        return index % 3;
    }

    public String getTitle() {
        return "title " + index;
    }

    public String getDesc() {
        return "desc " + index;
    }

    public String getIconUrl() {
        return urlBase + "icon.png";
    }

    public List<String> getImgUrl() {
        List<String> urls = new ArrayList<>();
        for (int k = 0; k <= index; k++) {
            urls.add(urlBase + "img" + k + ".png");
        }
        return urls;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getAdMarkUrl() {
        return urlBase + "mark.png";
    }

    public void bindLogoView(FrameLayout.LayoutParams params) {
        logoParams = params;
    }

    public void registerView(VivoNativeAdContainer container, View clickView) {
        if (container != null && logoView == null) {
            logoView = new ImageView(container.getContext());
            logoView.setImageBitmap(adLogo);
            container.addView(logoView, logoParams != null ? logoParams
                    : new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.BOTTOM));
        }
        if (clickView != null) {
            clickView.setOnClickListener(v -> listener.onClick(this));
        }
        if (!shown) {
            shown = true;
            listener.onAdShow(this);
        }
    }

    public void registerView(VivoNativeAdContainer container, View clickView, NativeVideoView videoView) {
        registerView(container, clickView);
    }
}
