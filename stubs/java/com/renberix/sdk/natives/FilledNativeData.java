// Stand-in for one ad the mediation SDK's native loader fills. Ads take turns through three forms,
// so a batch of three holds one of each: a video with a logo bitmap; an image with an icon URL; an
// image with neither logo nor description.
package com.renberix.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renberix.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

class FilledNativeData implements TBVivaNativeData {
    private final String placementId;
    private final int form;
    private final int number;
    private NativeAdInteractionListener listener;

    FilledNativeData(String placementId, int index) {
        this.placementId = placementId;
        this.form = index % 3;
        this.number = index + 1;
    }

    @Override
    public void connectAdToView(Activity activity, TBVivaNativeContainer container, TBVivaNativeRender nativeRender) {
        View view = nativeRender.createView(activity, getAdPatternType());
        container.removeAllViews();
        container.addView(view);
        nativeRender.renderAdView(view, this);
    }

    @Override
    public void bindViewForInteraction(Context context, View containerView, List<View> clickViews, List<View> creativeViews, View dislikeView) {
        final AdInfo adInfo = new AdInfo(placementId, 0);
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onADClicked(adInfo);
                    }
                }
            });
        }
        if (listener != null) {
            listener.onADExposed(adInfo);
        }
    }

    @Override
    public void bindImageViews(Context context, List<ImageView> imageViews, int logoResId) {
        for (ImageView imageView : imageViews) {
            imageView.setImageBitmap(Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        }
    }

    @Override
    public void bindMediaView(Context context, ViewGroup mediaViewLayout) {
        mediaViewLayout.addView(new View(context));
    }

    @Override
    public void destroy() {
        listener = null;
    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setMediaListener(NativeADMediaListener listener) {
    }

    @Override
    public Bitmap getAdLogo() {
        return form == 0 ? Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888) : null;
    }

    @Override
    public String getTitle() {
        return placementId + " ad " + number;
    }

    @Override
    public String getDesc() {
        return form == 2 ? "" : "Ad " + number + " of " + placementId;
    }

    @Override
    public String getIconUrl() {
        return form == 1 ? "file:" + placementId + "_icon.png" : "";
    }

    @Override
    public int getAdPatternType() {
        return form == 0 ? 4 : 2;
    }

    @Override
    public String getCTAText() {
        return "查看详情";
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public int getNetworkId() {
        return 0;
    }

    @Override
    public View getExpressAdView() {
        return null;
    }

    @Override
    public View getAdChoice() {
        return null;
    }

    @Override
    public boolean isExpressAd() {
        return false;
    }

    @Override
    public boolean isNativeDrawAd() {
        return false;
    }

    @Override
    public void render() {
    }

    @Override
    public void startVideo() {
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void resumeVideo() {
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void setDownloadListener(AppDownloadListener listener) {
    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
    }
}
