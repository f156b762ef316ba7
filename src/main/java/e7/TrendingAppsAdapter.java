/*
 * Adds nothing to AppsAdapter; its constructor passes the activity and app list straight through.
 */
package e7;

import android.app.Activity;

import java.util.ArrayList;

import org.json.JSONObject;

public class TrendingAppsAdapter extends AppsAdapter {
    public TrendingAppsAdapter(Activity activity, ArrayList<JSONObject> apps) {
        super(activity, apps);
    }
}
