// Stands in for PRDownloader's download error.
package w0;

/** Why a download failed: the server's answer or the connection's failure. */
public class DownloadError extends Exception {
    public DownloadError(String message, Throwable cause) {
        super(message, cause);
    }
}
