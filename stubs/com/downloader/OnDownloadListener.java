// Stands in for PRDownloader's download listener.
package com.downloader;

/** Told on the main thread how a download ended. */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
