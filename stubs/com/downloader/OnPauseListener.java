// Stands in for PRDownloader's pause listener.
package com.downloader;

/** Told on the main thread when a download has paused. */
public interface OnPauseListener {
    void onPause();
}
