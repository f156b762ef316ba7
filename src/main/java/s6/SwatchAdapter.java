/*
 * Base for the text screen's swatch strips. Subclasses supply the item array and pick, and may
 * override show. The base inflates item_swatch rows into ColorAdapter's holder and tracks the
 * single marked swatch, separately for each instance.
 */
package s6;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.ColorAdapter;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.BestStickerArt.TextStickerview.TextActivity;

/** A strip of the text screen's swatches (colours, or pattern tiles); a tap marks one and picks it. */
public abstract class SwatchAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    protected final TextActivity activity;
    private final int[] items;
    /**
     * -1 marks no swatch until the first tap.
     */
    private int selectedPosition = -1;

    protected SwatchAdapter(TextActivity activity, int[] items) {
        this.activity = activity;
        this.items = items;
    }

    /** Shows the item in its swatch: a colour by default. */
    protected void show(ImageView swatch, int item) {
        swatch.setBackgroundColor(item);
    }

    protected abstract void pick(int item);

    @Override
    public ColorAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorAdapter.Holder(LayoutInflater.from(activity).inflate(R.layout.item_swatch, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorAdapter.Holder holder, int position) {
        show(holder.swatch, items[position]);
        holder.itemView.setSelected(position == selectedPosition);
        // The mark is set first and notifyDataSetChanged rebinds every row, so the old swatch
        // loses its mark before pick applies the item.
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();
            pick(items[position]);
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty strip.
        return items == null ? 0 : items.length;
    }
}
