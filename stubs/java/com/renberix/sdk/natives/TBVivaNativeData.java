// Stand-in for the mediation SDK's native ad data: the contract that network adapters implement.
package com.renberix.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.models.AdInfo;

import java.util.List;

public interface TBVivaNativeData {
    interface NativeAdInteractionListener {
        void onADError(AdInfo adInfo, TBVivaError error);

        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);
    }

    interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoError(TBVivaError error);

        void onVideoCompleted();

        void onVideoPause();

        void onVideoResume();
    }

    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);
    }

    interface AppDownloadListener {
    }

    View getExpressAdView();

    boolean isExpressAd();

    void resumeVideo();

    void pauseVideo();

    void destroy();

    void setInteractionListener(NativeAdInteractionListener listener);

    void connectAdToView(Activity activity, TBVivaNativeContainer container, TBVivaNativeRender nativeRender);

    void bindViewForInteraction(Context context, View containerView, List<View> clickViews, List<View> creativeViews, View dislikeView);

    View getAdChoice();

    Bitmap getAdLogo();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getCTAText();

    int getInteractionType();

    int getAdPatternType();

    int getNetworkId();

    boolean isNativeDrawAd();

    void render();

    void bindImageViews(Context context, List<ImageView> imageViews, int logoResId);

    void bindMediaView(Context context, ViewGroup mediaViewLayout);

    void startVideo();

    void stopVideo();

    void setDownloadListener(AppDownloadListener listener);

    void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback);

    void setMediaListener(NativeADMediaListener listener);
}
