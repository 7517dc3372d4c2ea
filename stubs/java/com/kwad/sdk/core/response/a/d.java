// Stand-in for the ad template reader.
package com.kwad.sdk.core.response.a;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class d {
    public static AdInfo j(AdTemplate template) {
        return template.adInfo;
    }
}
