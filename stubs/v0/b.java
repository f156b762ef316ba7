// Stands in for PRDownloader's download queue (obfuscated name).
package v0;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the downloads on background threads and finds them by id to cancel. The queue's lock is
 * never held while a download's own methods run.
 */
public class b {
    private static final Map<Integer, w0.b> downloads = new HashMap<>();
    private static ExecutorService executor;
    private static int lastId;

    /** Starts the queue; the app calls it once its settings (v0.a_2.f) are filled in. */
    public static void l() {
        synchronized (downloads) {
            if (executor == null) {
                executor = Executors.newFixedThreadPool(3);
            }
        }
    }

    /** Queues the download and returns its id. */
    public static int add(w0.b download) {
        synchronized (downloads) {
            int id = ++lastId;
            downloads.put(id, download);
            executor.execute(download);
            return id;
        }
    }

    /** A download that ended (done, failed or cancelled) is no longer found by its id. */
    public static void remove(w0.b download) {
        synchronized (downloads) {
            downloads.values().remove(download);
        }
    }

    /** Stops the download and deletes its file. */
    public static void cancel(int id) {
        w0.b download;
        synchronized (downloads) {
            download = downloads.remove(id);
        }
        if (download != null) {
            download.cancel();
        }
    }
}
