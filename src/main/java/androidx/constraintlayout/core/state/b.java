package androidx.constraintlayout.core.state;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import w0.OnCancelListener;
import w0.OnPauseListener;
import w0.OnProgressListener;
import w0.OnStartOrResumeListener;
import w0.Progress;

/**
 * Listeners of the app's requests and downloads, chosen by code. The photo editor's (2-4, 12-19)
 * and the photo frame's (1, 10, 11) download listeners have nothing to do.
 */
public class b implements Response.ErrorListener, OnStartOrResumeListener, OnPauseListener, OnCancelListener,
        OnProgressListener {
    public b(int code) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // code 6: the main api list stays empty and is asked for again on the next start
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
