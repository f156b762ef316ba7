/*
 * Handles the trending store response: readApps replaces AppState.trendingApps first, then
 * loadTrendingApps on the loader's context, cast to MainActivity, shows the new list.
 */
package c7;

import com.android.volley.Response;

import common.AppState;

import org.json.JSONObject;

import photo.editor.multiplephotoblender.activities.MainActivity;

/** Fills the trending apps section of the home screen. */
public class TrendingResponseListener implements Response.Listener<JSONObject> {
    private final AppLoader loader;

    public TrendingResponseListener(AppLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppState.trendingApps = AppLoader.readApps(response);
        ((MainActivity) loader.context).loadTrendingApps();
    }
}
