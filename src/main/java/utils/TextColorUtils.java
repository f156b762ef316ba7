/*
 * Resolves a colour resource through ContextCompat and sets it as a label's text colour.
 */
package utils;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Colours a label. */
public class TextColorUtils {
    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
