// Stand-in for the mediation SDK's native ad container: a plain FrameLayout.
package com.renberix.sdk.natives;

import android.content.Context;
import android.widget.FrameLayout;

public class TBVivaNativeContainer extends FrameLayout {
    public TBVivaNativeContainer(Context context) {
        super(context);
    }
}
