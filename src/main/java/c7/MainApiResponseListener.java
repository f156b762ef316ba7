/*
 * Parses the main settings string into AppState: the api list is rebuilt from the apis array, and
 * the other keys overwrite shared fields. A JSON error is caught and printed, so AppState keeps
 * whatever it held up to that point.
 */
package c7;

import com.android.volley.Response;

import common.AppState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads MainApi.json: the api list, the latest version, the request key and which store sections to show. */
public class MainApiResponseListener implements Response.Listener<String> {
    public MainApiResponseListener(AppLoader loader) {
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray apis = json.getJSONArray("apis");
            // Cleared only after apis was read, so a body without that array throws first and
            // leaves the old list untouched.
            AppState.mainApis.clear();
            for (int i = 0; i < apis.length(); i++) {
                AppState.mainApis.add(apis.getString(i));
            }
            // Missing string keys fall back to the current value; with no latestVersion, for
            // example, the default "1" stays.
            AppState.latestVersion = json.optString("latestVersion", AppState.latestVersion);
            AppState.requestKey = json.optString("requestKey", AppState.requestKey);
            AppState.requestValue = json.optString("requestValue", AppState.requestValue);
            // The show flags, unlike the strings, fall back to false, so a missing key turns its
            // flag off.
            AppState.showFirstApps = json.optBoolean("showFirstApps");
            AppState.showNewApps = json.optBoolean("showNewApps");
            AppState.showTrendingApps = json.optBoolean("showTrendingApps");
            AppState.showMoreApps = json.optBoolean("showMoreApps");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
