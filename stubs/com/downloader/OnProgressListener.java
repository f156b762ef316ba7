// Stands in for PRDownloader's progress listener.
package com.downloader;

/** Told on the main thread how far a download is. */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
