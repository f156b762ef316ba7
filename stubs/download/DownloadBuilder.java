// Stands in for PRDownloader's download request under the names the photo editor uses; it is
// w0.b, with its listeners named.
package download;

import w0.OnCancelListener;
import w0.OnDownloadListener;
import w0.OnPauseListener;
import w0.OnProgressListener;
import w0.OnStartOrResumeListener;

public class DownloadBuilder extends w0.b {
    public OnStartOrResumeListener startListener;
    public OnPauseListener pauseListener;
    public OnCancelListener cancelListener;
    public OnProgressListener progressListener;

    public DownloadBuilder(DownloadRequest request) {
        super(request);
    }

    /** Starts the download with the listeners set; the id cancels it through com.bumptech.glide.d_2.b(int). */
    public int start(OnDownloadListener listener) {
        m = startListener;
        n = pauseListener;
        o = cancelListener;
        k = progressListener;
        return e(listener);
    }
}
