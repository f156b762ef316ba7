/*
 * Handles the first-apps store response: the parsed list replaces AppState.firstApps before the
 * home screen's loadFirstApps runs, so that method reads the new list. The loader's context is
 * cast to MainActivity.
 */
package c7;

import com.android.volley.Response;

import common.AppState;

import org.json.JSONObject;

import photo.editor.multiplephotoblender.activities.MainActivity;

/** Fills the first apps section of the home screen. */
public class AppsResponseListener implements Response.Listener<JSONObject> {
    private final AppLoader loader;

    public AppsResponseListener(AppLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppState.firstApps = AppLoader.readApps(response);
        ((MainActivity) loader.context).loadFirstApps();
    }
}
