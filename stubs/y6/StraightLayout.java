// Stands in for the collage library's straight layouts, one kind per picture count.
package y6;

import z6.PuzzleLayout;

/**
 * Layouts with straight dividing lines; themes are spec strings of z6.PuzzleLayout. Kinds:
 * 0 eight, 1 five, 2 four, 3 nine, 4 one (2 to 9 areas), 5 seven, 6 six, 7 three areas.
 */
public class StraightLayout extends PuzzleLayout {
    private static final String[][] THEMES = {
        // kind 0: 8 areas
        {
            "0h.5 1v*4 0v*4",
            "0v.5 1h*4 0h*4",
            "0h*3 2v*3 1v.5 0v*3",
            "0v*3 2h*3 1h.5 0h*3",
            "0h*3 2v.5 1v*4 0v.5",
            "0v*3 2h.5 1h*4 0h.5",
            "0h2/3 1v*4 0v.5 1h.5 0h.5",
            "0v2/3 1h*4 0h.5 1v.5 0v.5",
            "0h.6 1v*5 0v*3",
            "0v.6 1h*5 0h*3",
            "0h*4 3v*3 0v*3",
        },
        // kind 1: 5 areas
        {
            "0h.5 1v*3 0v.5",
            "0h.5 1v.5 0v*3",
            "0v.5 1h*3 0h.5",
            "0v.5 1h.5 0h*3",
            "0h*5",
            "0v*5",
            "0h.6 1v*4",
            "0h.4 0v*4",
            "0v.6 1h*4",
            "0v.4 0h*4",
            "0h*3 2v.5 1v.5",
            "0h*3 1v.5 0v.5",
            "0h*3 2v.5 0v.5",
            "0v*3 2h.5 1h.5",
            "0v*3 2h.5 0h.5",
            "0h.4 1v.4 2h.5 0v.6",
            "0v.4 1h.4 2v.5 0h.6",
        },
        // kind 2: 4 areas
        {
            "0h.5 1v.5 0v.5",
            "0h*4",
            "0v*4",
            "0h2/3 1v*3",
            "0h1/3 0v*3",
            "0v2/3 1h*3",
            "0v1/3 0h*3",
            "0v.5 1h.35 0h.65",
        },
        // kind 3: 9 areas
        {
            "0h*3 2v*3 1v*3 0v*3",
            "0h.5 1v*5 0v*4",
            "0v.5 1h*5 0h*4",
            "0h*3 2v*4 1v.5 0v*3",
            "0v*3 2h*4 1h.5 0h*3",
            "0h.5 1v*3 0v.5 1h*3 0h*3",
            "0h1/3 1v2/3 2h*4 1h*3 0v.5",
            "0h*4 3v*3 2v.5 1v.5 0v.5",
        },
        // kind 4: one picture repeated, 2, 2, 4, 6, 6, 9 areas
        {
            "0h.5",
            "0v.5",
            "0h.5 1v.5 0v.5",
            "0h*3 2v.5 1v.5 0v.5",
            "0h.5 1v*3 0v*3",
            "0h*3 2v*3 1v*3 0v*3",
        },
        // kind 5: 7 areas
        {
            "0h.5 1v*4 0v*3",
            "0h.5 1v*3 0v*4",
            "0v.5 1h*4 0h*3",
            "0v.5 1h*3 0h*4",
            "0h*3 2v*3 1v.5 0v.5",
            "0v*3 2h*3 1h.5 0h.5",
            "0h.5 1v*3 0v.5 1h.5 0h.5",
            "0h.6 1v*4 0v2/3 1h.5",
            "0v.6 1h*4 0h2/3 1v.5",
        },
        // kind 6: 6 areas
        {
            "0h.5 1v*3 0v*3",
            "0h*3 2v.5 1v.5 0v.5",
            "0v2/3 1h*3 0h2/3 1v.5",
            "0v1/3 0h*3 3h2/3 4v.5",
            "0h*3 2v*3 0v.5",
            "0v*3 2h*3 0h.5",
            "0h.6 1v*4 0v.5",
            "0h.4 1v.5 0v*4",
            "0v.6 1h*4 0h.5",
            "0v.4 1h.5 0h*4",
            "0h.5 1v.5 0v.5 3h.5 0h.5",
            "0h.5 1v.25 2v2/3 0v.4 1v.5",
        },
        // kind 7: 3 areas
        {
            "0h*3",
            "0v*3",
            "0h.5 1v.5",
            "0h.5 0v.5",
            "0v.5 1h.5",
            "0v.5 0h.5",
        },
    };

    public StraightLayout(int theme, int kind) {
        super(THEMES[kind][theme], theme);
    }
}
