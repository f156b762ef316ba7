/*
 * Handles the new-apps store response: readApps pulls the app objects into AppState.newApps, then
 * the loader's context, which must be a MainActivity, is told to show them.
 */
package c7;

import com.android.volley.Response;

import common.AppState;

import org.json.JSONObject;

import photo.editor.multiplephotoblender.activities.MainActivity;

/** Fills the new apps section of the home screen. */
public class AdResponseListener implements Response.Listener<JSONObject> {
    private final AppLoader loader;

    public AdResponseListener(AppLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppState.newApps = AppLoader.readApps(response);
        ((MainActivity) loader.context).loadNewApps();
    }
}
