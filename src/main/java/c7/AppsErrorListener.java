package c7;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A failed store request leaves its section hidden. */
public class AppsErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("AppsErrorListener", "store request failed: " + error);
    }
}
