// Stand-in for the mediation SDK's native render callback: builds the ad view, then fills it.
package com.renberix.sdk.natives;

import android.content.Context;
import android.view.View;

public interface TBVivaNativeRender {
    View createView(Context context, int adPatternType);

    void renderAdView(View view, TBVivaNativeData nativeData);
}
