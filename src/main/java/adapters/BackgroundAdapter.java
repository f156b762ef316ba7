package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.BackgroundItem;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.Blender.BlenderActivity;

/**
 * The blender's background strip: one thumbnail per BackgroundItem (the first three are bundled
 * assets, the rest URLs), the selected one marked; a tap loads that background.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    public static int selectedPosition;
    private final BlenderActivity activity;
    private final ArrayList items;

    public BackgroundAdapter(BlenderActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        // a new strip starts on the first background, as the screen does
        selectedPosition = 0;
    }

    @Override
    public ColorAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorAdapter.Holder(LayoutInflater.from(activity).inflate(R.layout.item_swatch, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorAdapter.Holder holder, int position) {
        String thumb = ((BackgroundItem) items.get(position)).thumbPath;
        Glide.with(activity).load(position <= 2 ? "file:///android_asset/" + thumb : thumb).into(holder.swatch);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            activity.loadBackground(position);
            BlenderActivity.scrollToNextItem(activity);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
