package com.zentelio.miniworld.ad.internal.nativeAd;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.egrows.sdk.sdk.common.utils.ImageManager;
import com.zentelio.miniworld.R;

/**
 * Native worker that renders each ad itself in the native render layout, inside a show view placed
 * at the bottom of the activity.
 */
public abstract class NativeRenderWorker extends NativeAdWorker {

    protected abstract ViewGroup getNativeAdShowView();

    /**
     * Places the show view on the activity when it is not on screen and inflates one native render
     * layout for it; null without an activity.
     */
    protected View initNativeRenderUI(NativeAdArg arg) {
        Activity activity = arg.getActivity();
        if (activity == null) {
            return null;
        }
        ViewGroup showView = getNativeAdShowView();
        if (showView.getParent() == null) {
            activity.addContentView(showView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return LayoutInflater.from(activity).inflate(R.layout.native_render_layout, showView, false);
    }

    protected void loadImage(ImageView imageView, String url) {
        ImageManager.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * Gives the rendered child, and every view the network put between it and parent, the full
     * width of parent.
     */
    protected void fixChildParentLayout(View child, ViewGroup parent) {
        View view = child;
        while (view != null && view != parent) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(params);
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
    }
}
