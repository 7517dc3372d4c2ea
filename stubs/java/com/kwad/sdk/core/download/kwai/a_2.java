// Stand-in for the app download listener adapter: adds the paused state.
package com.kwad.sdk.core.download.kwai;

import com.kwad.sdk.api.KsAppDownloadListener;

public abstract class a_2 implements KsAppDownloadListener {
    /** The download is paused at this percent. */
    public void a(int progress) {
    }
}
