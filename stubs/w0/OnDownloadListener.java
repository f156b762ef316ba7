// Stands in for PRDownloader's download listener.
package w0;

/** Told on the main thread how a download ended. */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(DownloadError error);
}
