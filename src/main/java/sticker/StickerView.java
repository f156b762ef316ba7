/*
 * Builds the sticker as a FrameLayout with three children: the image, inset by pad on each side,
 * and a round handle over each of two corners. setComponentInfo loads and places the image from a
 * StickerInfo. The view's own touch handling drags it. The bottom-right handle rotates and scales
 * it around a centre fixed at touch-down, and the delete handle removes it from its parent before
 * telling touchCallback. Hue and a flat tint share one colour matrix, while alpha goes to the
 * image directly.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * A sticker over a photo: its image with a border and two handles while selected (delete at the
 * top left, rotate and scale at the bottom right). Dragging the image moves it. Hue runs 0-360
 * (degrees, 0 = none) and alpha 0-255 (255 = opaque), the ranges of the screens' seek bars.
 */
public class StickerView extends FrameLayout {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    /** Where setComponentInfo takes the image from: 0 = info.path, 1 = info.bitmap. */
    public static int sourceType;

    public StickerCallback touchCallback;

    /**
     * Margin around the image in px, 14dp; the handles are 2 * pad square, so each one is centred
     * on an image corner.
     */
    private final int pad;
    private final ImageView image;
    private final ImageView deleteHandle;
    private final ImageView scaleHandle;
    private final Paint borderPaint = new Paint();
    private StickerInfo info;
    private boolean borderVisible;
    private int imageW;
    private int imageH;
    private int hueProg;
    private int alphaProg = 255;
    private int tintColor;
    private float lastX;
    private float lastY;
    private float startAngle;
    private float startDist;
    private float startRotation;
    private int startW;
    private int startH;
    private float centerX;
    private float centerY;

