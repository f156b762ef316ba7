package androidx.constraintlayout.core.state;

import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;
import z6.PuzzlePiece;
import z6.PuzzleView;

/** Selection listeners of the app's screens, chosen by code. */
public class a_2 implements PuzzleView.OnPieceSelectedListener {
    private final Object owner;
    private final int code;

    public a_2(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onPieceSelected(PuzzlePiece piece, int position) {
        if (code == 21) {
            ((CollageMakerActivity) owner).showOptionPanel(null);
        }
    }
}
