/*
 * Reads every style value from the Bundle once in the constructor and keeps the colours and alphas
 * in fields that the setters change. onDraw redraws from those fields: the background colour or
 * tiled pattern, then the centred text sized to the view, then the border. Touch handling changes
 * only the view's position, scale and rotation, never its size, so the text and background scale
 * together.
 */
package texts;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

/**
 * A text on the photo, made from the text screen's result: its words in their font, colour and
 * shadow over an optional background colour or pattern. Alphas run 0-100. One finger moves it,
 * two fingers scale and turn it, a tap selects it (its click listener); a border shows while
 * selected.
 */
public class TextSticker extends View {
    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int textColor;
    private int textAlpha;
    private int bgColor;
    private int bgAlpha;
    private boolean border;
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;

    /** result: text, fontName (asset or file path), tColor, tAlpha, shadowColor, shadowProg, bgDrawable ("0" or a drawable id), bgColor, bgAlpha (0-255). */
    public TextSticker(Context context, Bundle result) {
        super(context);
        text = result.getString("text", "");
        textColor = result.getInt("tColor", Color.WHITE);
        textAlpha = result.getInt("tAlpha", 100);
        bgColor = result.getInt("bgColor");
        // Converted from the bundle's 0-255 to 0-100: 255 gives 100, and 128 gives 12800 / 255 =
        // 50.
        bgAlpha = result.getInt("bgAlpha") * 100 / 255;
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The radius stays at 0.1 or more because a radius of 0 removes the shadow layer, so
        // shadowProg 0 still leaves a tight shadow.
        textPaint.setShadowLayer(Math.max(0.1f, result.getInt("shadowProg")), 0, 0, result.getInt("shadowColor"));
        String font = result.getString("fontName", "");
        try {
            // A path naming a real file loads from storage; any other non-empty value is treated
            // as an asset path, and a failure falls back to the default face.
            if (new File(font).isFile()) {
                textPaint.setTypeface(Typeface.createFromFile(font));
            } else if (!font.isEmpty()) {
                textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
            }
        } catch (RuntimeException e) {
            textPaint.setTypeface(Typeface.DEFAULT);
        }
        String pattern = result.getString("bgDrawable", "0");
        // "0" means no pattern; any other value is parsed as a drawable id and tiled, and a
        // failure leaves no shader, so the colour shows instead.
        if (!"0".equals(pattern)) {
            try {
                bgPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), Integer.parseInt(pattern)),
                        Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            } catch (RuntimeException e) {
                bgPaint.setShader(null);
            }
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int alpha) {
        textAlpha = alpha;
        invalidate();
    }

    public int getBgColor() {
        return bgColor;
    }

    /** A background colour replaces the pattern. */
    public void setBgColor(int color) {
        bgColor = color;
        bgPaint.setShader(null);
        invalidate();
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(int alpha) {
        bgAlpha = alpha;
        invalidate();
    }

    public void setBorderVisibility(boolean visible) {
        border = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a pattern shader the stored colour goes unused, but the alpha on the next line
        // still applies: 50 becomes 50 * 255 / 100 = 127.
        if (bgPaint.getShader() == null) {
            bgPaint.setColor(bgColor);
        }
        bgPaint.setAlpha(bgAlpha * 255 / 100);
        canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
        textPaint.setColor(textColor);
        textPaint.setAlpha(textAlpha * 255 / 100);
        // Text starts at a third of the height and shrinks to fit 90% of the width: a 300 px wide
        // view and a 400 px measure scale the size by 270 / 400.
        textPaint.setTextSize(getHeight() / 3f);
        float width = textPaint.measureText(text);
        if (width > getWidth() * 0.9f) {
            textPaint.setTextSize(textPaint.getTextSize() * getWidth() * 0.9f / width);
        }
        // ascent is negative, so this baseline centres the glyph box vertically.
        canvas.drawText(text, getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
        if (border) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                performClick();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                startAngle = angle(event);
                startScale = getScaleX();
                startRotation = getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                // A second finger with a non-zero starting distance scales and turns the view;
                // otherwise the move drags it by the raw change since the last event.
                if (event.getPointerCount() > 1 && startDistance > 0) {
                    setScaleX(startScale * distance(event) / startDistance);
                    // Y copies X so the scale stays uniform.
                    setScaleY(getScaleX());
                    setRotation(startRotation + angle(event) - startAngle);
                } else {
                    setX(getX() + event.getRawX() - lastX);
                    setY(getY() + event.getRawY() - lastY);
                }
                break;
            default:
                break;
        }
        // Updated on every event, so a drag is measured from the latest point, including after a
        // second finger lifts.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /**
     * Uses pointers 0 and 1 and is only called while at least two are down.
     */
    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
