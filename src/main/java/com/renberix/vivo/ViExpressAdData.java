/*
 * Wraps an express view from the ad network as the mediation layer's native-ad data object. The
 * constructor hooks the view's media events and forwards them to whichever NativeADMediaListener
 * is set later; events before setMediaListener are only logged. Exposure, click, close and render
 * events are pushed in from outside through the public on* methods. These relay them to the
 * interaction listener or the dislike callback, using the adapter's ad info. Content is shown only
 * through getExpressAdView: the descriptive getters return empty or null values, the binding
 * methods do nothing, and resume, pause and destroy act on the view directly.
 */
package com.renberix.vivo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.base.TBVivaLogUtil;
import com.renberix.sdk.custom.TBVivaCustomNativeAdapter;
import com.renberix.sdk.natives.TBVivaNativeContainer;
import com.renberix.sdk.natives.TBVivaNativeData;
import com.renberix.sdk.natives.TBVivaNativeRender;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.List;

public class ViExpressAdData implements TBVivaNativeData {
    private TBVivaCustomNativeAdapter adapter;
    private VivoNativeExpressView nativeExpressADView;
    /**
     * Package-private, unlike the other listeners; it is set only through
     * setDislikeInteractionCallback and read by onADClosed.
     */
    TBVivaNativeData.DislikeInteractionCallback dislikeInteractionCallback;
    private TBVivaNativeData.NativeAdInteractionListener expressInteractionListener;
    private TBVivaNativeData.NativeADMediaListener nativeADMediaListener;

    public ViExpressAdData(final VivoNativeExpressView expressView, TBVivaCustomNativeAdapter adapter) {
        this.nativeExpressADView = expressView;
        this.adapter=adapter;
        // With a null view no media listener is installed, resume, pause, destroy and render do
        // nothing, and getExpressAdView returns null.
        if (expressView != null) {
            expressView.setMediaListener(new MediaListener() {

                @Override
                public void onVideoPlay() {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onVideoPlay---------");
                }

                @Override
                public void onVideoPause() {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onVideoPause---------");
                    if (nativeADMediaListener != null) {
                        nativeADMediaListener.onVideoPause();
                    }
                }

                @Override
                public void onVideoCompletion() {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onVideoCompletion---------");
                    if (nativeADMediaListener != null) {
                        nativeADMediaListener.onVideoCompleted();
                    }
                }

                // A cached video is reported to the listener as onVideoLoad.
                @Override
                public void onVideoCached() {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onVideoCached---------");
                    if (nativeADMediaListener != null) {
                        nativeADMediaListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoStart() {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onVideoStart---------");
                    if (nativeADMediaListener != null) {
                        nativeADMediaListener.onVideoStart();
                    }
                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onVideoError---------" + vivoAdError.toString());
                    if (nativeADMediaListener != null) {
                        // The SDK error is flattened to its string form under the generic
                        // play-error code, so its numeric code is not passed on.
                        TBVivaError error = new TBVivaError(TBVivaError.ERROR_AD_PLAY.getErrorCode(), vivoAdError.toString());
                        nativeADMediaListener.onVideoError(error);
                    }
                }
            });
        }
    }

    @Override
    public View getExpressAdView() {
        return nativeExpressADView;
    }

    @Override
    public boolean isExpressAd() {
        return true;
    }


    @Override
    public void resumeVideo() {
        if (nativeExpressADView != null) {
            nativeExpressADView.resume();
        }
    }

    @Override
    public void pauseVideo() {
        if (nativeExpressADView != null) {
            nativeExpressADView.pause();
        }
    }

    @Override
    public void destroy() {
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    @Override
    public void setInteractionListener(TBVivaNativeData.NativeAdInteractionListener listener) {
        // Null is ignored, so a listener once set cannot be cleared through this setter; the
        // dislike and media setters behave the same way.
        if(listener!=null){
            expressInteractionListener=listener;
        }
    }

    @Override
    public void connectAdToView(Activity activity, TBVivaNativeContainer container, TBVivaNativeRender nativeRender) {

    }

    @Override
    public void bindViewForInteraction(Context context, View containerView, List<View> clickViews, List<View> creativeViews, View adIconView) {

    }

    @Override
    public View getAdChoice() {
        return null;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public int getAdPatternType() {
        return 4;
    }

    /**
     * Falls back to 0 when no adapter was supplied.
     */
    @Override
    public int getNetworkId() {
        return adapter!=null?adapter.getChannelId():0;
    }

    @Override
    public boolean isNativeDrawAd() {
        return false;
    }

    /**
     * No render work happens here: when a view exists, success is reported at once through
     * onRenderSuccess with the view's current width and height.
     */
    @Override
    public void render() {
        if (nativeExpressADView != null) {
            onRenderSuccess(nativeExpressADView);
        }
    }

    @Override
    public void bindImageViews(Context context, List<ImageView> imageViews, int logoLayoutIndex) {

    }

    @Override
    public void bindMediaView(Context context, ViewGroup mediaViewLayout) {

    }

    @Override
    public void startVideo() {

    }

    @Override
    public void stopVideo() {

    }

    /**
     * Exposure and click reach the listener only when both it and the adapter are set, because the
     * ad info comes from the adapter; otherwise the event is dropped.
     */
    public void onADExposure() {
        if(expressInteractionListener!=null&&adapter!=null) {
            expressInteractionListener.onADExposed(adapter.getAdInFo());
        }
    }

    public void onADClicked() {
        if(expressInteractionListener!=null&&adapter!=null) {
            expressInteractionListener.onADClicked(adapter.getAdInFo());
        }
    }

    public void onADClosed() {
        // A close is reported as a dislike selection with fixed position 0 and the close flag set
        // to true.
        if (dislikeInteractionCallback != null) {
            dislikeInteractionCallback.onSelected(0, "vivo", true);
        }
    }

    public void onRenderSuccess(VivoNativeExpressView expressADView) {
        if (expressInteractionListener != null&&adapter!=null) {
            expressInteractionListener.onADRenderSuccess(adapter.getAdInFo(), expressADView, expressADView.getWidth(), expressADView.getHeight());
        }
    }

    @Override
    public void setDownloadListener(AppDownloadListener listener) {

    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, TBVivaNativeData.DislikeInteractionCallback callback) {
        if (callback != null) {
            dislikeInteractionCallback = callback;
        }
    }

    @Override
    public void setMediaListener(TBVivaNativeData.NativeADMediaListener listener) {
        // The constructor's media listener reads this field on every event, so a listener set here
        // applies to all later events.
        if (listener != null) {
            nativeADMediaListener=listener;
        }
    }
}
