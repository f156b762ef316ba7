// Stands in for PRDownloader's download request.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.DownloadRequestQueue;

/**
 * One download of the builder's URL into dirPath/fileName. The progress, start and cancel
 * listeners are optional; all listeners are called on the main thread. Nothing pauses a download,
 * so the pause listener is never told.
 */
public class DownloadRequest implements Runnable {
    public OnProgressListener onProgressListener;
    public OnStartOrResumeListener onStartOrResumeListener;
    public OnPauseListener onPauseListener;
    public OnCancelListener onCancelListener;

    private final DownloadRequestBuilder request;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private OnDownloadListener listener;
    private boolean cancelled;
    private boolean active;

    public DownloadRequest(DownloadRequestBuilder request) {
        this.request = request;
    }

    /** Starts the download; the returned id cancels it through PRDownloader.cancel(int). */
    public int start(OnDownloadListener listener) {
        this.listener = listener;
        active = true;
        // The id is the queue's next counter value, so starting the same URL and file twice gives
        // two ids, unlike PRDownloader, which derives the id from url, dirPath and fileName.
        return DownloadRequestQueue.add(this);
    }

    @Override
    public void run() {
        File file = new File(request.dirPath, request.fileName);
        IOException failure = null;
        HttpURLConnection connection = null;
        long total = -1;
        long done = 0;
        if (running()) {
            OnStartOrResumeListener started = onStartOrResumeListener;
            if (started != null) {
                mainThread.post(started::onStartOrResume);
            }
            try {
                new File(request.dirPath).mkdirs();
                connection = ComponentHolder.getInstance().httpClient.connect(request.url);
                int code = connection.getResponseCode();
                if (code >= 400) {
                    throw new IOException("HTTP " + code + " for " + request.url);
                }
                total = connection.getContentLengthLong();
                // Bytes go straight into the final file, so a failed or cut-off transfer leaves a
                // partial file there, unlike PRDownloader, which writes to a temporary file and
                // renames it only on success.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long step = total > 0 ? Math.max(buffer.length, total / 100) : 65536;
                    long reported = 0;
                    int count;
                    while (running() && (count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        done += count;
                        if (done - reported >= step) {
                            reported = done;
                            progress(done, total);
                        }
                    }
                }
            } catch (IOException e) {
                failure = e;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        finish(file, failure, done, total);
    }

    private synchronized boolean running() {
        return !cancelled;
    }

    private void progress(long done, long total) {
        OnProgressListener progress = onProgressListener;
        if (progress != null) {
            Progress value = new Progress(done, total);
            mainThread.post(() -> progress.onProgress(value));
        }
    }

    private synchronized void finish(File file, IOException failure, long done, long total) {
        active = false;
        DownloadRequestQueue.remove(this);
        if (cancelled) {
            discard(file);
        } else if (failure != null) {
            Error error = new Error(failure.getMessage(), failure);
            mainThread.post(() -> listener.onError(error));
        } else {
            progress(done, total);
            mainThread.post(listener::onDownloadComplete);
        }
    }

    private void discard(File file) {
        file.delete();
        if (onCancelListener != null) {
            mainThread.post(onCancelListener::onCancel);
        }
    }

    /** Stops the transfer and deletes the file; a running transfer does so at its next block. */
    public synchronized void cancel() {
        cancelled = true;
        if (!active) {
            discard(new File(request.dirPath, request.fileName));
        }
    }
}
