package loaders;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.AdCallback;
import models.FilterItem;
import models.LeakItem;
import models.StickerPack;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;

/**
 * Asks the app's server for its filters, light effects and sticker packs, adds them after the
 * bundled ones in ProPhotoEditing's lists and tells the screen (an AdCallback). A list answers
 * {"data": {group: {item: {...}}}}; a request that fails leaves the lists as they are.
 */
public class ContentLoader {
    private final Activity activity;

    public ContentLoader(Activity activity) {
        this.activity = activity;
    }

    /** Items {"name", "filterlink", "thumblink"}. */
    public void loadFilters() {
        request("/filters.json", item -> ProPhotoEditing.filterList.add(
                new FilterItem(item.getString("name"), item.getString("filterlink"), item.getString("thumblink"))),
                () -> ((AdCallback) activity).onFilterDataChanged(true));
    }

    /** Items {"name", "effectlink", "thumblink", "blendertype"}. */
    public void loadLightFx() {
        request("/lightfx.json", item -> ProPhotoEditing.leakList.add(new LeakItem(item.getInt("blendertype"),
                item.getString("name"), item.getString("effectlink"), item.getString("thumblink"))),
                () -> ((AdCallback) activity).onLeakDataChanged(true));
    }

    /** Items {"name", "icon" (URL), "jsonlink" (the zip's URL)}; a pack's stickers come with its zip. */
    public void loadStickers() {
        request("/stickers.json", item -> ProPhotoEditing.stickerList.add(new StickerPack(item.getString("name"),
                item.getString("icon"), item.getString("jsonlink"), new ArrayList<>())),
                () -> ((AdCallback) activity).onStickerDataChanged(true));
    }

    private void request(String path, ItemReader reader, Runnable done) {
        Response.Listener<String> listener = response -> {
            try {
                JSONObject data = new JSONObject(response).getJSONObject("data");
                for (Iterator<String> groups = data.keys(); groups.hasNext(); ) {
                    JSONObject group = data.getJSONObject(groups.next());
                    for (Iterator<String> items = group.keys(); items.hasNext(); ) {
                        reader.read(group.getJSONObject(items.next()));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            done.run();
        };
        Volley.newRequestQueue(activity).add(new StringRequest(Request.Method.GET,
                activity.getString(R.string.server_url) + path, listener, error -> {
        }));
    }

    private interface ItemReader {
        void read(JSONObject item) throws JSONException;
    }
}
