// Stand-in for the mediation SDK's native request: the placement and how many ads to load.
package com.renberix.sdk.natives;

import java.util.Map;

public class TBVivaNativeRequest {
    private final String placementId;
    private final int adCount;

    public TBVivaNativeRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        this.placementId = placementId;
        this.adCount = adCount;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getAdCount() {
        return adCount;
    }
}
