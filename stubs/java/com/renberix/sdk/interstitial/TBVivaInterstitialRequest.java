// Stand-in for the mediation SDK's interstitial request: the placement to load.
package com.renberix.sdk.interstitial;

import java.util.Map;

public class TBVivaInterstitialRequest {
    private final String placementId;

    public TBVivaInterstitialRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
