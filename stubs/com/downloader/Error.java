// Stands in for PRDownloader's download error.
package com.downloader;

/** Why a download failed: the server's answer or the connection's failure. */
public class Error extends Exception {
    public Error(String message, Throwable cause) {
        super(message, cause);
    }
}
