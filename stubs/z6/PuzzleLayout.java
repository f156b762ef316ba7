// Stands in for the collage library's layout type: the common base of the collage layouts.
package z6;

import android.graphics.RectF;
import java.util.ArrayList;
import java.util.List;

/**
 * A layout built from a spec string of cuts, applied in order to the outer bounds. Each token is
 * {@code <area index><h|v><ratio>}: "0h.5" cuts area 0 horizontally at half its height, "1v.56:.44"
 * cuts area 1 vertically with a slanted line from 0.56 (top end) to 0.44 (bottom end) of its width,
 * "0h*3" cuts area 0 into 3 equal rows, and a ratio may be a fraction ("0v2/3"). The first part of a
 * cut keeps the index, the second is inserted right after it.
 */
public abstract class PuzzleLayout {
    private final String spec;
    private final int theme;
    private final int areaCount;
    private final RectF outerBounds = new RectF();
    private final List<Area> areas = new ArrayList<>();
    private final List<float[]> lines = new ArrayList<>();
    private float padding;
    private float radian;

    protected PuzzleLayout(String spec, int theme) {
        this.spec = spec;
        this.theme = theme;
        int count = 1;
        for (String token : spec.split(" ")) {
            int star = token.indexOf('*');
            count += star < 0 ? 1 : Integer.parseInt(token.substring(star + 1)) - 1;
        }
        this.areaCount = count;
    }

    public int getTheme() {
        return theme;
    }

    public int getAreaCount() {
        return areaCount;
    }

    public void setOuterBounds(RectF bounds) {
        outerBounds.set(bounds);
    }

    public RectF getOuterBounds() {
        return outerBounds;
    }

    /** Computes the areas and inner lines inside the outer bounds. */
    public void layout() {
        reset();
        RectF b = outerBounds;
        List<float[]> quads = new ArrayList<>();
        quads.add(new float[] {b.left, b.top, b.right, b.top, b.right, b.bottom, b.left, b.bottom});
        for (String token : spec.split(" ")) {
            int d = 0;
            while (Character.isDigit(token.charAt(d))) {
                d++;
            }
            int index = Integer.parseInt(token.substring(0, d));
            boolean horizontal = token.charAt(d) == 'h';
            String body = token.substring(d + 1);
            if (body.startsWith("*")) {
                for (int k = Integer.parseInt(body.substring(1)); k > 1; k--, index++) {
                    cut(quads, index, horizontal, 1f / k, 1f / k);
                }
            } else {
                int colon = body.indexOf(':');
                float start = ratio(colon < 0 ? body : body.substring(0, colon));
                float end = colon < 0 ? start : ratio(body.substring(colon + 1));
                cut(quads, index, horizontal, start, end);
            }
        }
        for (float[] quad : quads) {
            Area area = new Area(quad);
            area.setPadding(padding);
            area.setRadian(radian);
            areas.add(area);
        }
    }

    private static float ratio(String s) {
        int slash = s.indexOf('/');
        if (slash < 0) {
            return Float.parseFloat(s);
        }
        return Float.parseFloat(s.substring(0, slash)) / Float.parseFloat(s.substring(slash + 1));
    }

    /** Splits quad i by a line between its two opposite edges, at ratio start and end along them. */
    private void cut(List<float[]> quads, int i, boolean horizontal, float start, float end) {
        float[] q = quads.get(i);
        float[] first;
        float[] second;
        float px, py, qx, qy;
        if (horizontal) {
            // from the left edge (lt -> lb) to the right edge (rt -> rb)
            px = q[0] + (q[6] - q[0]) * start;
            py = q[1] + (q[7] - q[1]) * start;
            qx = q[2] + (q[4] - q[2]) * end;
            qy = q[3] + (q[5] - q[3]) * end;
            first = new float[] {q[0], q[1], q[2], q[3], qx, qy, px, py};
            second = new float[] {px, py, qx, qy, q[4], q[5], q[6], q[7]};
        } else {
            // from the top edge (lt -> rt) to the bottom edge (lb -> rb)
            px = q[0] + (q[2] - q[0]) * start;
            py = q[1] + (q[3] - q[1]) * start;
            qx = q[6] + (q[4] - q[6]) * end;
            qy = q[7] + (q[5] - q[7]) * end;
            first = new float[] {q[0], q[1], px, py, qx, qy, q[6], q[7]};
            second = new float[] {px, py, q[2], q[3], q[4], q[5], qx, qy};
        }
        quads.set(i, first);
        quads.add(i + 1, second);
        lines.add(new float[] {px, py, qx, qy});
    }

    /** Drops the computed areas and lines; layout() builds them again. */
    public void reset() {
        areas.clear();
        lines.clear();
    }

    public Area getArea(int index) {
        return areas.get(index);
    }

    public List<Area> getAreas() {
        return areas;
    }

    /** The inner dividing lines, each {x1, y1, x2, y2}. */
    public List<float[]> getLines() {
        return lines;
    }

    public void setPadding(float padding) {
        this.padding = padding;
        for (Area area : areas) {
            area.setPadding(padding);
        }
    }

    public void setRadian(float radian) {
        this.radian = radian;
        for (Area area : areas) {
            area.setRadian(radian);
        }
    }
}
