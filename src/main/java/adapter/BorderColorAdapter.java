/*
 * Shows a row of colour swatches, reusing ColorAdapter's holder and layout. A tap records the
 * position and rebinds every row, so only that swatch is marked. It then reports the position to
 * the context through ItemSelectListener.onNothingSelected.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapters.ColorAdapter;
import listeners.ItemSelectListener;
import photo.editor.multi.photo.blender.editor.R;

/** A row of border colour swatches; the tapped one is marked and reported as the second choice of the screen. */
public class BorderColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    private final Context context;
    private final int[] colors;
    /**
     * The selection belongs to this instance, unlike ColorAdapter's static one. It is -1 until the
     * first tap, so no swatch starts marked.
     */
    private int selectedPosition = -1;

    public BorderColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public ColorAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_swatch, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorAdapter.Holder holder, int position) {
        holder.swatch.setBackgroundColor(colors[position]);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            // The context must implement ItemSelectListener, or the cast below throws
            // ClassCastException.
            notifyDataSetChanged();
            ((ItemSelectListener) context).onNothingSelected(position);
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list.
        return colors == null ? 0 : colors.length;
    }
}
