// Stand-in for the mediation SDK's reward video request: the placement to load.
package com.renberix.sdk.reward;

import java.util.Map;

public class TBVivaRewardRequest {
    private final String placementId;

    public TBVivaRewardRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
