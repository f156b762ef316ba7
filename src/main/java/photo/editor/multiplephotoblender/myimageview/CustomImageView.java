/*
 * Holds one ImageView, exposed as surfaceView, that shows GPUImage's filtered output. Setting a
 * bitmap or a filter hands it to gpuImage, whose callback puts the filtered bitmap into the
 * ImageView. When ratio is set, onMeasure shrinks the view to that width-to-height ratio within
 * the space it is offered.
 */
package photo.editor.multiplephotoblender.myimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The editor's preview: the photo with the current filter applied. It sizes itself to the
 * photo's ratio (width / height) within the space it is given; surfaceView shows the frames.
 */
public class CustomImageView extends FrameLayout {
    /**
     * At 0, the default, onMeasure accepts the offered size unchanged.
     */
    public float ratio;
    public View surfaceView;
    public GPUImage gpuImage;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView frame = new ImageView(context);
        // Stretching to fill does not distort, because the view itself already has the picture's
        // ratio.
        frame.setScaleType(ImageView.ScaleType.FIT_XY);
        surfaceView = frame;
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The callback reads the gpuImage field, so it must not run before this assignment
        // completes.
        gpuImage = new GPUImage(() -> frame.setImageBitmap(gpuImage.getBitmapWithFilterApplied()));
    }

    public void setImageBitmap(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        gpuImage.setFilter(filter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // With ratio 1.5 in a 900x800 box, 900/1.5 = 600 fits the height, giving 900x600. In a
            // 900x500 box, 600 is too tall, so the width becomes 500*1.5 = 750, giving 750x500.
            if (width / ratio <= height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }
            // EXACTLY makes the child ImageView take exactly this box.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
