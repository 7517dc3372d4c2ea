package com.zentelio.miniworld.ad;

/**
 * The game's ad settings: the app id that the mediation SDK is started with.
 */
public class AdConfig {
    private final String appId;

    public AdConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
