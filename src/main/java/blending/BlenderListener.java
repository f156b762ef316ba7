package blending;

import android.view.View;

/** What a blender photo layer reports to the screen. */
public interface BlenderListener {
    /** The layer's view was touched and becomes the selection. */
    void onLayerSelected(View view);
}
