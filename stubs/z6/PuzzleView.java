// Stands in for the collage library's collage view.
package z6;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws the pictures of a PuzzleLayout, one per area, over its own ImageView drawable, which is
 * the collage background (a colour filter tints only that drawable). A tap selects a piece, a drag
 * pans the selected piece's picture inside its area.
 */
public class PuzzleView extends ImageView {

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    private PuzzleLayout puzzleLayout;
    private final List<PuzzlePiece> puzzlePieces = new ArrayList<>();
    private PuzzlePiece handlingPiece;
    private OnPieceSelectedListener onPieceSelectedListener;
    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private int lineSize = 4;
    private float piecePadding;
    private float pieceRadian;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handleBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // touch state
    private PuzzlePiece downPiece;
    private boolean downOnHandling;
    private boolean moved;
    private float downX;
    private float downY;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the ImageView drawable is the background: stretch it over the whole view
        setScaleType(ScaleType.FIT_XY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setColor(Color.parseColor("#99BBFB"));
        handleBarPaint.setStyle(Paint.Style.STROKE);
        handleBarPaint.setStrokeCap(Paint.Cap.ROUND);
        handleBarPaint.setColor(Color.parseColor("#99BBFB"));
        applyLineSize();
    }

    /** Clears the pieces and the selection and lays the layout out in the current content bounds. */
    public void setPuzzleLayout(PuzzleLayout layout) {
        puzzlePieces.clear();
        clearHandling();
        puzzleLayout = layout;
        if (layout != null) {
            layoutPuzzle();
        }
        invalidate();
    }

    private void layoutPuzzle() {
        puzzleLayout.setOuterBounds(new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()));
        puzzleLayout.layout();
        puzzleLayout.setPadding(piecePadding);
        puzzleLayout.setRadian(pieceRadian);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (puzzleLayout == null) {
            return;
        }
        layoutPuzzle();
        for (int i = 0; i < puzzlePieces.size(); i++) {
            PuzzlePiece piece = puzzlePieces.get(i);
            piece.setArea(puzzleLayout.getArea(i));
            piece.fillArea();
        }
        invalidate();
    }

    /** Puts the picture into the next free area, centre-cropped; ignored when every area is taken. */
    public void addPiece(Bitmap bitmap) {
        if (puzzleLayout == null || puzzlePieces.size() >= puzzleLayout.getAreas().size()) {
            return;
        }
        PuzzlePiece piece = new PuzzlePiece(new BitmapDrawable(getResources(), bitmap),
                puzzleLayout.getArea(puzzlePieces.size()));
        piece.fillArea();
        puzzlePieces.add(piece);
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    /** Swaps the picture of the selected piece and centre-crops it into its area; the path is not kept. */
    public void replace(Bitmap bitmap, String path) {
        if (handlingPiece == null) {
            return;
        }
        handlingPiece.setDrawable(new BitmapDrawable(getResources(), bitmap));
        handlingPiece.fillArea();
        invalidate();
    }

    /** The live list of pieces, in area order. */
    public List<PuzzlePiece> getPuzzlePieces() {
        return puzzlePieces;
    }

    public PuzzlePiece getHandlingPiece() {
        return handlingPiece;
    }

    public void clearHandling() {
        handlingPiece = null;
        downPiece = null;
        moved = false;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        onPieceSelectedListener = listener;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public boolean getNeedDrawLine() {
        return needDrawLine;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        applyLineSize();
        invalidate();
    }

    private void applyLineSize() {
        linePaint.setStrokeWidth(lineSize);
        selectedPaint.setStrokeWidth(lineSize);
        handleBarPaint.setStrokeWidth(lineSize * 3);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setHandleBarColor(int color) {
        handleBarPaint.setColor(color);
        invalidate();
    }

    /** Pieces move without animation here, so the duration changes nothing. */
    public void setAnimateDuration(int duration) {
    }

    /** The gap inset on every side of each area; pieces are moved or grown to keep covering theirs. */
    public void setPiecePadding(float padding) {
        piecePadding = padding;
        if (puzzleLayout != null) {
            puzzleLayout.setPadding(padding);
        }
        for (PuzzlePiece piece : puzzlePieces) {
            piece.coverArea();
            piece.record();
        }
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        if (puzzleLayout != null) {
            puzzleLayout.setRadian(radian);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null) {
            return;
        }
        for (PuzzlePiece piece : puzzlePieces) {
            piece.draw(canvas);
        }
        if (needDrawOuterLine) {
            canvas.drawRect(puzzleLayout.getOuterBounds(), linePaint);
        }
        if (needDrawLine) {
            for (float[] line : puzzleLayout.getLines()) {
                canvas.drawLine(line[0], line[1], line[2], line[3], linePaint);
            }
        }
        if (handlingPiece != null) {
            Area area = handlingPiece.getArea();
            canvas.drawPath(area.getAreaPath(), selectedPaint);
            drawHandleBars(canvas, area);
        }
    }

    /** A short bar at the middle of each edge of the area that lies inside the collage. */
    private void drawHandleBars(Canvas canvas, Area area) {
        float[] raw = area.getCorners();
        float[] inset = area.getInsetCorners();
        RectF outer = puzzleLayout.getOuterBounds();
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            float x1 = raw[i * 2], y1 = raw[i * 2 + 1], x2 = raw[j * 2], y2 = raw[j * 2 + 1];
            boolean onOuter = (near(x1, outer.left) && near(x2, outer.left))
                    || (near(x1, outer.right) && near(x2, outer.right))
                    || (near(y1, outer.top) && near(y2, outer.top))
                    || (near(y1, outer.bottom) && near(y2, outer.bottom));
            if (onOuter) {
                continue;
            }
            float sx = inset[i * 2], sy = inset[i * 2 + 1], ex = inset[j * 2], ey = inset[j * 2 + 1];
            float mx = (sx + ex) / 2, my = (sy + ey) / 2;
            // a bar a fifth as long as the edge
            float hx = (ex - sx) / 10, hy = (ey - sy) / 10;
            canvas.drawLine(mx - hx, my - hy, mx + hx, my + hy, handleBarPaint);
        }
    }

    private static boolean near(float a, float b) {
        return Math.abs(a - b) < 0.5f;
    }

    /**
     * This stub follows one finger only: a tap selects a piece and a drag pans the piece under it.
     * The collage library's view also zooms and turns a picture with two fingers, moves the
     * dividing lines and swaps two pieces when one is dropped on another.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                downPiece = pieceAt(x, y);
                downOnHandling = downPiece != null && downPiece == handlingPiece;
                if (downPiece != null) {
                    downPiece.record();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (downPiece == null) {
                    return true;
                }
                if (!moved && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                    handlingPiece = downPiece;
                }
                if (moved) {
                    downPiece.dragFromRecord(x - downX, y - downY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                PuzzlePiece piece = downPiece;
                if (piece == null || (!moved && downOnHandling)) {
                    // a tap on empty space or on the selected piece drops the selection
                    handlingPiece = null;
                } else {
                    piece.record();
                    handlingPiece = piece;
                }
                downPiece = null;
                moved = false;
                invalidate();
                if (handlingPiece != null && onPieceSelectedListener != null) {
                    onPieceSelectedListener.onPieceSelected(handlingPiece, puzzlePieces.indexOf(handlingPiece));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (downPiece != null && moved) {
                    downPiece.record();
                }
                downPiece = null;
                moved = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private PuzzlePiece pieceAt(float x, float y) {
        for (PuzzlePiece piece : puzzlePieces) {
            if (piece.contains(x, y)) {
                return piece;
            }
        }
        return null;
    }
}
