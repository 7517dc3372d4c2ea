// Stand-in for the app download listener.
package com.kwad.sdk.api;

public interface KsAppDownloadListener {
    void onIdle();

    void onProgressUpdate(int progress);

    void onDownloadFailed();

    void onDownloadFinished();

    void onInstalled();
}
