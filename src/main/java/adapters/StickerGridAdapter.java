package adapters;

import android.app.Activity;

import java.util.ArrayList;

import callbacks.AdCallback;

/** The grid of the stickers of one pack on the photo frame screen; selectedPack is the pack shown. */
public class StickerGridAdapter extends StickerPackAdapter {
    public static int selectedPack;

    public StickerGridAdapter(Activity activity, int packIndex, ArrayList packs) {
        super(activity, packIndex, packs);
    }

    @Override
    void onPick(int position) {
        ((AdCallback) activity).addSticker(position);
    }
}
