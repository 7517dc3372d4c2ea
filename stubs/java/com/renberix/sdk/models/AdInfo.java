// Stand-in for the mediation SDK's ad info model: which placement and network an event belongs to.
package com.renberix.sdk.models;

public class AdInfo {
    private final String placementId;
    private final int networkId;

    public AdInfo(String placementId, int networkId) {
        this.placementId = placementId;
        this.networkId = networkId;
    }

    @Override
    public String toString() {
        return "AdInfo{placementId=" + placementId + ", networkId=" + networkId + "}";
    }
}
