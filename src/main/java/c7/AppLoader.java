package c7;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import f7.MainCallback;
import photo.editor.multi.photo.blender.editor.R;

/** Holds what the home screen's store requests need: the server, the screen and its callback. */
public class AppLoader {
    public final Context context;
    public final String baseUrl;
    public MainCallback callback;

    public AppLoader(Context context) {
        this.context = context;
        this.baseUrl = context.getString(R.string.server_url);
    }

    /** The apps of a store response: {"apps": [{"name": ..., "icon": ..., "link": ...}, ...]}. */
    static ArrayList<JSONObject> readApps(JSONObject response) {
        ArrayList<JSONObject> apps = new ArrayList<>();
        JSONArray array = response.optJSONArray("apps");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject app = array.optJSONObject(i);
            if (app != null) {
                apps.add(app);
            }
        }
        return apps;
    }
}
