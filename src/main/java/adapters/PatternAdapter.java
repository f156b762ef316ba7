/*
 * Shows pattern drawables as tiles, reusing ColorAdapter's holder. A tap saves the position in the
 * static selectedPosition and rebinds all rows to move the mark. It then calls onPatternSelected
 * on the context, which must implement ItemSelectListener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemSelectListener;
import photo.editor.multi.photo.blender.editor.R;

/** A row of pattern tiles; the tapped one is marked and its position reported to the screen. */
public class PatternAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    /**
     * Shared across instances and kept after the adapter is gone, so a new list opens with the
     * last pick marked; -1 means none.
     */
    public static int selectedPosition = -1;
    private final Context context;
    private final int[] patterns;

    public PatternAdapter(Context context, int[] patterns) {
        this.context = context;
        this.patterns = patterns;
    }

    @Override
    public ColorAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_swatch, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorAdapter.Holder holder, int position) {
        // Entries are drawable resource ids set as the image, whereas the colour adapters set a
        // background colour.
        holder.swatch.setImageResource(patterns[position]);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();
            ((ItemSelectListener) context).onPatternSelected(position);
        });
    }

    @Override
    public int getItemCount() {
        // Unlike the colour adapters, this has no null check, so the array must not be null.
        return patterns.length;
    }
}
