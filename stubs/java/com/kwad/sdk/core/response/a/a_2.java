// Stand-in for the ad info reader: texts and play seconds read off AdInfo.
package com.kwad.sdk.core.response.a;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class a_2 {
    public static String B(AdInfo info) {
        return info.actionText;
    }

    /** The label of a paused download. */
    public static String a() {
        return "继续下载";
    }

    public static String a(AdTemplate template) {
        return d.j(template).installText;
    }

    public static String k(AdInfo info) {
        return info.openText;
    }

    public static int T(AdInfo info) {
        return info.convertSeconds;
    }

    public static int U(AdInfo info) {
        return info.lightSeconds;
    }

    public static int[] S(AdInfo info) {
        return info.stepSeconds;
    }

    public static boolean C(AdInfo info) {
        return info.download;
    }

    public static String u(AdInfo info) {
        return info.appName;
    }

    public static String t(AdInfo info) {
        return info.description;
    }
}
