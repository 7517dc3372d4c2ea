package com.zentelio.miniworld.ad.internal;

import com.zentelio.miniworld.ad.AdListener;
import com.zentelio.miniworld.ad.LogUtils;

/**
 * Common base of the full-screen video workers: keeps the game's last arg, the load result and
 * whether a show has started, and hands every result to the game's listener.
 */
public abstract class VideoAdWorker {
    protected ExtraArg arg;
    private AdListener listener;
    private boolean loaded;
    boolean startPlay;

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the previous load result and loads, if the network is initialised.
     */
    public void loadAd(ExtraArg arg) {
        this.arg = arg;
        loaded = false;
        if (hasInit()) {
            doRealVideoWork(arg);
        } else {
            LogUtils.i("ad not initialised, load skipped");
        }
    }

    public void showAd(ExtraArg arg) {
        this.arg = arg;
        showVideoWork(arg);
    }

    protected abstract void doRealVideoWork(ExtraArg arg);

    protected abstract void showVideoWork(ExtraArg arg);

    protected abstract boolean hasInit();

    protected void markAdLoadResult(boolean success) {
        loaded = success;
        report(AdListener.LOAD_RESULT, success ? 1 : 0, null);
    }

    protected boolean hasLoad() {
        return loaded;
    }

    protected void markAdStartPlay() {
        startPlay = true;
    }

    protected void reportAdShow() {
        report(AdListener.REPORT_SHOW, 0, null);
    }

    protected void reportAdClick() {
        report(AdListener.REPORT_CLICK, 0, null);
    }

    protected void reportADReward() {
        report(AdListener.REPORT_REWARD, 0, null);
    }

    public void release() {
        loaded = false;
        startPlay = false;
    }

    protected void report(String event, int code, String msg) {
        if (listener != null) {
            listener.onAdEvent(event, code, msg);
        }
    }
}
