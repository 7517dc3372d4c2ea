// Stand-in for the ad logo view: shows the ad mark.
package com.kwad.components.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.kwad.sdk.core.response.model.AdTemplate;

public class KsLogoView extends TextView {
    public KsLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(AdTemplate template) {
        setText("广告");
        setVisibility(VISIBLE);
    }
}
