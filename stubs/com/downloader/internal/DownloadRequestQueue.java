// Stands in for PRDownloader's download queue.
package com.downloader.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.downloader.request.DownloadRequest;

/**
 * Runs the downloads on background threads and finds them by id to cancel. The queue's lock is
 * never held while a download's own methods run.
 */
public class DownloadRequestQueue {
    private static final Map<Integer, DownloadRequest> downloads = new HashMap<>();
    private static ExecutorService executor;
    private static int lastId;

    /** Starts the queue; the app calls it once its settings (ComponentHolder) are filled in. */
    public static void initialize() {
        synchronized (downloads) {
            if (executor == null) {
                executor = Executors.newFixedThreadPool(3);
            }
        }
    }

    /** Queues the download and returns its id. */
    public static int add(DownloadRequest download) {
        synchronized (downloads) {
            int id = ++lastId;
            downloads.put(id, download);
            executor.execute(download);
            return id;
        }
    }

    /** A download that ended (done, failed or cancelled) is no longer found by its id. */
    public static void remove(DownloadRequest download) {
        synchronized (downloads) {
            downloads.values().remove(download);
        }
    }

    /** Stops the download and deletes its file. */
    public static void cancel(int id) {
        DownloadRequest download;
        synchronized (downloads) {
            download = downloads.remove(id);
        }
        if (download != null) {
            download.cancel();
        }
    }
}
