// Stand-in for the vivo ad network's start config.
package com.vivo.mobilead.model;

public class VAdConfig {
    private String mediaId;
    private VCustomController customController;

    public String getMediaId() {
        return mediaId;
    }

    public VCustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private final VAdConfig config = new VAdConfig();

        public Builder setMediaId(String mediaId) {
            config.mediaId = mediaId;
            return this;
        }

        /** This stand-in has no extra debug output. */
        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setCustomController(VCustomController controller) {
            config.customController = controller;
            return this;
        }

        public VAdConfig build() {
            return config;
        }
    }
}
