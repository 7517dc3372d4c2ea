// Stand-in for the ad report sender: a report is logged, nothing is sent.
package com.kwad.sdk.core.report;

import android.graphics.PointF;
import android.util.Log;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdReportManager {
    public static void a(AdTemplate template, int actionType, PointF touchCoords) {
        Log.i("kwad", "report " + actionType + " at " + touchCoords);
    }
}
