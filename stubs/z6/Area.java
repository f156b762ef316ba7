// Stands in for the collage library's area class: one cell of a collage layout.
package z6;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A convex quadrilateral cell, corners in view pixels in the order left-top, right-top,
 * right-bottom, left-bottom. Padding insets every edge; radian rounds the inset corners.
 */
public class Area {
    private final float[] corners;
    private float padding;
    private float radian;

    public Area(float[] corners) {
        this.corners = corners;
    }

    public float[] getCorners() {
        return corners;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public void setRadian(float radian) {
        this.radian = radian;
    }

    public float centerX() {
        return getAreaRect().centerX();
    }

    public float centerY() {
        return getAreaRect().centerY();
    }

    /** The bounding rect of the cell after padding. */
    public RectF getAreaRect() {
        float[] p = getInsetCorners();
        RectF rect = new RectF(p[0], p[1], p[0], p[1]);
        for (int i = 2; i < 8; i += 2) {
            rect.union(p[i], p[i + 1]);
        }
        return rect;
    }

    /** The corners moved inwards by the padding: each edge is shifted along its inner normal. */
    public float[] getInsetCorners() {
        float[] out = new float[8];
        for (int i = 0; i < 4; i++) {
            int prev = (i + 3) % 4;
            // offset edge prev -> i and edge i -> next, then intersect them
            float[] a = offsetEdge(prev);
            float[] b = offsetEdge(i);
            float dx1 = a[2], dy1 = a[3], dx2 = b[2], dy2 = b[3];
            float cross = dx1 * dy2 - dy1 * dx2;
            if (cross == 0) {
                out[i * 2] = b[0];
                out[i * 2 + 1] = b[1];
                continue;
            }
            float t = ((b[0] - a[0]) * dy2 - (b[1] - a[1]) * dx2) / cross;
            out[i * 2] = a[0] + t * dx1;
            out[i * 2 + 1] = a[1] + t * dy1;
        }
        return out;
    }

    /** Start point and direction of edge i after moving it inwards by the padding. */
    private float[] offsetEdge(int i) {
        int j = (i + 1) % 4;
        float x = corners[i * 2], y = corners[i * 2 + 1];
        float dx = corners[j * 2] - x, dy = corners[j * 2 + 1] - y;
        float len = (float) Math.hypot(dx, dy);
        if (len == 0) {
            return new float[] {x, y, dx, dy};
        }
        // corners run clockwise on screen (y down), so (-dy, dx) points inside
        return new float[] {x - dy / len * padding, y + dx / len * padding, dx, dy};
    }

    /** The clip path: the inset cell with its corners rounded by the radian. */
    public Path getAreaPath() {
        float[] p = getInsetCorners();
        Path path = new Path();
        for (int i = 0; i < 4; i++) {
            int prev = (i + 3) % 4, next = (i + 1) % 4;
            float x = p[i * 2], y = p[i * 2 + 1];
            float inX = p[prev * 2] - x, inY = p[prev * 2 + 1] - y;
            float outX = p[next * 2] - x, outY = p[next * 2 + 1] - y;
            float inLen = (float) Math.hypot(inX, inY), outLen = (float) Math.hypot(outX, outY);
            float r = Math.min(radian, Math.min(inLen, outLen) / 2);
            if (r <= 0) {
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                continue;
            }
            float startX = x + inX / inLen * r, startY = y + inY / inLen * r;
            if (i == 0) {
                path.moveTo(startX, startY);
            } else {
                path.lineTo(startX, startY);
            }
            path.quadTo(x, y, x + outX / outLen * r, y + outY / outLen * r);
        }
        path.close();
        return path;
    }

    /** Whether the point lies in the cell (padding ignored, so a tap on the gap still hits). */
    public boolean contains(float x, float y) {
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            float ex = corners[j * 2] - corners[i * 2], ey = corners[j * 2 + 1] - corners[i * 2 + 1];
            float px = x - corners[i * 2], py = y - corners[i * 2 + 1];
            if (ex * py - ey * px < 0) {
                return false;
            }
        }
        return true;
    }
}
