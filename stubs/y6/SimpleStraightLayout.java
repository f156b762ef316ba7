// Stands in for the collage library's two-picture straight layouts.
package y6;

import z6.PuzzleLayout;

/** Two areas split by one straight line: halves, thirds and two thirds, across and down. */
public class SimpleStraightLayout extends PuzzleLayout {
    private static final String[] THEMES = {"0h.5", "0v.5", "0h1/3", "0h2/3", "0v1/3", "0v2/3"};

    public SimpleStraightLayout(int theme) {
        super(THEMES[theme], theme);
    }
}
