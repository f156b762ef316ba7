// Stands in for PRDownloader's cancel listener.
package com.downloader;

/** Told on the main thread when a download was cancelled and its file deleted. */
public interface OnCancelListener {
    void onCancel();
}
