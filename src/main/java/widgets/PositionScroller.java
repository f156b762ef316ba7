package widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/** Scrolls a screen's option list to the position the screen picks; the code names the screen. */
public class PositionScroller extends LinearSmoothScroller {
    public PositionScroller(Context context, int code) {
        super(context);
    }
}
