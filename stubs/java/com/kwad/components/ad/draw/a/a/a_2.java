// Stand-in for the draw ad follow-up helper: the template, the follow-up, a check that may stop it, the once flag.
package com.kwad.components.ad.draw.a.a;

import com.kwad.sdk.core.response.model.AdTemplate;

public class a_2 {
    public AdTemplate a;
    public FollowUp b;
    public Check c;
    public boolean d;

    public interface FollowUp {
        void a();
    }

    /** Answers true when it has handled the moment itself, so the follow-up is not run. */
    public interface Check {
        boolean a();
    }
}
