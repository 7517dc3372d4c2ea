/*
 * Gives the native ad workers one show and remove lifecycle. showAd clears the stop flag, keeps
 * the arg's activity as the context and its channel_id extra, then hands the arg to the subclass's
 * showAdImpl. removeAd and release set the flag that subclasses read through isStop, so results
 * that arrive after a removal can be dropped. Every result goes to the game's listener through
 * report, which does nothing while no listener is set. A native result carries the channel_id read
 * again from the arg it is given, not the stored channelId field.
 */
package com.zentelio.miniworld.ad.internal.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zentelio.miniworld.ad.AdListener;
import com.zentelio.miniworld.ad.internal.BaseAdArg;
import com.zentelio.miniworld.ad.internal.ExtraArg;

/**
 * Base of the native ad workers: show and remove calls from the game, the channel id of the last
 * show, and the stop state that tells late results to be ignored.
 */
public abstract class NativeAdWorker {
    public static class NativeAdArg extends ExtraArg {
        public NativeAdArg(Activity activity) {
            super(activity);
        }
    }

    public static class Utils {
        public static void removeParent(View view) {
            // Only a ViewGroup parent can detach the view, so a view with no parent, or under some
            // other kind of parent, is left where it is.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    protected String channelId;
    private Context context;
    private boolean stop;
    private AdListener listener;

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void showAd(NativeAdArg arg) {
        // Cleared before showAdImpl runs, so the subclass sees the new show as live even after an
        // earlier removeAd.
        stop = false;
        context = arg.getActivity();
        // The cast expects the channel_id extra to be a String or absent; any other type makes
        // showAd throw before showAdImpl is reached.
        channelId = (String) arg.getExtraValue("channel_id");
        showAdImpl(arg);
    }

    public void removeAd(BaseAdArg arg) {
        stop = true;
        removeAdImpl(arg);
    }

    protected abstract void showAdImpl(NativeAdArg arg);

    protected abstract void removeAdImpl(BaseAdArg arg);

    /**
     * True after remove or release, until the next show.
     */
    protected boolean isStop() {
        return stop;
    }

    protected Context getContext() {
        return context;
    }

    protected void reportNativeResult(NativeAdArg arg, boolean success) {
        report(AdListener.NATIVE_RESULT, success ? 1 : 0, (String) arg.getExtraValue("channel_id"));
    }

    protected void reportAdShow() {
        report(AdListener.REPORT_SHOW, 0, null);
    }

    protected void reportAdClick() {
        report(AdListener.REPORT_CLICK, 0, null);
    }

    public void release() {
        stop = true;
    }

    private void report(String event, int code, String msg) {
        if (listener != null) {
            listener.onAdEvent(event, code, msg);
        }
    }
}
