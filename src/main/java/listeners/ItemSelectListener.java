package listeners;

/** What the colour and pattern lists report to their screen. */
public interface ItemSelectListener {
    void onColorSelected(int position);

    void onNothingSelected(int position);

    void onPatternSelected(int position);
}