    public StickerView(Context context) {
        super(context);
        pad = (int) (14 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(pad / 6f);
        borderPaint.setColor(0xFF1976D2);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image);
        // Added at the layout's top left, this 2 * pad handle spans 0 to 2 * pad and so is centred
        // on the image's top-left corner at pad.
        deleteHandle = handle(android.R.drawable.ic_menu_close_clear_cancel, 0xFFD32F2F);
        deleteHandle.setOnClickListener(v -> {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                // The view leaves its parent before the callback runs, so the screen sees it
                // already removed.
                parent.removeView(this);
            }
            if (touchCallback != null) {
                touchCallback.onStickerDeleted(this);
            }
        });
        scaleHandle = handle(android.R.drawable.ic_menu_rotate, 0xFF1976D2);
        scaleHandle.setOnTouchListener((v, event) -> rotateAndScale(event));
        setBorderVisibility(false);
    }

    private ImageView handle(int icon, int color) {
        ImageView view = new ImageView(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        view.setBackground(circle);
        view.setImageResource(icon);
        addView(view, new LayoutParams(2 * pad, 2 * pad));
        return view;
    }

    public void setComponentInfo(StickerInfo info) {
        this.info = info;
        // sourceType is static and shared by every sticker, so it must be set before this call; a
        // path that fails to decode leaves the image empty.
        image.setImageBitmap(sourceType == 1 ? info.bitmap : decode(info.path));
        setRotation(info.rotation);
        setImageSize(info.width, info.height);
        // Subtracting pad puts the image, not the view's margin, at posX and posY.
        setX(info.posX - pad);
        setY(info.posY - pad);
    }

    public StickerInfo getComponentInfo() {
        return info;
    }

    private Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        if (!path.startsWith(ASSET_PREFIX)) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream in = getContext().getAssets().open(path.substring(ASSET_PREFIX.length()))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The view is the image plus a margin of pad on each side, where the handles sit. */
    private void setImageSize(int w, int h) {
        imageW = w;
        imageH = h;
        LayoutParams imageParams = new LayoutParams(w, h);
        imageParams.leftMargin = pad;
        imageParams.topMargin = pad;
        image.setLayoutParams(imageParams);
        LayoutParams scaleParams = (LayoutParams) scaleHandle.getLayoutParams();
        // A margin of w and h puts the handle between (w, h) and (w + 2 * pad, h + 2 * pad),
        // centred on the image's bottom-right corner at (pad + w, pad + h).
        scaleParams.leftMargin = w;
        scaleParams.topMargin = h;
        scaleHandle.setLayoutParams(scaleParams);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has layout params of its own, plain ViewGroup ones are made; after that,
        // the parent's existing ones are resized in place.
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(w + 2 * pad, h + 2 * pad));
        } else {
            params.width = w + 2 * pad;
            params.height = h + 2 * pad;
            setLayoutParams(params);
        }
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        deleteHandle.setVisibility(visible ? VISIBLE : GONE);
        scaleHandle.setVisibility(visible ? VISIBLE : GONE);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (borderVisible) {
            // Drawn before the children, so the handles lie over the border.
            canvas.drawRect(pad, pad, pad + imageW, pad + imageH, borderPaint);
        }
        super.dispatchDraw(canvas);
    }

    /** Drags the sticker; a touch also reports it to the screen. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because setX moves the view, and view-local
                // coordinates would shift under the finger along with it.
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (touchCallback != null) {
                    touchCallback.onStickerTouched(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return true;
        }
    }

    /** The handle turns the sticker about its centre and sizes it by the distance to the centre. */
    private boolean rotateAndScale(MotionEvent event) {
        int[] parentOnScreen = new int[2];
        ((View) getParent()).getLocationOnScreen(parentOnScreen);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The centre is taken once at touch-down and kept for the whole gesture, so the
            // sticker grows and turns about a fixed point.
            centerX = getX() + getWidth() / 2f;
            centerY = getY() + getHeight() / 2f;
        }
        float dx = event.getRawX() - parentOnScreen[0] - centerX;
        float dy = event.getRawY() - parentOnScreen[1] - centerY;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float dist = (float) Math.hypot(dx, dy);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startAngle = angle;
            // Kept at 1 or more so the ratio below never divides by zero.
            startDist = Math.max(1f, dist);
            startRotation = getRotation();
            startW = imageW;
            startH = imageH;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Width follows the distance ratio with a floor of 2 * pad: startW 200, startH 100,
            // startDist 100 and dist 150 give w 300 and h 150, which keeps the aspect.
            int w = Math.max(2 * pad, (int) (startW * dist / startDist));
            int h = startH * w / startW;
            setRotation(startRotation + angle - startAngle);
            setImageSize(w, h);
            // The view is w + 2 * pad wide, so this puts its centre back on centerX.
            setX(centerX - w / 2f - pad);
            setY(centerY - h / 2f - pad);
        }
        return true;
    }

    public void setHueProg(int progress) {
        hueProg = progress;
        applyColorFilter();
    }

    public int getHueProg() {
        return hueProg;
    }

    public void setAlphaProg(int progress) {
        alphaProg = progress;
        image.setImageAlpha(progress);
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    /** Paints the image in one colour, keeping its transparency; 0 removes the colour. */
    public void setStickerColorFiter(int color) {
        tintColor = color;
        applyColorFilter();
    }

    /** The tint, then the hue rotation (SVG's hueRotate matrix) on top. */
    private void applyColorFilter() {
        // A tint of 0 means no tint, so fully transparent black cannot serve as a tint; opaque
        // black 0xFF000000 still tints.
        if (hueProg == 0 && tintColor == 0) {
            image.clearColorFilter();
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        if (tintColor != 0) {
            // Zeroed colour columns with the tint's channels as offsets turn every pixel the tint
            // colour and keep its alpha: 0xFF336699 gives offsets 51, 102 and 153.
            matrix.set(new float[] {
                    0, 0, 0, 0, (tintColor >> 16) & 0xFF,
                    0, 0, 0, 0, (tintColor >> 8) & 0xFF,
                    0, 0, 0, 0, tintColor & 0xFF,
                    0, 0, 0, 1, 0});
        }
        double radians = Math.toRadians(hueProg);
        float c = (float) Math.cos(radians);
        float s = (float) Math.sin(radians);
        // Concatenated after the tint so the hue turns the tinted colour; at hue 0, c is 1 and s
        // is 0, and the matrix is the identity.
        matrix.postConcat(new ColorMatrix(new float[] {
                0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0, 0,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0, 0,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0, 0,
                0, 0, 0, 1, 0}));
        image.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
