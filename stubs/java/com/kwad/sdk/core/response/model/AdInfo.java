// Stand-in for the ad info: what the draw ad bar shows and when.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    /** 1, 2 or 3 keep the follow-up from running. */
    public int status;
    /** An app download ad. */
    public boolean download;
    public String appName = "";
    public String description = "";
    public String actionText = "";
    public String installText = "";
    public String openText = "";
    /** Play seconds at which the convert button, then the light button shows. */
    public int convertSeconds;
    public int lightSeconds;
    /** Play step seconds; [2] is the wait after the light button before the follow-up. */
    public int[] stepSeconds = new int[3];
}
