// Stands in for PRDownloader's facade.
package com.downloader;

import com.downloader.internal.DownloadRequestQueue;

/** Cancels a download by the id its start returned. */
public class PRDownloader {
    public static void cancel(int downloadId) {
        DownloadRequestQueue.cancel(downloadId);
    }
}
