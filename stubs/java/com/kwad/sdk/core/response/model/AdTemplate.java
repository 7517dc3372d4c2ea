// Stand-in for the ad template: the ad as it was served.
package com.kwad.sdk.core.response.model;

public class AdTemplate {
    public AdInfo adInfo = new AdInfo();
}
