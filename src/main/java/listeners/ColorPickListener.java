package listeners;

/** A colour picked for a screen; each method defaults, so every implementer compiles. */
public interface ColorPickListener {
    default void onColorListener(int color) {
    }

    default void onColorChanged(int newColor) {
    }
}
