/*
 * Binds each FontItem to a row: the label is its file name without the extension, and the typeface
 * comes from assets for the first AppConfig.defaultFontCount positions and from the file system
 * after that. The static selectedPosition is shared by every instance and decides which row is
 * marked. The adapter only reads it, so whatever changes it must notify the adapter before the
 * marks move.
 */
package s6;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import config.AppConfig;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.BestStickerArt.TextStickerview.TextActivity;
import r7.FontItem;

/**
 * The text screen's fonts, each row named and drawn in its font (a pack's font not unpacked yet in
 * the default one); the selected row is marked and a tap goes to the screen's onFontSelected.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> {
    public static int selectedPosition = 0;
    private final TextActivity activity;
    private final ArrayList<FontItem> fonts;

    public FontAdapter(TextActivity activity, ArrayList<FontItem> fonts) {
        this.activity = activity;
        this.fonts = fonts;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FontItem font = fonts.get(position);
        // Drops only the last extension: "Roboto-Bold.ttf" gives "Roboto-Bold", "a.b.otf" gives
        // "a.b", and a name with no dot stays whole.
        holder.name.setText(new File(font.path).getName().replaceFirst("\\.[^.]+$", ""));
        // Built-in fonts sit first and load from assets by their path; later ones load from the
        // file system and use the default face while their file is absent.
        if (position < AppConfig.defaultFontCount) {
            holder.name.setTypeface(Typeface.createFromAsset(activity.getAssets(), font.path));
        } else if (new File(font.path).exists()) {
            holder.name.setTypeface(Typeface.createFromFile(font.path));
        } else {
            holder.name.setTypeface(Typeface.DEFAULT);
        }
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> activity.onFontSelected(position));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.font_name);
        }
    }
}
