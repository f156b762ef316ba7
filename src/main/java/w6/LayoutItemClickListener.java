package w6;

import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;
import utils.BitmapUtils;
import x6.SlantLayout;
import z6.PuzzleLayout;

/** Item taps of the app's lists, chosen by code. */
public class LayoutItemClickListener implements PuzzleLayoutAdapter.OnItemClickListener {
    private final int code;
    private final Object owner;
    private final Object extra;

    public LayoutItemClickListener(int code, Object owner, Object extra) {
        this.code = code;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onItemClick(PuzzleLayout layout, int position) {
        if (code == 12) {
            // a fresh layout for the big view: the list's own instance stays laid out at preview size
            CollageMakerActivity activity = (CollageMakerActivity) owner;
            PuzzleLayout chosen = BitmapUtils.getPuzzleLayout(layout instanceof SlantLayout ? 0 : 1,
                    CollageMakerActivity.layoutType, layout.getTheme());
            activity.setPuzzleLayout(chosen);
            activity.puzzleView.setPuzzleLayout(chosen);
            CollageMakerActivity.loadImages(activity);
            activity.setLastSelection(position);
            ((PuzzleLayoutAdapter) extra).notifyDataSetChanged();
            activity.smoothScrollTo(position, activity.getPuzzleListLayoutManager());
        }
    }
}
