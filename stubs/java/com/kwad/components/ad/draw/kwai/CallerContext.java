// Stand-in for the draw ad caller context: what the host hands to a presenter when binding it.
package com.kwad.components.ad.draw.kwai;

import com.kwad.components.core.video.PlayModule;
import com.kwad.components.core.widget.TouchCoordsView;
import com.kwad.sdk.core.response.model.AdTemplate;

public class CallerContext {
    public ClickListener a;
    public TouchCoordsView b;
    public AdTemplate c;
    public com.kwad.components.core.c.a.b d;
    public PlayModule e;
    public com.kwad.components.ad.draw.a.a.a_2 f;

    public interface ClickListener {
        void onAdClicked();
    }
}
