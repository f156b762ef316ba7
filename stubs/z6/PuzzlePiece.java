// Stands in for the collage library's piece class: one picture placed in one area.
package z6;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A drawable drawn through a matrix (drawable to view coordinates) and clipped to its area. */
public class PuzzlePiece {
    private Drawable drawable;
    private Area area;
    private final Matrix matrix = new Matrix();
    private final Matrix previousMatrix = new Matrix();
    private final RectF mappedBound = new RectF();
    private final PointF mappedCenterPoint = new PointF();
    private float[] drawablePoints = new float[8];
    private final float[] mappedDrawablePoints = new float[8];

    public PuzzlePiece(Drawable drawable, Area area) {
        this.area = area;
        setDrawable(drawable);
    }

    /** Sets the picture; its corners in its own coordinates become the drawable points. */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        int w = getWidth();
        int h = getHeight();
        drawable.setBounds(0, 0, w, h);
        drawablePoints = new float[] {0, 0, w, 0, w, h, 0, h};
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    /** The live matrix. */
    public Matrix getMatrix() {
        return matrix;
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    /** Remembers the current matrix as the start of the next drag. */
    public void record() {
        previousMatrix.set(matrix);
    }

    /** Shifts the current matrix. */
    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    /** Moves the picture by (dx, dy) from where it was at the last record(), keeping its area covered. */
    public void dragFromRecord(float dx, float dy) {
        matrix.set(previousMatrix);
        matrix.postTranslate(dx, dy);
        coverArea();
    }

    public void updateMappedBound() {
        matrix.mapRect(mappedBound, new RectF(0, 0, getWidth(), getHeight()));
    }

    public RectF getMappedBound() {
        return mappedBound;
    }

    public PointF getMappedCenterPoint() {
        return mappedCenterPoint;
    }

    public float getMatrixAngle() {
        return MatrixUtils.getMatrixAngle(matrix);
    }

    public float[] getDrawablePoints() {
        return drawablePoints;
    }

    public float[] getMappedDrawablePoints() {
        return mappedDrawablePoints;
    }

    public boolean contains(float x, float y) {
        return area.contains(x, y);
    }

    /** Centre-crops the picture into its area and records that. */
    public void fillArea() {
        matrix.set(MatrixUtils.generateMatrix(area.getAreaRect(), getWidth(), getHeight()));
        record();
    }

    /**
     * Scales up about the area centre if the picture got smaller than its area, then shifts it so
     * no edge of the area is left uncovered. Pictures turn by quarter turns only here, so the
     * mapped bound is the picture itself.
     */
    public void coverArea() {
        RectF rect = area.getAreaRect();
        updateMappedBound();
        float scale = Math.max(rect.width() / mappedBound.width(), rect.height() / mappedBound.height());
        if (scale > 1) {
            matrix.postScale(scale, scale, rect.centerX(), rect.centerY());
            updateMappedBound();
        }
        float dx = Math.min(Math.max(0, rect.right - mappedBound.right), rect.left - mappedBound.left);
        float dy = Math.min(Math.max(0, rect.bottom - mappedBound.bottom), rect.top - mappedBound.top);
        matrix.postTranslate(dx, dy);
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(area.getAreaPath());
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
