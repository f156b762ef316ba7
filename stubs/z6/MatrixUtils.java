// Stands in for the collage library's matrix helpers.
package z6;

import android.graphics.Matrix;
import android.graphics.RectF;

public class MatrixUtils {
    /** Shared scratch matrix for callers. */
    public static final Matrix tempMatrix = new Matrix();

    private MatrixUtils() {
    }

    public static float getMatrixScale(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
    }

    /** The rotation of the matrix in degrees. */
    public static float getMatrixAngle(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) -(Math.atan2(v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]) * 180 / Math.PI);
    }

    /** The smallest uniform scale at which the piece, at its current angle, still covers its area. */
    public static float getMinMatrixScale(PuzzlePiece piece) {
        if (piece == null) {
            return 1;
        }
        Matrix rotate = new Matrix();
        rotate.setRotate(-piece.getMatrixAngle());
        float[] corners = getCornersFromRect(piece.getArea().getAreaRect());
        rotate.mapPoints(corners);
        RectF bound = trapToRect(corners);
        return Math.max(bound.width() / piece.getWidth(), bound.height() / piece.getHeight());
    }

    public static float[] getCornersFromRect(RectF rect) {
        return new float[] {rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    /** The smallest rect holding all the (x, y) pairs, each coordinate rounded to 0.1. */
    public static RectF trapToRect(float[] points) {
        RectF rect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for (int i = 0; i + 1 < points.length; i += 2) {
            float x = Math.round(points[i] * 10) / 10f;
            float y = Math.round(points[i + 1] * 10) / 10f;
            rect.left = Math.min(rect.left, x);
            rect.top = Math.min(rect.top, y);
            rect.right = Math.max(rect.right, x);
            rect.bottom = Math.max(rect.bottom, y);
        }
        return rect;
    }

    /** Centre-crop: scales a width x height drawable to cover rect and centres it there. */
    public static Matrix generateMatrix(RectF rect, float width, float height) {
        Matrix matrix = new Matrix();
        float scale = Math.max(rect.width() / width, rect.height() / height);
        matrix.setScale(scale, scale);
        matrix.postTranslate(rect.centerX() - width * scale / 2, rect.centerY() - height * scale / 2);
        return matrix;
    }
}
