package com.zentelio.miniworld.ad.internal;

public abstract class InterstitialAdWorker extends VideoAdWorker {
    /**
     * True when the game's arg asks for an image interstitial ("image_type" true).
     */
    protected boolean isImageType() {
        return Boolean.TRUE.equals(arg.getExtraValue("image_type"));
    }
}
