// Stand-in for the video play module: keeps play listeners and tells them the progress the player reports.
package com.kwad.components.core.video;

import java.util.ArrayList;
import java.util.List;

public class PlayModule {
    private final List<g> listeners = new ArrayList<>();

    public void a(g listener) {
        listeners.add(listener);
    }

    public void b(g listener) {
        listeners.remove(listener);
    }

    public void report(long duration, long position) {
        for (g l : new ArrayList<>(listeners)) {
            l.a(duration, position);
        }
    }
}
