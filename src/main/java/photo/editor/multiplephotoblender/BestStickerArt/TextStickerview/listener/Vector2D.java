/*
 * A PointF subclass that adds only the integer constant ZERO, set to 0.
 */
package photo.editor.multiplephotoblender.BestStickerArt.TextStickerview.listener;

import android.graphics.PointF;

public class Vector2D extends PointF {

    public static final int ZERO = 0;
}
