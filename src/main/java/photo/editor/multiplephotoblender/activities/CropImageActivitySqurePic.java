/*
 * Takes the picture from one of two static fields, chosen by AppConfig.cropRequested, and lets the
 * user frame part of it in CropView. Done writes the cropped bitmap back to the same field.
 * CropView keeps two rectangles in view coordinates: image, where the fitted picture is drawn, and
 * frame, the selection kept inside it. Touches move or resize frame, and crop maps frame back to
 * bitmap pixels through the fit scale.
 */
package photo.editor.multiplephotoblender.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import base.BaseActivity;
import config.AppConfig;
import photo.editor.multi.photo.blender.editor.R;

/**
 * The crop screen. The photo editor (AppConfig.cropRequested set) hands over AppConfig.sharedBitmap,
 * the scrapbook AppConfig.bitmap; Done puts the framed part back in the same field and answers
 * RESULT_OK, Cancel answers RESULT_CANCELED.
 */
public class CropImageActivitySqurePic extends BaseActivity {
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // The same flag is read again on Done, so the result goes back to the field it came from.
        Bitmap source = AppConfig.cropRequested ? AppConfig.sharedBitmap : AppConfig.bitmap;
        if (source == null) {
            Toast.makeText(this, "No picture to crop", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropView = findViewById(R.id.crop_view);
        // Has to be set here, before the view's first layout, because onSizeChanged reads it.
        cropView.bitmap = source;
        findViewById(R.id.crop_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.crop_done).setOnClickListener(v -> {
            if (AppConfig.cropRequested) {
                AppConfig.sharedBitmap = cropView.crop();
            } else {
                AppConfig.bitmap = cropView.crop();
            }
            // Cancel and Back leave both fields untouched, and the caller gets RESULT_CANCELED by
            // default.
            setResult(RESULT_OK);
            finish();
        });
    }

    /** Shows the picture fitted in the view with a frame that is moved by dragging inside it and sized by its corners. */
    public static class CropView extends View {
        Bitmap bitmap;
        private final RectF image = new RectF();
        private final RectF frame = new RectF();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * A 24dp touch radius around each corner. It is also the smallest side the frame can
         * shrink to, and an eighth of it (3dp) is the border width.
         */
        private final float grip = 24 * getResources().getDisplayMetrics().density;
        /**
         * -1 means a drag moves the whole frame. Corners 0 to 3 are top-left, top-right,
         * bottom-left and bottom-right: even numbers move the left edge, and numbers below 2 move
         * the top edge.
         */
        private int corner = -1;
        private float lastX;
        private float lastY;

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Fits the picture centred. For example, a 2000x1000 bitmap in a 1000x1000 view gets
            // scale 0.5 and image (0,250)-(1000,750). The starting frame is inset by a tenth on
            // each side, giving (100,300)-(900,700).
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float iw = bitmap.getWidth() * scale;
            float ih = bitmap.getHeight() * scale;
            image.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
            frame.set(image);
            frame.inset(iw / 10, ih / 10);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, image, null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x99000000);
            // Four strips dim the picture around the frame but never over it.
            canvas.drawRect(image.left, image.top, image.right, frame.top, paint);
            canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, paint);
            canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(grip / 8);
            paint.setColor(Color.WHITE);
            canvas.drawRect(frame, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The grab is chosen afresh on each press. When the frame is small enough that two
                // corners are in reach, the later index wins.
                corner = -1;
                float[] cx = {frame.left, frame.right, frame.left, frame.right};
                float[] cy = {frame.top, frame.top, frame.bottom, frame.bottom};
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - cx[i]) < grip && Math.abs(y - cy[i]) < grip) {
                        corner = i;
                    }
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // lastX and lastY are updated on every event, including the press, so the first
                // move is measured from the touch-down point.
                float dx = x - lastX;
                float dy = y - lastY;
                if (corner < 0) {
                    // dx is held between image.left - frame.left (never positive) and image.right
                    // - frame.right (never negative), so the whole frame stays on the picture.
                    dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, dx));
                    dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, dy));
                    frame.offset(dx, dy);
                } else {
                    // Each dragged edge is kept inside the picture and at least grip away from the
                    // opposite edge.
                    if (corner % 2 == 0) frame.left = Math.max(image.left, Math.min(frame.right - grip, frame.left + dx));
                    else frame.right = Math.min(image.right, Math.max(frame.left + grip, frame.right + dx));
                    if (corner < 2) frame.top = Math.max(image.top, Math.min(frame.bottom - grip, frame.top + dy));
                    else frame.bottom = Math.min(image.bottom, Math.max(frame.top + grip, frame.bottom + dy));
                }
                invalidate();
            }
            lastX = x;
            lastY = y;
            // Returning true for every event, the press included, is what makes the view receive
            // the moves that follow.
            return true;
        }

        /** The part of the picture inside the frame. */
        Bitmap crop() {
            // Converts view units to bitmap pixels. The fit scale is uniform, so the width ratio
            // serves both axes. In the example above the factor is 2000/1000 = 2, so a frame left
            // of 100 becomes pixel 200.
            float scale = bitmap.getWidth() / image.width();
            int left = Math.max(0, Math.round((frame.left - image.left) * scale));
            int top = Math.max(0, Math.round((frame.top - image.top) * scale));
            // Rounding can run past the bitmap's edge, and the min clamps it back. max(1, ...)
            // prevents a zero size, which createBitmap rejects.
            int width = Math.min(bitmap.getWidth() - left, Math.max(1, Math.round(frame.width() * scale)));
            int height = Math.min(bitmap.getHeight() - top, Math.max(1, Math.round(frame.height() * scale)));
            return Bitmap.createBitmap(bitmap, left, top, width, height);
        }
    }
}
