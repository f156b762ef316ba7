package d3;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import photo.editor.multiplephotoblender.BestStickerArt.TextStickerview.TextActivity;

/** Watches a text field of a screen; code 1: the text screen's hint shows only while the text is empty. */
public class TextChangeListener implements TextWatcher {
    private final TextActivity activity;
    private final int code;

    public TextChangeListener(TextActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (code == 1) {
            activity.hintView.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
