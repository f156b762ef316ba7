/*
 * Shows one thumbnail per sticker pack through ImageListAdapter and reports the tapped pack to the
 * activity, which must implement AdCallback.
 */
package adapters;

import android.app.Activity;

import java.util.ArrayList;

import callbacks.AdCallback;
import config.AppConfig;
import models.StickerPack;

/** The strip of sticker packs: a bundled pack shows its first sticker, the others their icon. */
public class StickerAdapter extends ImageListAdapter {
    public static int selectedPosition;

    public StickerAdapter(Activity activity, ArrayList list) {
        super(activity, list);
    }

    @Override
    String image(int position) {
        StickerPack pack = (StickerPack) items.get(position);
        // The first AppConfig.assetPackCount packs are bundled and show their first sticker, so
        // such a pack must not be empty. Later packs use their thumbnail URL; for example, with 3
        // bundled packs, position 3 is the first remote one.
        return position < AppConfig.assetPackCount ? pack.stickers.get(0) : pack.thumbnailUrl;
    }

    @Override
    boolean isSelected(int position) {
        return position == selectedPosition;
    }

    /**
     * selectedPosition is not changed here, so the mark depends on other code setting it.
     */
    @Override
    void onPick(int position) {
        ((AdCallback) activity).onStickerItemClicked(position);
    }
}
