package r6;

/** The text screen's callbacks; its font list reports a tapped row through onFontSelected. */
public interface ToolListener {
    void onKeyboardVisibilityChanged(boolean visible);

    void onPageChanged(int page);

    void onFontSelected(int position);

    void onSizeChanged(int textSize);

    void onEnabledChanged(boolean enabled);

    void onFocusChanged(boolean hasFocus);

    void onSelectionChanged(boolean isSelected);

    void onItemSelected(int position);

    void onStateChanged(boolean selected);
}
