package callbacks;

/**
 * What the editors' lists, packs, layers and loaders report to their screen; every method
 * defaults, so a screen overrides what it uses.
 */
public interface AdCallback {
    default void onFilterSelected(int position) {
    }

    default void onLeakSelected(int position) {
    }

    /** A sticker of the shown pack was tapped (the photo editor); -2 places AppConfig.sharedBitmap. */
    default void onStickerSelected(int position) {
    }

    /** A sticker of the shown pack was tapped (the photo frame). */
    default void addSticker(int position) {
    }

    default void onStickerItemClicked(int position) {
    }

    default void onFilterDataChanged(boolean firstLoad) {
    }

    default void onLeakDataChanged(boolean firstLoad) {
    }

    default void onStickerDataChanged(boolean firstLoad) {
    }

    default void onPanelStateChanged(boolean expanded) {
    }

    default void onToolModeChanged(boolean isStickerMode) {
    }

    default void onStickerDuplicated(boolean done) {
    }

    default void onStickerRemoved(boolean done) {
    }

    default void onSelectionCleared(boolean cleared) {
    }

    default void onAlphaChanged(boolean changed) {
    }

    default void onDataChanged(boolean changed) {
    }
}
