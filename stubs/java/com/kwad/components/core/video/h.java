// Stand-in for the video play listener adapter: empty bodies.
package com.kwad.components.core.video;

public class h implements g {
    @Override
    public void a(long duration, long position) {
    }

    @Override
    public void c() {
    }
}
