// Stand-in for the vivo ad network's self-rendered native request parameters.
package com.vivo.mobilead.nativead;

public class NativeAdParams {
    private String positionId;
    private int adCount;

    public String getPositionId() {
        return positionId;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final NativeAdParams params = new NativeAdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public Builder setAdCount(int adCount) {
            params.adCount = adCount;
            return this;
        }

        public NativeAdParams build() {
            return params;
        }
    }
}
