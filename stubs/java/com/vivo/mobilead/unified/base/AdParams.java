// Stand-in for the vivo ad network's request parameters.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private String positionId;
    private int nativeExpressWidth;
    private int nativeExpressHeight;

    public String getPositionId() {
        return positionId;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    public int getNativeExpressHeight() {
        return nativeExpressHeight;
    }

    public static class Builder {
        private final AdParams params = new AdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        // This stand-in answers at once, in one orientation, and plays no real video, so the
        // next three settings have no effect.
        public Builder setFetchTimeout(int millis) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public Builder setNativeExpressWidth(int dp) {
            params.nativeExpressWidth = dp;
            return this;
        }

        public Builder setNativeExpressHegiht(int dp) {
            params.nativeExpressHeight = dp;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
