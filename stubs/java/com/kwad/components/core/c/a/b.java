// Stand-in for the ad download helper: keeps download listeners and tells them each download state it is given.
package com.kwad.components.core.c.a;

import com.kwad.sdk.api.KsAppDownloadListener;

import java.util.ArrayList;
import java.util.List;

public class b {
    public static final int IDLE = 0, PROGRESS = 1, PAUSED = 2, FAILED = 3, FINISHED = 4, INSTALLED = 5;
    private final List<KsAppDownloadListener> listeners = new ArrayList<>();

    public void b(KsAppDownloadListener listener) {
        listeners.add(listener);
    }

    public void c(KsAppDownloadListener listener) {
        listeners.remove(listener);
    }

    /** Reports a state (one of the constants above); progress is the percent for PROGRESS and PAUSED. */
    public void report(int state, int progress) {
        for (KsAppDownloadListener l : new ArrayList<>(listeners)) {
            switch (state) {
                case IDLE: l.onIdle(); break;
                case PROGRESS: l.onProgressUpdate(progress); break;
                case PAUSED: if (l instanceof com.kwad.sdk.core.download.kwai.a_2) ((com.kwad.sdk.core.download.kwai.a_2) l).a(progress); break;
                case FAILED: l.onDownloadFailed(); break;
                case FINISHED: l.onDownloadFinished(); break;
                case INSTALLED: l.onInstalled(); break;
            }
        }
    }
}
