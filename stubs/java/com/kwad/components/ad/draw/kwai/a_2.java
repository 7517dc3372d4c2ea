// Stand-in for the draw ad presenter base: created on a root view, bound with a caller context, unbound.
package com.kwad.components.ad.draw.kwai;

import android.view.View;

public abstract class a_2 {
    public CallerContext a;
    private View root;

    /** The host creates the presenter on the inflated layout; j_() looks up its views. */
    public final void create(View root) {
        this.root = root;
        j_();
    }

    public final void bind(CallerContext context) {
        a = context;
        a();
    }

    public final void unbind() {
        l_();
    }

    protected void j_() {
    }

    protected void a() {
    }

    protected void l_() {
    }

    protected final View b(int id) {
        return root.findViewById(id);
    }
}
