package adapters;

import android.app.Activity;

import java.util.ArrayList;

import callbacks.AdCallback;
import models.StickerPack;

/** The grid of the stickers of one pack (the photo editor's); selectedPosition is the pack shown. */
public class StickerPackAdapter extends ImageListAdapter {
    public static int selectedPosition;

    public StickerPackAdapter(Activity activity, int packIndex, ArrayList packs) {
        super(activity, ((StickerPack) packs.get(packIndex)).stickers);
    }

    @Override
    String image(int position) {
        return (String) items.get(position);
    }

    @Override
    boolean isSelected(int position) {
        return false;
    }

    @Override
    void onPick(int position) {
        ((AdCallback) activity).onStickerSelected(position);
    }
}
