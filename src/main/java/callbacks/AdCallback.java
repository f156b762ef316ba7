package callbacks;

/** Ad events a screen may listen to. */
public interface AdCallback {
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
