/*
 * Shrinks this field's text until its wrapped layout fits inside the padded box. The size the view
 * starts with is taken once, at construction, as the ceiling. Each text change or resize runs fit
 * again from that ceiling, so text that was shrunk can grow back after a deletion.
 */
package photo.editor.multiplephotoblender.BestStickerArt.TextStickerview;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/** The text screen's text field: its text shrinks, down to a fifth of the size it was given, to fit the field. */
public class AutoFitEditText extends EditText {
    /**
     * Read in the constructor before any fit has run, so it holds the starting size and not a
     * shrunk one.
     */
    private final float maxSize;

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before the first layout the view has no size, and fitting then would push the text down
        // to the floor.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Measures with a copy so the trial sizes never touch the paint the field draws with.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxSize;
        // Each failed trial cuts the size by a tenth: 100, 90, 81 and so on. If nothing fits, the
        // size that ends the loop is the first one at or below a fifth, e.g. about 18.5 for a
        // ceiling of 100. That last size is set without being measured.
        while (size > maxSize / 5) {
            paint.setTextSize(size);
            if (StaticLayout.Builder.obtain(getText(), 0, getText().length(), paint, width).build().getHeight() <= height) {
                break;
            }
            size *= 0.9f;
        }
        // Pixels, because the ceiling came from getTextSize, which reports pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
