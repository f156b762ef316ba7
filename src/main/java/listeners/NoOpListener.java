package listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.downloader.OnCancelListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

/** Listeners of the app's requests and downloads that have nothing to do. */
public class NoOpListener implements Response.ErrorListener, OnStartOrResumeListener, OnPauseListener, OnCancelListener,
        OnProgressListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        // the main api list stays empty and is asked for again on the next start
    }

    @Override
    public void onStartOrResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onProgress(Progress progress) {
    }
}
