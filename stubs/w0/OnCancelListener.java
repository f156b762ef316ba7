// Stands in for PRDownloader's cancel listener.
package w0;

/** Told on the main thread when a download was cancelled and its file deleted. */
public interface OnCancelListener {
    void onCancel();
}
