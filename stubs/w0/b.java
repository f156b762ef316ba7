// Stands in for PRDownloader's download request (obfuscated name).
package w0;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * One download of c_2's URL into dirPath/fileName. The listeners k (progress), m (start or
 * resume), n (pause) and o (cancel) are optional; all listeners are called on the main thread.
 */
public class b implements Runnable {
    private static final int RUNNING = 0;
    private static final int PAUSED = 1;
    private static final int CANCELLED = 2;

    public OnProgressListener k;
    public OnStartOrResumeListener m;
    public OnPauseListener n;
    public OnCancelListener o;

    private final c_2 request;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private OnDownloadListener listener;
    private int status = RUNNING;
    private boolean active;
    private boolean resumed;

    public b(c_2 request) {
        this.request = request;
    }

    /** Starts the download; the returned id cancels it through com.bumptech.glide.d_2.b(int). */
    public int e(OnDownloadListener listener) {
        this.listener = listener;
        active = true;
        return v0.b.add(this);
    }

    @Override
    public void run() {
        File file = new File(request.dirPath, request.fileName);
        IOException failure = null;
        HttpURLConnection connection = null;
        long total = -1;
        long done = 0;
        if (running()) {
            OnStartOrResumeListener started = m;
            if (started != null) {
                mainThread.post(started::onStartOrResume);
            }
            try {
                done = resumed ? file.length() : 0;
                new File(request.dirPath).mkdirs();
                connection = v0.a_2.f.d.connect(request.url, done);
                int code = connection.getResponseCode();
                if (code >= 400) {
                    throw new IOException("HTTP " + code + " for " + request.url);
                }
                if (code != HttpURLConnection.HTTP_PARTIAL) {
                    done = 0;
                }
                long length = connection.getContentLengthLong();
                total = length < 0 ? -1 : done + length;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, done > 0)) {
                    byte[] buffer = new byte[8192];
                    long step = total > 0 ? Math.max(buffer.length, total / 100) : 65536;
                    long reported = done;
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
        return status == RUNNING;
    }

    private void progress(long done, long total) {
        OnProgressListener progress = k;
        if (progress != null) {
            Progress value = new Progress(done, total);
            mainThread.post(() -> progress.onProgress(value));
        }
    }

    private synchronized void finish(File file, IOException failure, long done, long total) {
        active = false;
        if (status == PAUSED) {
            if (n != null) {
                mainThread.post(n::onPause);
            }
            return;
        }
        v0.b.remove(this);
        if (status == CANCELLED) {
            cancelled(file);
        } else if (failure != null) {
            DownloadError error = new DownloadError(failure.getMessage(), failure);
            mainThread.post(() -> listener.onError(error));
        } else {
            progress(done, total);
            mainThread.post(listener::onDownloadComplete);
        }
    }

    private void cancelled(File file) {
        file.delete();
        if (o != null) {
            mainThread.post(o::onCancel);
        }
    }

    /** Stops the transfer at its next block; the partial file stays for resume(). */
    public synchronized void pause() {
        if (status == RUNNING) {
            status = PAUSED;
        }
    }

    /** True when a paused download may run again, then from the end of its partial file. */
    public synchronized boolean resume() {
        if (status != PAUSED || active) {
            return false;
        }
        status = RUNNING;
        resumed = true;
        active = true;
        return true;
    }

    /** Stops the transfer and deletes the file; a running transfer does so at its next block. */
    public synchronized void cancel() {
        status = CANCELLED;
        if (!active) {
            cancelled(new File(request.dirPath, request.fileName));
        }
    }
}
