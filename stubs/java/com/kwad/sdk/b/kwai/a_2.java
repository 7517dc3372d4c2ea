// Stand-in for the screen unit helper: dp to pixels.
package com.kwad.sdk.b.kwai;

import android.content.Context;

public final class a_2 {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
