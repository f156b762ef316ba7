package sticker;

/** What a StickerView reports to its screen. */
public interface StickerCallback {
    /** The sticker was touched: the screen selects it. */
    void onStickerTouched(StickerView view);

    /** The delete handle was tapped; the view has already left its parent. */
    default void onStickerDeleted(StickerView view) {
    }
}
