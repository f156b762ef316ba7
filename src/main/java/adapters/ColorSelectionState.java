package adapters;

/** The selection of a screen's third colour list; -1 is none. */
public class ColorSelectionState {
    public static int selectedPosition = -1;
}
