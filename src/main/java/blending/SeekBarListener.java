package blending;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import photo.editor.multiplephotoblender.Blender.BlenderActivity;
import utils.BitmapUtils;

/**
 * The blend bars, for the selected photo layer: code 0 its transparency (0 clear to 255
 * opaque), code 1 its soft edge (the width, in pixels of the photo, over which it fades into the
 * background). A bar set to the layer's own value, as selecting a layer does, changes nothing.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final BlenderActivity activity;
    private final int code;

    public SeekBarListener(BlenderActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        StickerItem item = activity.selectedItem;
        View view = item == null ? null : activity.stickerFrame.findViewById(item.id);
        if (view == null) {
            return;
        }
        switch (code) {
            case 0:
                if (progress != item.alpha) {
                    item.alpha = progress;
                    view.setAlpha(progress / 255f);
                }
                break;
            case 1:
                if (progress != item.sideBlur) {
                    item.sideBlur = progress;
                    item.bitmap = BitmapUtils.feather(item.originalBitmap, progress);
                    ((ImageView) view).setImageBitmap(item.bitmap);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
