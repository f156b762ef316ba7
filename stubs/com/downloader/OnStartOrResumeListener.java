// Stands in for PRDownloader's start-or-resume listener.
package com.downloader;

/** Told on the main thread when a download starts or resumes. */
public interface OnStartOrResumeListener {
    void onStartOrResume();
}
