package androidx.constraintlayout.core.state;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Listeners of the app's requests and downloads, chosen by code. */
public class b implements Response.ErrorListener {
    private final int code;

    public b(int code) {
        this.code = code;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // code 6: the main api list stays empty and is asked for again on the next start
    }
}
