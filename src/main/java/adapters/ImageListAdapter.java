package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import java.util.List;

import photo.editor.multi.photo.blender.editor.R;

/** A list of images (asset paths, file paths or URLs) in which the tapped one is reported to the screen. */
public abstract class ImageListAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    final Activity activity;
    final List<?> items;

    ImageListAdapter(Activity activity, List<?> items) {
        this.activity = activity;
        this.items = items;
    }

    /** The image of the item: a path relative to the assets, a file path or a URL. */
    abstract String image(int position);

    abstract boolean isSelected(int position);

    abstract void onPick(int position);

    @Override
    public ColorAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorAdapter.Holder(LayoutInflater.from(activity).inflate(R.layout.item_swatch, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorAdapter.Holder holder, int position) {
        String image = image(position);
        if (image != null && !image.startsWith("/") && !image.startsWith("http")) {
            image = "file:///android_asset/" + image;
        }
        Glide.with(activity).load(image).into(holder.swatch);
        holder.itemView.setSelected(isSelected(position));
        holder.itemView.setOnClickListener(v -> onPick(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
