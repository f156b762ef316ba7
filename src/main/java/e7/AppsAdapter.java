/*
 * Binds a list of store app objects to item_store_app rows: each row shows the name and, through
 * Glide, the icon url, and a tap hands the link to the hosting activity as a MainCallback. The
 * list is kept as passed, so its size is the item count.
 */
package e7;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONObject;

import f7.MainCallback;
import photo.editor.multi.photo.blender.editor.R;

/** A store section of the home screen: each app's icon and name; a tap opens its link. */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.Holder> {
    private final Activity activity;
    private final ArrayList<JSONObject> apps;

    public AppsAdapter(Activity activity, ArrayList<JSONObject> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_store_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        JSONObject app = apps.get(position);
        // optString does not throw on a missing key, so an app object without a name still binds.
        holder.name.setText(app.optString("name"));
        Glide.with(activity).load(app.optString("icon")).into(holder.icon);
        // The activity must implement MainCallback, or the cast fails when a row is tapped; the
        // link is read at tap time from the bound object.
        holder.itemView.setOnClickListener(v -> ((MainCallback) activity).onLinkClicked(app.optString("link")));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Looks up the icon and name views once per inflated row, so binding does not search the view
     * tree again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_icon);
            name = view.findViewById(R.id.app_name);
        }
    }
}
