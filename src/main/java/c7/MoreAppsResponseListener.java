package c7;

import com.android.volley.Response;

import common.AppState;

import org.json.JSONObject;

/** Keeps the more-apps list; its first link is what the see-more buttons open. */
public class MoreAppsResponseListener implements Response.Listener<JSONObject> {
    public MoreAppsResponseListener(AppLoader loader) {
    }

    @Override
    public void onResponse(JSONObject response) {
        AppState.moreApps = AppLoader.readApps(response);
    }
}
