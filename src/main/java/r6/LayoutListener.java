package r6;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import photo.editor.multiplephotoblender.BestStickerArt.TextStickerview.TextActivity;

/**
 * Follows the soft keyboard of the text screen: while it covers the window's lower quarter or more
 * the bottom panel steps aside; when it goes down, the last tab comes back.
 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final TextActivity activity;
    private boolean keyboardShown;

    public LayoutListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        View root = activity.editText.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        boolean shown = root.getHeight() - visible.bottom > root.getHeight() / 4;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (shown) {
            activity.belowLayout.setVisibility(View.GONE);
            activity.updateTabColors(activity.keyboardIcon, activity.keyboardLabel);
        } else {
            activity.currentTarget.performClick();
        }
    }
}
