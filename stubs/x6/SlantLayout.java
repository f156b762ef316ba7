// Stands in for the collage library's slanted layouts (kinds 0: one picture, 1: three, 2: two).
package x6;

import z6.PuzzleLayout;

/** Layouts whose dividing lines are slanted; themes are spec strings of z6.PuzzleLayout. */
public class SlantLayout extends PuzzleLayout {
    private static final String[][] THEMES = {
        // kind 0: 2, 2, 4, 6 areas
        {
            "0h.56:.44",
            "0v.56:.44",
            "0h.56:.44 1v.5:.44 0v.56:.5",
            "0h.52:.48 1v.36:.3 2v.52:.46 0v.3:.36 1v.46:.52",
        },
        // kind 1: 3 areas each
        {
            "0h.5:.45 1v.56:.44",
            "0h.55:.5 0v.56:.44",
            "0v.5:.45 1h.56:.44",
            "0v.55:.5 0h.56:.44",
            "0h.36:.3 1h.52:.46",
            "0v.36:.3 1v.52:.46",
        },
        // kind 2: 2 areas each
        {
            "0h.65:.35",
            "0v.65:.35",
        },
    };

    public SlantLayout(int theme, int kind) {
        super(THEMES[kind][theme], theme);
    }
}
