package listeners;

/** A colour picked in a screen's picker. */
public interface ColorPickListener {
    default void onColorListener(int color) {
    }
}
