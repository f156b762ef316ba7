/*
 * Lists the collage layouts as small non-touchable puzzle previews. The selected item is
 * highlighted and a tap is passed on with its layout and position. The owner fills the public
 * fields, and the listener must be set before items are tapped.
 */
package w6;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import photo.editor.multi.photo.blender.editor.R;
import z6.PuzzleLayout;
import z6.PuzzleView;

/** The collage layouts to choose from, each drawn as a small outline. */
public class PuzzleLayoutAdapter extends RecyclerView.Adapter<PuzzleLayoutAdapter.Holder> {
    public List<PuzzleLayout> layouts;
    public List<Bitmap> previews;
    public OnItemClickListener itemClickListener;
    /**
     * Bound items compare their position with this field to show the highlight. It is only changed
     * by taps, and the adapter does not refresh itself.
     */
    public int selectedPosition;

    public interface OnItemClickListener {
        void onItemClick(PuzzleLayout layout, int position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_puzzle_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PuzzleLayout layout = layouts.get(position);
        holder.preview.setNeedDrawLine(true);
        holder.preview.setNeedDrawOuterLine(true);
        // The preview only shows the layout, so touches on it are turned off.
        holder.preview.setTouchEnable(false);
        holder.preview.setPuzzleLayout(layout);
        // Preview pictures are reused in turn when there are fewer than areas: 5 areas and 2
        // pictures give 0, 1, 0, 1, 0. A null or empty list leaves the areas blank.
        for (int i = 0; previews != null && !previews.isEmpty() && i < layout.getAreaCount(); i++) {
            holder.preview.addPiece(previews.get(i % previews.size()));
        }
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is stored before the listener runs, so a listener that redraws the list
            // already sees the new selection.
            selectedPosition = position;
            itemClickListener.onItemClick(layout, position);
        });
    }

    @Override
    public int getItemCount() {
        // A list not set yet shows as empty rather than failing.
        return layouts == null ? 0 : layouts.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final PuzzleView preview;

        Holder(View view) {
            super(view);
            preview = view.findViewById(R.id.puzzle_preview);
        }
    }
}
