/*
 * Acts as the piece-selection and colour listener for the collage and scrapbook screens, casting
 * owner by code. Code 21 reacts to piece selection and code 22 to colour changes; any other
 * pairing is ignored.
 */
package listeners;

import handlers.ClickHandler;
import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;
import photo.editor.multiplephotoblender.ScrapBookCollageMaker.ScrapbookActivity;
import uz.shift.colorpicker.OnColorChangedListener;
import z6.PuzzlePiece;
import z6.PuzzleView;

/** Selection listeners of the app's screens, chosen by code. */
public class SelectionListener implements PuzzleView.OnPieceSelectedListener, OnColorChangedListener {
    private final Object owner;
    private final int code;

    public SelectionListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onPieceSelected(PuzzlePiece piece, int position) {
        // Any selected piece closes the collage's option panel; the piece and position themselves
        // are not read.
        if (code == 21) {
            ((CollageMakerActivity) owner).showOptionPanel(null);
        }
    }

    @Override
    public void onColorChanged(int color) {
        // The colouring is delegated to ClickHandler along with the scrapbook screen.
        if (code == 22) {
            ClickHandler.colorSticker((ScrapbookActivity) owner, color);
        }
    }
}
