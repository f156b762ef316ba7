/*
 * Holds views of the scrapbook screen that have already been looked up. Each field is set once in
 * the constructor and never changes. getRoot exposes the top view for the screen to show. Views
 * for one option share a suffix across three fields: icon ll, row lll and label tv, with Free as
 * the tenth suffix.
 */
package photo.editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.activity_scapbook that the scrapbook screen reads through its
 * binding: the ten aspect-ratio options (icon ll*, option lll*, label tv*) and the canvas frames.
 * The screen inflates the layout, looks each view up and passes them in.
 */
public final class ActivityScrapbookBinding implements ViewBinding {
    /**
     * The top view of the layout; getRoot returns this same instance.
     */
    public final RelativeLayout rootView;
    /**
     * Option icons, one per suffix, paired with the row and label of the same suffix.
     */
    public final ImageView ll11;
    public final ImageView ll169;
    public final ImageView ll23;
    public final ImageView ll32;
    public final ImageView ll34;
    public final ImageView ll43;
    public final ImageView ll46;
    public final ImageView ll64;
    public final ImageView ll916;
    public final ImageView llFree;
    /**
     * Option rows, one per suffix, matching the icons above and the labels below.
     */
    public final LinearLayout lll11;
    public final LinearLayout lll169;
    public final LinearLayout lll23;
    public final LinearLayout lll32;
    public final LinearLayout lll34;
    public final LinearLayout lll43;
    public final LinearLayout lll46;
    public final LinearLayout lll64;
    public final LinearLayout lll916;
    public final LinearLayout lllFree;
    /**
     * Both canvas fields are FrameLayouts, whatever their suffixes suggest.
     */
    public final FrameLayout mainLL;
    public final FrameLayout squrepicRL;
    /**
     * Option labels, one per suffix, completing the icon, row and label trio for each option.
     */
    public final TextView tv11;
    public final TextView tv169;
    public final TextView tv23;
    public final TextView tv32;
    public final TextView tv34;
    public final TextView tv43;
    public final TextView tv46;
    public final TextView tv64;
    public final TextView tv916;
    public final TextView tvFree;

    /**
     * Parameters follow field order: the root, ten icons, ten rows, two frames, then ten labels.
     * Swapping two views of the same type still compiles but binds them to the wrong option.
     */
    public ActivityScrapbookBinding(RelativeLayout rootView, ImageView ll11, ImageView ll169,
            ImageView ll23, ImageView ll32, ImageView ll34, ImageView ll43, ImageView ll46,
            ImageView ll64, ImageView ll916, ImageView llFree, LinearLayout lll11, LinearLayout lll169,
            LinearLayout lll23, LinearLayout lll32, LinearLayout lll34, LinearLayout lll43,
            LinearLayout lll46, LinearLayout lll64, LinearLayout lll916, LinearLayout lllFree,
            FrameLayout mainLL, FrameLayout squrepicRL, TextView tv11, TextView tv169, TextView tv23,
            TextView tv32, TextView tv34, TextView tv43, TextView tv46, TextView tv64, TextView tv916,
            TextView tvFree) {
        this.rootView = rootView;
        this.ll11 = ll11;
        this.ll169 = ll169;
        this.ll23 = ll23;
        this.ll32 = ll32;
        this.ll34 = ll34;
        this.ll43 = ll43;
        this.ll46 = ll46;
        this.ll64 = ll64;
        this.ll916 = ll916;
        this.llFree = llFree;
        this.lll11 = lll11;
        this.lll169 = lll169;
        this.lll23 = lll23;
        this.lll32 = lll32;
        this.lll34 = lll34;
        this.lll43 = lll43;
        this.lll46 = lll46;
        this.lll64 = lll64;
        this.lll916 = lll916;
        this.lllFree = lllFree;
        this.mainLL = mainLL;
        this.squrepicRL = squrepicRL;
        this.tv11 = tv11;
        this.tv169 = tv169;
        this.tv23 = tv23;
        this.tv32 = tv32;
        this.tv34 = tv34;
        this.tv43 = tv43;
        this.tv46 = tv46;
        this.tv64 = tv64;
        this.tv916 = tv916;
        this.tvFree = tvFree;
    }

    @Override
    public View getRoot() {
        // Returns the root passed at construction, the same object on every call.
        return rootView;
    }
}
