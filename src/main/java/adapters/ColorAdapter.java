/*
 * A RecyclerView adapter for colour swatches, which also owns the Holder that the other swatch and
 * image lists reuse. Binding paints each swatch and marks the row that matches the static
 * selectedPosition. A tap stores the new position, rebinds every row and reports the position to
 * the context through ItemSelectListener.onColorSelected.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemSelectListener;
import photo.editor.multi.photo.blender.editor.R;

/** A row of colour swatches; the tapped one is marked and reported to the screen. */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    /**
     * Static, so it outlives the adapter and is shared by every ColorAdapter; -1 means no swatch
     * is marked.
     */
    public static int selectedPosition = -1;
    private final Context context;
    private final int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_swatch, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.swatch.setBackgroundColor(colors[position]);
        // Set on every bind, because recycled holders may still carry an old mark.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            // Rebinding all rows clears the previous mark. The context must implement
            // ItemSelectListener, or the cast throws.
            notifyDataSetChanged();
            ((ItemSelectListener) context).onColorSelected(position);
        });
    }

    @Override
    public int getItemCount() {
        return colors == null ? 0 : colors.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView swatch;

        public Holder(View view) {
            super(view);
            // The item_swatch layout must contain a view with id swatch, or this field is null.
            swatch = view.findViewById(R.id.swatch);
        }
    }
}
