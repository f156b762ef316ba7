/*
 * Gives typed access to the views of the activity_photo_editing2 layout, so calling code can use
 * fields instead of looking each view up by id. The static inflate method inflates that layout
 * with no parent and finds each required child by id. It passes the views it found, by position,
 * to the constructor, which copies them into public final fields. getRoot returns the top-level
 * RelativeLayout for the caller to display. Construction is all-or-nothing: if any looked-up id
 * has no view, no binding is built and a NullPointerException names the missing resource.
 */
package photo.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.myimageview.CustomImageView;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Instances are only as good as the view tree they were built from; the fields are final and set
 * once, so a binding stays tied to the single inflation that created it.
 */
public final class ActivityPhotoEditing2Binding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot; it is the inflated root itself rather than a
     * child found by id, and inflate casts it to RelativeLayout before construction.
     */
    public final RelativeLayout rootView;

    /**
     * Holds the view with layout id OP_auto, received through the constructor parameter OPAuto.
     */
    public final LinearLayout autoPreset;

    /**
     * Holds the view with layout id OP_food, received as the second constructor argument.
     */
    public final LinearLayout foodPreset;

    /**
     * Holds the view with layout id OP_landscape.
     */
    public final LinearLayout landscapePreset;

    /**
     * Holds the view with layout id OP_none.
     */
    public final LinearLayout nonePreset;

    /**
     * Holds the view with layout id OP_portrait.
     */
    public final LinearLayout portraitPreset;

    /**
     * Holds the view with layout id Op_beautify; the id uses Op_ with a lower-case p, unlike the
     * OP_ ids of the fields above.
     */
    public final LinearLayout OPBeautify;

    /**
     * Holds the view with layout id Op_changeimage, passed in as OPChangeImage.
     */
    public final LinearLayout changeImageOption;
    /**
     * Holds the view with layout id Op_addimage; its constructor parameter OPAdd comes second to
     * last, not next to the other Op_ parameters.
     */
    public final LinearLayout addImageOption;
    /**
     * Holds the view with layout id Op_crop, typed as ImageView unlike the LinearLayout Op_
     * entries; it is the constructor's last parameter.
     */
    public final ImageView cropOption;

    /**
     * Holds the FrameLayout with layout id RL_stickerview; despite the RL prefix of the id, it is
     * typed and looked up as a FrameLayout.
     */
    public final FrameLayout stickerContainer;

    /**
     * Holds the TextView with layout id adjustTextviewTitle.
     */
    public final TextView adjustTitle;

    /**
     * Holds the view with layout id adjustlayout.
     */
    public final LinearLayout adjustPanel;

    /**
     * Holds the ImageView with layout id autoimg.
     */
    public final ImageView autoIcon;

    /**
     * Holds the TextView with layout id autotv.
     */
    public final TextView autoText;

    /**
     * Holds the ImageView with layout id backImageview; the field name and the id differ, so
     * search the layout by backImageview.
     */
    public final ImageView originalPreview;

    /**
     * Holds the view with layout id beautyinfoLL, stored under the same name.
     */
    public final LinearLayout beautyinfoLL;

    /**
     * Holds the view with layout id beaytifyLL, spelled that way in the layout and in R.id, so a
     * corrected spelling in one place only would make inflate fail.
     */
    public final LinearLayout beautifyPanel;

    /**
     * Holds the TextView with layout id dialogText.
     */
    public final TextView dialogText;

    /**
     * Holds the TextView with layout id downloadstickers; it is a TextView, not a Button, so only
     * TextView members are reachable without a cast.
     */
    public final TextView downloadButton;

    /**
     * Holds the view with layout id downloadstickersLL.
     */
    public final LinearLayout downloadLayout;

    /**
     * Holds the RelativeLayout with layout id edistickers.
     */
    public final RelativeLayout stickerEditPanel;

    /**
     * Holds the view with layout id editinfolayout.
     */
    public final LinearLayout effectInfoPanel;

    /**
     * Holds the RecyclerView with layout id filterRecyclerview; an adapter and layout manager must
     * be set on it elsewhere before it shows items.
     */
    public final RecyclerView filterRecycler;

    /**
     * Holds the SeekBar with layout id filterSeekbar.
     */
    public final SeekBar filterIntensitySeekBar;

    /**
     * Holds the view with layout id filterlayout.
     */
    public final LinearLayout filterPanel;

    /**
     * Holds the TextView with layout id flipRealpic; the field name and the id share nothing, so
     * search the layout by flipRealpic.
     */
    public final TextView touchOverlay;

    /**
     * Holds the ImageView with layout id foodimg.
     */
    public final ImageView foodIcon;

    /**
     * Holds the TextView with layout id foodtv.
     */
    public final TextView foodText;

    /**
     * Holds the view with layout id hueLL.
     */
    public final LinearLayout hueControls;

    /**
     * Holds the TextView with layout id infobeautyNO.
     */
    public final TextView presetValueText;

    /**
     * Holds the TextView with layout id infocontrastNO.
     */
    public final TextView contrastValueText;

    /**
     * Holds the TextView with layout id infoexposerNO, spelled that way in the layout.
     */
    public final TextView exposureValueText;

    /**
     * Holds the TextView with layout id infofilterNO.
     */
    public final TextView filterValueText;

    /**
     * Holds the TextView with layout id infohighNO.
     */
    public final TextView highlightValueText;

    /**
     * Holds the TextView with layout id infolightfxNO.
     */
    public final TextView lightFxValueText;

    /**
     * Holds the TextView with layout id infoshadowNO.
     */
    public final TextView shadowValueText;

    /**
     * Holds the TextView with layout id infosharpnessNO.
     */
    public final TextView sharpnessValueText;

    /**
     * Holds the TextView with layout id infotempNO.
     */
    public final TextView temperatureValueText;

    /**
     * Holds the TextView with layout id infovignetteNO.
     */
    public final TextView vignetteValueText;

    /**
     * Holds the ImageView with layout id ivchangecontrast.
     */
    public final ImageView contrastIcon;

    /**
     * Holds the view with layout id ivchangecontrastLL, the LinearLayout found next to the
     * ivchangecontrast ImageView.
     */
    public final LinearLayout contrastButton;

    /**
     * Holds the ImageView with layout id ivchangeexposure.
     */
    public final ImageView exposureIcon;

    /**
     * Holds the view with layout id ivchangeexposureLL.
     */
    public final LinearLayout exposureButton;

    /**
     * Holds the ImageView with layout id ivchangehighlight.
     */
    public final ImageView highlightIcon;

    /**
     * Holds the view with layout id ivchangehighlightLL.
     */
    public final LinearLayout highlightButton;

    /**
     * Holds the ImageView with layout id ivchangeshadow.
     */
    public final ImageView shadowIcon;

    /**
     * Holds the ImageView with layout id ivchangesharpen.
     */
    public final ImageView sharpenIcon;

    /**
     * Holds the view with layout id ivchangesharpenLL.
     */
    public final LinearLayout sharpenButton;

    /**
     * Holds the ImageView with layout id ivchangetemperature.
     */
    public final ImageView temperatureIcon;

    /**
     * Holds the view with layout id ivchangetemperatureLL.
     */
    public final LinearLayout temperatureButton;

    /**
     * Holds the ImageView with layout id ivchangevignette.
     */
    public final ImageView vignetteIcon;

    /**
     * Holds the view with layout id ivchangevignetteLL.
     */
    public final LinearLayout vignetteButton;

    /**
     * Holds the view with layout id iveditshadowLL, whose prefix is ivedit rather than the
     * ivchange used by the other LL ids, so it is easy to miss when searching by pattern.
     */
    public final LinearLayout shadowButton;

    /**
     * Holds the ImageView with layout id landscapeimg.
     */
    public final ImageView landscapeIcon;

    /**
     * Holds the TextView with layout id landscapetv.
     */
    public final TextView landscapeText;

    /**
     * Holds the RecyclerView with layout id leaksRecyclerview.
     */
    public final RecyclerView leakRecycler;

    /**
     * Holds the view with layout id lightfxlayout.
     */
    public final LinearLayout lightFxPanel;

    /**
     * Holds the FrameLayout with layout id mainFramLayout, spelled that way in the layout.
     */
    public final FrameLayout previewContainer;

    /**
     * Holds the view with layout id mainImageview, typed as the project's CustomImageView, so the
     * layout must declare that class or a subclass of it.
     */
    public final CustomImageView editorImage;

    /**
     * Holds the view with layout id mainfooter; the field name does not match the id, so search
     * the layout by mainfooter.
     */
    public final LinearLayout mainToolbar;

    /**
     * Holds the view with layout id mainheader.
     */
    public final LinearLayout toolbarContainer;

    /**
     * Holds the ImageView with layout id noneimg.
     */
    public final ImageView noneIcon;

    /**
     * Holds the TextView with layout id nonetv.
     */
    public final TextView noneText;

    /**
     * Holds the ImageView with layout id portraitimg.
     */
    public final ImageView portraitIcon;

    /**
     * Holds the TextView with layout id portraittv.
     */
    public final TextView portraitText;

    /**
     * Holds the view with layout id progreebarLL, spelled that way in the layout.
     */
    public final LinearLayout startupOverlay;

    /**
     * Holds the ProgressBar with layout id progressBar.
     */
    public final ProgressBar loadingView;

    /**
     * Holds the RelativeLayout with layout id rlslider.
     */
    public final RelativeLayout tickContainer;

    /**
     * Holds the SeekBar with layout id sbslider.
     */
    public final SeekBar adjustSeekBar;

    /**
     * Holds the SeekBar with layout id stickerAlphaBar.
     */
    public final SeekBar stickerAlphaSeekBar;

    /**
     * Holds the SeekBar with layout id stickerHueBar.
     */
    public final SeekBar stickerHueSeekBar;

    /**
     * Holds the RelativeLayout with layout id stickerLL; the LL suffix of the id does not match
     * its RelativeLayout type.
     */
    public final RelativeLayout stickerListPanel;

    /**
     * Holds the RecyclerView with layout id stickerListRecyclerview.
     */
    public final RecyclerView stickerPackRecycler;

    /**
     * Holds the TextView with layout id stickerProgressTextv.
     */
    public final TextView downloadProgressText;

    /**
     * Holds the RecyclerView with layout id stickerRecyclerview; do not confuse it with
     * stickerListRecyclerview, which sits in stickerPackRecycler.
     */
    public final RecyclerView stickerGridRecycler;

    /**
     * Holds the TextView with layout id stickerinfoTextv.
     */
    public final TextView packNameText;

    /**
     * Holds the view with layout id stickerlayout; the field name does not match the id, so search
     * the layout by stickerlayout.
     */
    public final LinearLayout extraPanel;

    /**
     * Holds the ImageView with layout id stickerpackiconIV.
     */
    public final ImageView packPreviewImage;

    /**
     * Holds the ProgressBar with layout id stickerpackiconProgressbar.
     */
    public final ProgressBar packPreviewProgress;

    /**
     * Holds the TextView with layout id stickerscount; the field name and the id differ, so search
     * the layout by stickerscount.
     */
    public final TextView buyBadge;

    /**
     * Holds the TextView with layout id textBGeditorTV.
     */
    public final TextView textBgTab;

    /**
     * Holds the SeekBar with layout id textartAlphaBar.
     */
    public final SeekBar textAlphaSeekBar;

    /**
     * Holds the RelativeLayout with layout id texteditingRL.
     */
    public final RelativeLayout textEditPanel;

    /**
     * Holds the TextView with layout id texteditorTV.
     */
    public final TextView textTab;

    /**
     * Holds the view with layout id textlayout; the field name does not match the id, so search
     * the layout by textlayout.
     */
    public final LinearLayout overlayPanel;

    /**
     * Holds the TextView with layout id title_Textview, which carries an underscore that the
     * constructor parameter titleTextview drops.
     */
    public final TextView toolbarTitle;

    /**
     * Holds the TextView with layout id tvslider.
     */
    public final TextView adjustValueText;

    /**
     * Holds the view with layout id unlocktouseLL; it is assigned last in the constructor even
     * though it is not the last parameter.
     */
    public final LinearLayout panelHint;

    /**
     * Only copies arguments into fields and checks none of them for null, so it relies on inflate
     * having found every view first. Arguments are positional, and long runs of them share a type
     * (LinearLayout, TextView, ImageView). A reordering here that inflate's call does not mirror
     * would compile and silently bind the wrong views.
     */
    public ActivityPhotoEditing2Binding(RelativeLayout rootView,
            LinearLayout OPAuto, LinearLayout OPFood, LinearLayout OPLandscape,
            LinearLayout OPNone, LinearLayout OPPortrait, LinearLayout OPBeautify,
            LinearLayout OPChangeImage, FrameLayout RLStickerview, TextView adjustTextviewTitle,
            LinearLayout adjustlayout, ImageView autoimg, TextView autotv,
            ImageView backImageview, LinearLayout beautyinfoLL, LinearLayout beaytifyLL,
            TextView dialogText, TextView downloadstickers, LinearLayout downloadstickersLL,
            RelativeLayout edistickers, LinearLayout editinfolayout, RecyclerView filterRecyclerview,
            SeekBar filterSeekbar, LinearLayout filterlayout, TextView flipRealpic,
            ImageView foodimg, TextView foodtv, LinearLayout hueLL,
            TextView infobeautyNO, TextView infocontrastNO, TextView infoexposerNO,
            TextView infofilterNO, TextView infohighNO, TextView infolightfxNO,
            TextView infoshadowNO, TextView infosharpnessNO, TextView infotempNO,
            TextView infovignetteNO, ImageView ivchangecontrast,
            LinearLayout ivchangecontrastLL, TextView ivchangecontrastTV,
            ImageView ivchangeexposure, LinearLayout ivchangeexposureLL,
            TextView ivchangeexposureTV, ImageView ivchangehighlight,
            LinearLayout ivchangehighlightLL, TextView ivchangehighlightTV,
            ImageView ivchangeshadow, ImageView ivchangesharpen, LinearLayout ivchangesharpenLL,
            TextView ivchangesharpenTV, ImageView ivchangetemperature,
            LinearLayout ivchangetemperatureLL, TextView ivchangetemperatureTV,
            ImageView ivchangevignette, LinearLayout ivchangevignetteLL,
            TextView ivchangevignetteTV, LinearLayout iveditshadowLL,
            ImageView landscapeimg, TextView landscapetv, RecyclerView leaksRecyclerview,
            LinearLayout lightfxlayout, FrameLayout mainFramLayout,
            CustomImageView mainImageview,
            LinearLayout mainfooter, LinearLayout mainheader, ImageView noneimg,
            TextView nonetv, ImageView portraitimg, TextView portraittv,
            LinearLayout progreebarLL, ProgressBar progressBar,
            RelativeLayout rlslider,
            SeekBar sbslider, SeekBar stickerAlphaBar, SeekBar stickerHueBar,
            RelativeLayout stickerLL, RecyclerView stickerListRecyclerview,
            TextView stickerProgressTextv, RecyclerView stickerRecyclerview,
            TextView stickerinfoTextv, LinearLayout stickerlayout,
            ImageView stickerpackiconIV, ProgressBar stickerpackiconProgressbar,
            TextView stickerscount, TextView textBGeditorTV, SeekBar textartAlphaBar,
            RelativeLayout texteditingRL, TextView texteditorTV, LinearLayout textlayout,
            TextView titleTextview,
            TextView tvslider, LinearLayout unlocktouseLL, LinearLayout OPAdd, ImageView OPCrop) {
        // The root is the inflated view itself, handed over already cast, so no lookup or check
        // happens for it here.
        this.rootView = rootView;
        this.autoPreset = OPAuto;
        this.foodPreset = OPFood;
        this.landscapePreset = OPLandscape;
        this.nonePreset = OPNone;
        this.portraitPreset = OPPortrait;
        this.OPBeautify = OPBeautify;
        this.changeImageOption = OPChangeImage;
        this.stickerContainer = RLStickerview;
        this.adjustTitle = adjustTextviewTitle;
        this.adjustPanel = adjustlayout;
        this.autoIcon = autoimg;
        this.autoText = autotv;
        this.originalPreview = backImageview;
        this.beautyinfoLL = beautyinfoLL;
        this.beautifyPanel = beaytifyLL;
        this.dialogText = dialogText;
        this.downloadButton = downloadstickers;
        this.downloadLayout = downloadstickersLL;
        this.stickerEditPanel = edistickers;
        this.effectInfoPanel = editinfolayout;
        this.filterRecycler = filterRecyclerview;
        this.filterIntensitySeekBar = filterSeekbar;
        this.filterPanel = filterlayout;
        this.touchOverlay = flipRealpic;
        this.foodIcon = foodimg;
        this.foodText = foodtv;
        this.hueControls = hueLL;
        this.presetValueText = infobeautyNO;
        this.contrastValueText = infocontrastNO;
        this.exposureValueText = infoexposerNO;
        this.filterValueText = infofilterNO;
        this.highlightValueText = infohighNO;
        this.lightFxValueText = infolightfxNO;
        this.shadowValueText = infoshadowNO;
        this.sharpnessValueText = infosharpnessNO;
        this.temperatureValueText = infotempNO;
        this.vignetteValueText = infovignetteNO;
        this.contrastIcon = ivchangecontrast;
        this.contrastButton = ivchangecontrastLL;
        this.exposureIcon = ivchangeexposure;
        this.exposureButton = ivchangeexposureLL;
        this.highlightIcon = ivchangehighlight;
        this.highlightButton = ivchangehighlightLL;
        this.shadowIcon = ivchangeshadow;
        this.sharpenIcon = ivchangesharpen;
        this.sharpenButton = ivchangesharpenLL;
        this.temperatureIcon = ivchangetemperature;
        this.temperatureButton = ivchangetemperatureLL;
        this.vignetteIcon = ivchangevignette;
        this.vignetteButton = ivchangevignetteLL;
        this.shadowButton = iveditshadowLL;
        this.landscapeIcon = landscapeimg;
        this.landscapeText = landscapetv;
        this.leakRecycler = leaksRecyclerview;
        this.lightFxPanel = lightfxlayout;
        this.previewContainer = mainFramLayout;
        this.editorImage = mainImageview;
        this.mainToolbar = mainfooter;
        this.toolbarContainer = mainheader;
        this.noneIcon = noneimg;
        this.noneText = nonetv;
        this.portraitIcon = portraitimg;
        this.portraitText = portraittv;
        this.startupOverlay = progreebarLL;
        this.loadingView = progressBar;
        this.tickContainer = rlslider;
        this.adjustSeekBar = sbslider;
        this.stickerAlphaSeekBar = stickerAlphaBar;
        this.stickerHueSeekBar = stickerHueBar;
        this.stickerListPanel = stickerLL;
        this.stickerPackRecycler = stickerListRecyclerview;
        this.downloadProgressText = stickerProgressTextv;
        this.stickerGridRecycler = stickerRecyclerview;
        this.packNameText = stickerinfoTextv;
        this.extraPanel = stickerlayout;
        this.packPreviewImage = stickerpackiconIV;
        this.packPreviewProgress = stickerpackiconProgressbar;
        this.buyBadge = stickerscount;
        this.textBgTab = textBGeditorTV;
        this.textAlphaSeekBar = textartAlphaBar;
        this.textEditPanel = texteditingRL;
        this.textTab = texteditorTV;
        this.overlayPanel = textlayout;
        this.toolbarTitle = titleTextview;
        this.adjustValueText = tvslider;
        // OPAdd and OPCrop arrive as the last two parameters although their fields are declared
        // near the top; only parameter position matters for matching inflate's call.
        this.addImageOption = OPAdd;
        this.cropOption = OPCrop;
        this.panelHint = unlocktouseLL;
    }

    /**
     * Required by ViewBinding; gives back the same RelativeLayout instance passed to the
     * constructor, which inflate produced from the layout root.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Each call inflates a fresh view tree, so two calls yield two independent bindings. Throws
     * NullPointerException when a required id is absent, and ClassCastException when a found view
     * or the root does not match the declared type.
     */
    public static ActivityPhotoEditing2Binding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false returns the layout's own root, detached; without
        // a parent, the root's XML layout attributes are not turned into LayoutParams, and the
        // caller chooses where the tree goes.
        View rootView = inflater.inflate(R.layout.activity_photo_editing2, null, false);
        // Each step assigns this before searching, so after a break it still holds the id of the
        // view that was not found; the code after the block turns it into the error message.
        int id;
        // Labeled block used as a single exit for every failed lookup: any break skips the return
        // and lands on the error path, while getting through all lookups returns the binding from
        // inside the block.
        missingId: {
            // Ids are tried one at a time in the order written here, and the first absent one
            // stops the search, so only the earliest missing id is reported; with both OP_auto and
            // OP_food gone, the message names OP_auto.
            id = R.id.OP_auto;
            // findChildViewById looks among the root's descendants and returns null when none
            // carries the id. Its generic result is cast to the variable's type at assignment, so
            // a view with the right id but another class throws ClassCastException here instead of
            // taking the missing-id path.
            LinearLayout OPAuto = ViewBindings.findChildViewById(rootView, id);
            if (OPAuto == null) {
                break missingId;
            }

            id = R.id.OP_food;
            LinearLayout OPFood = ViewBindings.findChildViewById(rootView, id);
            if (OPFood == null) {
                break missingId;
            }

            id = R.id.OP_landscape;
            LinearLayout OPLandscape = ViewBindings.findChildViewById(rootView, id);
            if (OPLandscape == null) {
                break missingId;
            }

            id = R.id.OP_none;
            LinearLayout OPNone = ViewBindings.findChildViewById(rootView, id);
            if (OPNone == null) {
                break missingId;
            }

            id = R.id.OP_portrait;
            LinearLayout OPPortrait = ViewBindings.findChildViewById(rootView, id);
            if (OPPortrait == null) {
                break missingId;
            }

            id = R.id.Op_addimage;
            LinearLayout OPAdd = ViewBindings.findChildViewById(rootView, id);
            if (OPAdd == null) {
                break missingId;
            }

            // Every lookup is checked the same way whether or not its view reaches the
            // constructor, so removing Op_adjust from the layout makes inflate fail even though no
            // field refers to it.
            id = R.id.Op_adjust;
            LinearLayout OPAdjust = ViewBindings.findChildViewById(rootView, id);
            if (OPAdjust == null) {
                break missingId;
            }

            id = R.id.Op_beautify;
            LinearLayout OPBeautify = ViewBindings.findChildViewById(rootView, id);
            if (OPBeautify == null) {
                break missingId;
            }

            id = R.id.Op_changeimage;
            LinearLayout OPChangeImage = ViewBindings.findChildViewById(rootView, id);
            if (OPChangeImage == null) {
                break missingId;
            }

            // Op_crop is looked up as an ImageView while its Op_ neighbours are LinearLayouts; the
            // layout element must be an ImageView or subclass, or this assignment throws.
            id = R.id.Op_crop;
            ImageView OPCrop = ViewBindings.findChildViewById(rootView, id);
            if (OPCrop == null) {
                break missingId;
            }

            id = R.id.Op_filter;
            LinearLayout OPFilter = ViewBindings.findChildViewById(rootView, id);
            if (OPFilter == null) {
                break missingId;
            }

            id = R.id.Op_lightfx;
            LinearLayout OPLight = ViewBindings.findChildViewById(rootView, id);
            if (OPLight == null) {
                break missingId;
            }

            id = R.id.Op_sticker;
            LinearLayout OPSticker = ViewBindings.findChildViewById(rootView, id);
            if (OPSticker == null) {
                break missingId;
            }

            id = R.id.Op_text;
            LinearLayout OPText = ViewBindings.findChildViewById(rootView, id);
            if (OPText == null) {
                break missingId;
            }

            // The id keeps its RL_ prefix but the lookup expects a FrameLayout, so the layout
            // element's class decides success, not the id's wording.
            id = R.id.RL_stickerview;
            FrameLayout RLStickerview = ViewBindings.findChildViewById(rootView, id);
            if (RLStickerview == null) {
                break missingId;
            }

            id = R.id.addmorestickers;
            ImageView addmorestickers = ViewBindings.findChildViewById(rootView, id);
            if (addmorestickers == null) {
                break missingId;
            }

            id = R.id.adjustTextviewTitle;
            TextView adjustTextviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (adjustTextviewTitle == null) {
                break missingId;
            }

            id = R.id.adjustlayout;
            LinearLayout adjustlayout = ViewBindings.findChildViewById(rootView, id);
            if (adjustlayout == null) {
                break missingId;
            }

            id = R.id.autoimg;
            ImageView autoimg = ViewBindings.findChildViewById(rootView, id);
            if (autoimg == null) {
                break missingId;
            }

            id = R.id.autotv;
            TextView autotv = ViewBindings.findChildViewById(rootView, id);
            if (autotv == null) {
                break missingId;
            }

            id = R.id.backImageview;
            ImageView backImageview = ViewBindings.findChildViewById(rootView, id);
            if (backImageview == null) {
                break missingId;
            }

            id = R.id.backedit;
            ImageView backedit = ViewBindings.findChildViewById(rootView, id);
            if (backedit == null) {
                break missingId;
            }

            id = R.id.beautyinfoLL;
            LinearLayout beautyinfoLL = ViewBindings.findChildViewById(rootView, id);
            if (beautyinfoLL == null) {
                break missingId;
            }

            id = R.id.beaytifyLL;
            LinearLayout beaytifyLL = ViewBindings.findChildViewById(rootView, id);
            if (beaytifyLL == null) {
                break missingId;
            }

            id = R.id.blendertype;
            ImageView blendertype = ViewBindings.findChildViewById(rootView, id);
            if (blendertype == null) {
                break missingId;
            }

            id = R.id.clearColorFilter;
            ImageView clearColorFilter = ViewBindings.findChildViewById(rootView, id);
            if (clearColorFilter == null) {
                break missingId;
            }

            id = R.id.cleartextColorFilter;
            ImageView cleartextColorFilter = ViewBindings.findChildViewById(rootView, id);
            if (cleartextColorFilter == null) {
                break missingId;
            }

            id = R.id.closeadjust;
            ImageView closeadjust = ViewBindings.findChildViewById(rootView, id);
            if (closeadjust == null) {
                break missingId;
            }

            id = R.id.closebeautify;
            ImageView closebeautify = ViewBindings.findChildViewById(rootView, id);
            if (closebeautify == null) {
                break missingId;
            }

            id = R.id.closeeffectinfo;
            ImageView closeeffectinfo = ViewBindings.findChildViewById(rootView, id);
            if (closeeffectinfo == null) {
                break missingId;
            }

            id = R.id.closefilter;
            ImageView closefilter = ViewBindings.findChildViewById(rootView, id);
            if (closefilter == null) {
                break missingId;
            }

            id = R.id.closelightleaks;
            ImageView closelightleaks = ViewBindings.findChildViewById(rootView, id);
            if (closelightleaks == null) {
                break missingId;
            }

            id = R.id.closesickeradjust;
            ImageView closesickeradjust = ViewBindings.findChildViewById(rootView, id);
            if (closesickeradjust == null) {
                break missingId;
            }

            id = R.id.closesticker;
            ImageView closesticker = ViewBindings.findChildViewById(rootView, id);
            if (closesticker == null) {
                break missingId;
            }

            id = R.id.closetextediting;
            ImageView closetextediting = ViewBindings.findChildViewById(rootView, id);
            if (closetextediting == null) {
                break missingId;
            }

            id = R.id.dialogText;
            TextView dialogText = ViewBindings.findChildViewById(rootView, id);
            if (dialogText == null) {
                break missingId;
            }

            id = R.id.doneadjust;
            ImageView doneadjust = ViewBindings.findChildViewById(rootView, id);
            if (doneadjust == null) {
                break missingId;
            }

            id = R.id.donebeautify;
            ImageView donebeautify = ViewBindings.findChildViewById(rootView, id);
            if (donebeautify == null) {
                break missingId;
            }

            id = R.id.donefilter;
            ImageView donefilter = ViewBindings.findChildViewById(rootView, id);
            if (donefilter == null) {
                break missingId;
            }

            id = R.id.donelightleaks;
            ImageView donelightleaks = ViewBindings.findChildViewById(rootView, id);
            if (donelightleaks == null) {
                break missingId;
            }

            id = R.id.downloadstickers;
            TextView downloadstickers = ViewBindings.findChildViewById(rootView, id);
            if (downloadstickers == null) {
                break missingId;
            }

            id = R.id.downloadstickersLL;
            LinearLayout downloadstickersLL = ViewBindings.findChildViewById(rootView, id);
            if (downloadstickersLL == null) {
                break missingId;
            }

            id = R.id.edistickers;
            RelativeLayout edistickers = ViewBindings.findChildViewById(rootView, id);
            if (edistickers == null) {
                break missingId;
            }

            id = R.id.editinfolayout;
            LinearLayout editinfolayout = ViewBindings.findChildViewById(rootView, id);
            if (editinfolayout == null) {
                break missingId;
            }

            id = R.id.effectinfo;
            ImageView effectinfo = ViewBindings.findChildViewById(rootView, id);
            if (effectinfo == null) {
                break missingId;
            }

            id = R.id.filterRecyclerview;
            RecyclerView filterRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (filterRecyclerview == null) {
                break missingId;
            }

            id = R.id.filterSeekbar;
            SeekBar filterSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (filterSeekbar == null) {
                break missingId;
            }

            id = R.id.filterlayout;
            LinearLayout filterlayout = ViewBindings.findChildViewById(rootView, id);
            if (filterlayout == null) {
                break missingId;
            }

            id = R.id.flipRealpic;
            TextView flipRealpic = ViewBindings.findChildViewById(rootView, id);
            if (flipRealpic == null) {
                break missingId;
            }

            id = R.id.fliphorizontal;
            ImageView fliphorizontal = ViewBindings.findChildViewById(rootView, id);
            if (fliphorizontal == null) {
                break missingId;
            }

            id = R.id.flipvertical;
            ImageView flipvertical = ViewBindings.findChildViewById(rootView, id);
            if (flipvertical == null) {
                break missingId;
            }

            id = R.id.foodimg;
            ImageView foodimg = ViewBindings.findChildViewById(rootView, id);
            if (foodimg == null) {
                break missingId;
            }

            id = R.id.foodtv;
            TextView foodtv = ViewBindings.findChildViewById(rootView, id);
            if (foodtv == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // The color pickers are typed as LineColorPicker from the uz.shift.colorpicker
            // library, so the layout must declare each with that class or a subclass of it.
            id = R.id.horizontalPicker;
            LineColorPicker horizontalPicker = ViewBindings.findChildViewById(rootView, id);
            if (horizontalPicker == null) {
                break missingId;
            }

            id = R.id.horizontalPicker2;
            LineColorPicker horizontalPicker2 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalPicker2 == null) {
                break missingId;
            }

            id = R.id.horizontalPicker_text;
            LineColorPicker horizontalPickerText = ViewBindings.findChildViewById(rootView, id);
            if (horizontalPickerText == null) {
                break missingId;
            }

            id = R.id.hueLL;
            LinearLayout hueLL = ViewBindings.findChildViewById(rootView, id);
            if (hueLL == null) {
                break missingId;
            }

            id = R.id.infobeautyNO;
            TextView infobeautyNO = ViewBindings.findChildViewById(rootView, id);
            if (infobeautyNO == null) {
                break missingId;
            }

            id = R.id.infobeautyReset;
            TextView infobeautyReset = ViewBindings.findChildViewById(rootView, id);
            if (infobeautyReset == null) {
                break missingId;
            }

            id = R.id.infocontrastNO;
            TextView infocontrastNO = ViewBindings.findChildViewById(rootView, id);
            if (infocontrastNO == null) {
                break missingId;
            }

            id = R.id.infocontrastReset;
            TextView infocontrastReset = ViewBindings.findChildViewById(rootView, id);
            if (infocontrastReset == null) {
                break missingId;
            }

            id = R.id.infoexposerNO;
            TextView infoexposerNO = ViewBindings.findChildViewById(rootView, id);
            if (infoexposerNO == null) {
                break missingId;
            }

            id = R.id.infoexposerReset;
            TextView infoexposerReset = ViewBindings.findChildViewById(rootView, id);
            if (infoexposerReset == null) {
                break missingId;
            }

            id = R.id.infofilterNO;
            TextView infofilterNO = ViewBindings.findChildViewById(rootView, id);
            if (infofilterNO == null) {
                break missingId;
            }

            id = R.id.infofilterReset;
            TextView infofilterReset = ViewBindings.findChildViewById(rootView, id);
            if (infofilterReset == null) {
                break missingId;
            }

            // The id infoflightfxReset is spelled with an extra f compared with infolightfxNO;
            // both spellings must stay as they are in the layout for these lookups to succeed.
            id = R.id.infoflightfxReset;
            TextView infoflightfxReset = ViewBindings.findChildViewById(rootView, id);
            if (infoflightfxReset == null) {
                break missingId;
            }

            id = R.id.infohighNO;
            TextView infohighNO = ViewBindings.findChildViewById(rootView, id);
            if (infohighNO == null) {
                break missingId;
            }

            id = R.id.infohighReset;
            TextView infohighReset = ViewBindings.findChildViewById(rootView, id);
            if (infohighReset == null) {
                break missingId;
            }

            id = R.id.infolightfxNO;
            TextView infolightfxNO = ViewBindings.findChildViewById(rootView, id);
            if (infolightfxNO == null) {
                break missingId;
            }

            id = R.id.infoshadowNO;
            TextView infoshadowNO = ViewBindings.findChildViewById(rootView, id);
            if (infoshadowNO == null) {
                break missingId;
            }

            id = R.id.infoshadowReset;
            TextView infoshadowReset = ViewBindings.findChildViewById(rootView, id);
            if (infoshadowReset == null) {
                break missingId;
            }

            id = R.id.infosharpnessNO;
            TextView infosharpnessNO = ViewBindings.findChildViewById(rootView, id);
            if (infosharpnessNO == null) {
                break missingId;
            }

            id = R.id.infosharpnessReset;
            TextView infosharpnessReset = ViewBindings.findChildViewById(rootView, id);
            if (infosharpnessReset == null) {
                break missingId;
            }

            id = R.id.infotempNO;
            TextView infotempNO = ViewBindings.findChildViewById(rootView, id);
            if (infotempNO == null) {
                break missingId;
            }

            id = R.id.infotempReset;
            TextView infotempReset = ViewBindings.findChildViewById(rootView, id);
            if (infotempReset == null) {
                break missingId;
            }

            id = R.id.infovignetteNO;
            TextView infovignetteNO = ViewBindings.findChildViewById(rootView, id);
            if (infovignetteNO == null) {
                break missingId;
            }

            id = R.id.infovignetteReset;
            TextView infovignetteReset = ViewBindings.findChildViewById(rootView, id);
            if (infovignetteReset == null) {
                break missingId;
            }

            id = R.id.iv_addimage;
            ImageView ivAddimage = ViewBindings.findChildViewById(rootView, id);
            if (ivAddimage == null) {
                break missingId;
            }

            id = R.id.iv_adjust;
            ImageView ivAdjust = ViewBindings.findChildViewById(rootView, id);
            if (ivAdjust == null) {
                break missingId;
            }

            id = R.id.iv_beautify;
            ImageView ivBeautify = ViewBindings.findChildViewById(rootView, id);
            if (ivBeautify == null) {
                break missingId;
            }

            id = R.id.iv_changeimage;
            ImageView ivChangeimage = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeimage == null) {
                break missingId;
            }

            id = R.id.iv_filter;
            ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }

            id = R.id.iv_lightfx;
            ImageView ivLightfx = ViewBindings.findChildViewById(rootView, id);
            if (ivLightfx == null) {
                break missingId;
            }

            id = R.id.iv_sticker;
            ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
            if (ivSticker == null) {
                break missingId;
            }

            id = R.id.iv_text;
            ImageView ivText = ViewBindings.findChildViewById(rootView, id);
            if (ivText == null) {
                break missingId;
            }

            id = R.id.ivchangecontrast;
            ImageView ivchangecontrast = ViewBindings.findChildViewById(rootView, id);
            if (ivchangecontrast == null) {
                break missingId;
            }

            id = R.id.ivchangecontrastLL;
            LinearLayout ivchangecontrastLL = ViewBindings.findChildViewById(rootView, id);
            if (ivchangecontrastLL == null) {
                break missingId;
            }

            id = R.id.ivchangecontrastTV;
            TextView ivchangecontrastTV = ViewBindings.findChildViewById(rootView, id);
            if (ivchangecontrastTV == null) {
                break missingId;
            }

            id = R.id.ivchangeexposure;
            ImageView ivchangeexposure = ViewBindings.findChildViewById(rootView, id);
            if (ivchangeexposure == null) {
                break missingId;
            }

            id = R.id.ivchangeexposureLL;
            LinearLayout ivchangeexposureLL = ViewBindings.findChildViewById(rootView, id);
            if (ivchangeexposureLL == null) {
                break missingId;
            }

            id = R.id.ivchangeexposureTV;
            TextView ivchangeexposureTV = ViewBindings.findChildViewById(rootView, id);
            if (ivchangeexposureTV == null) {
                break missingId;
            }

            id = R.id.ivchangehighlight;
            ImageView ivchangehighlight = ViewBindings.findChildViewById(rootView, id);
            if (ivchangehighlight == null) {
                break missingId;
            }

            id = R.id.ivchangehighlightLL;
            LinearLayout ivchangehighlightLL = ViewBindings.findChildViewById(rootView, id);
            if (ivchangehighlightLL == null) {
                break missingId;
            }

            id = R.id.ivchangehighlightTV;
            TextView ivchangehighlightTV = ViewBindings.findChildViewById(rootView, id);
            if (ivchangehighlightTV == null) {
                break missingId;
            }

            id = R.id.ivchangeshadow;
            ImageView ivchangeshadow = ViewBindings.findChildViewById(rootView, id);
            if (ivchangeshadow == null) {
                break missingId;
            }

            id = R.id.ivchangesharpen;
            ImageView ivchangesharpen = ViewBindings.findChildViewById(rootView, id);
            if (ivchangesharpen == null) {
                break missingId;
            }

            id = R.id.ivchangesharpenLL;
            LinearLayout ivchangesharpenLL = ViewBindings.findChildViewById(rootView, id);
            if (ivchangesharpenLL == null) {
                break missingId;
            }

            id = R.id.ivchangesharpenTV;
            TextView ivchangesharpenTV = ViewBindings.findChildViewById(rootView, id);
            if (ivchangesharpenTV == null) {
                break missingId;
            }

            id = R.id.ivchangetemperature;
            ImageView ivchangetemperature = ViewBindings.findChildViewById(rootView, id);
            if (ivchangetemperature == null) {
                break missingId;
            }

            id = R.id.ivchangetemperatureLL;
            LinearLayout ivchangetemperatureLL = ViewBindings.findChildViewById(rootView, id);
            if (ivchangetemperatureLL == null) {
                break missingId;
            }

            id = R.id.ivchangetemperatureTV;
            TextView ivchangetemperatureTV = ViewBindings.findChildViewById(rootView, id);
            if (ivchangetemperatureTV == null) {
                break missingId;
            }

            id = R.id.ivchangevignette;
            ImageView ivchangevignette = ViewBindings.findChildViewById(rootView, id);
            if (ivchangevignette == null) {
                break missingId;
            }

            id = R.id.ivchangevignetteLL;
            LinearLayout ivchangevignetteLL = ViewBindings.findChildViewById(rootView, id);
            if (ivchangevignetteLL == null) {
                break missingId;
            }

            id = R.id.ivchangevignetteTV;
            TextView ivchangevignetteTV = ViewBindings.findChildViewById(rootView, id);
            if (ivchangevignetteTV == null) {
                break missingId;
            }

            id = R.id.iveditshadowLL;
            LinearLayout iveditshadowLL = ViewBindings.findChildViewById(rootView, id);
            if (iveditshadowLL == null) {
                break missingId;
            }

            id = R.id.iveditshadowTV;
            TextView iveditshadowTV = ViewBindings.findChildViewById(rootView, id);
            if (iveditshadowTV == null) {
                break missingId;
            }

            id = R.id.landscapeimg;
            ImageView landscapeimg = ViewBindings.findChildViewById(rootView, id);
            if (landscapeimg == null) {
                break missingId;
            }

            id = R.id.landscapetv;
            TextView landscapetv = ViewBindings.findChildViewById(rootView, id);
            if (landscapetv == null) {
                break missingId;
            }

            id = R.id.leaksRecyclerview;
            RecyclerView leaksRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (leaksRecyclerview == null) {
                break missingId;
            }

            id = R.id.lightfxlayout;
            LinearLayout lightfxlayout = ViewBindings.findChildViewById(rootView, id);
            if (lightfxlayout == null) {
                break missingId;
            }

            id = R.id.mainFramLayout;
            FrameLayout mainFramLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainFramLayout == null) {
                break missingId;
            }

            // The only lookup typed with the project's own CustomImageView class; changing the
            // layout element to a plain ImageView would throw ClassCastException here.
            id = R.id.mainImageview;
            CustomImageView mainImageview = ViewBindings.findChildViewById(rootView, id);
            if (mainImageview == null) {
                break missingId;
            }

            id = R.id.maineditingoption;
            LinearLayout maineditingoption = ViewBindings.findChildViewById(rootView, id);
            if (maineditingoption == null) {
                break missingId;
            }

            id = R.id.mainfooter;
            LinearLayout mainfooter = ViewBindings.findChildViewById(rootView, id);
            if (mainfooter == null) {
                break missingId;
            }

            id = R.id.mainheader;
            LinearLayout mainheader = ViewBindings.findChildViewById(rootView, id);
            if (mainheader == null) {
                break missingId;
            }

            id = R.id.noneimg;
            ImageView noneimg = ViewBindings.findChildViewById(rootView, id);
            if (noneimg == null) {
                break missingId;
            }

            id = R.id.nonetv;
            TextView nonetv = ViewBindings.findChildViewById(rootView, id);
            if (nonetv == null) {
                break missingId;
            }

            id = R.id.portraitimg;
            ImageView portraitimg = ViewBindings.findChildViewById(rootView, id);
            if (portraitimg == null) {
                break missingId;
            }

            id = R.id.portraittv;
            TextView portraittv = ViewBindings.findChildViewById(rootView, id);
            if (portraittv == null) {
                break missingId;
            }

            id = R.id.progreebarLL;
            LinearLayout progreebarLL = ViewBindings.findChildViewById(rootView, id);
            if (progreebarLL == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recLL;
            RelativeLayout recLL = ViewBindings.findChildViewById(rootView, id);
            if (recLL == null) {
                break missingId;
            }

            id = R.id.rlslider;
            RelativeLayout rlslider = ViewBindings.findChildViewById(rootView, id);
            if (rlslider == null) {
                break missingId;
            }

            id = R.id.rotateLeaks;
            ImageView rotateLeaks = ViewBindings.findChildViewById(rootView, id);
            if (rotateLeaks == null) {
                break missingId;
            }

            id = R.id.saveImage;
            ImageView saveImage = ViewBindings.findChildViewById(rootView, id);
            if (saveImage == null) {
                break missingId;
            }

            id = R.id.sbslider;
            SeekBar sbslider = ViewBindings.findChildViewById(rootView, id);
            if (sbslider == null) {
                break missingId;
            }

            id = R.id.stickerAlphaBar;
            SeekBar stickerAlphaBar = ViewBindings.findChildViewById(rootView, id);
            if (stickerAlphaBar == null) {
                break missingId;
            }

            id = R.id.stickerHueBar;
            SeekBar stickerHueBar = ViewBindings.findChildViewById(rootView, id);
            if (stickerHueBar == null) {
                break missingId;
            }

            id = R.id.stickerLL;
            RelativeLayout stickerLL = ViewBindings.findChildViewById(rootView, id);
            if (stickerLL == null) {
                break missingId;
            }

            id = R.id.stickerListRecyclerview;
            RecyclerView stickerListRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (stickerListRecyclerview == null) {
                break missingId;
            }

            id = R.id.stickerProgressTextv;
            TextView stickerProgressTextv = ViewBindings.findChildViewById(rootView, id);
            if (stickerProgressTextv == null) {
                break missingId;
            }

            id = R.id.stickerRecyclerview;
            RecyclerView stickerRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (stickerRecyclerview == null) {
                break missingId;
            }

            id = R.id.stickerinfoTextv;
            TextView stickerinfoTextv = ViewBindings.findChildViewById(rootView, id);
            if (stickerinfoTextv == null) {
                break missingId;
            }

            id = R.id.stickerlayout;
            LinearLayout stickerlayout = ViewBindings.findChildViewById(rootView, id);
            if (stickerlayout == null) {
                break missingId;
            }

            id = R.id.stickerpackiconIV;
            ImageView stickerpackiconIV = ViewBindings.findChildViewById(rootView, id);
            if (stickerpackiconIV == null) {
                break missingId;
            }

            id = R.id.stickerpackiconProgressbar;
            ProgressBar stickerpackiconProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (stickerpackiconProgressbar == null) {
                break missingId;
            }

            id = R.id.stickerscount;
            TextView stickerscount = ViewBindings.findChildViewById(rootView, id);
            if (stickerscount == null) {
                break missingId;
            }

            id = R.id.textBGeditorTV;
            TextView textBGeditorTV = ViewBindings.findChildViewById(rootView, id);
            if (textBGeditorTV == null) {
                break missingId;
            }

            id = R.id.textartAlphaBar;
            SeekBar textartAlphaBar = ViewBindings.findChildViewById(rootView, id);
            if (textartAlphaBar == null) {
                break missingId;
            }

            id = R.id.texteditingRL;
            RelativeLayout texteditingRL = ViewBindings.findChildViewById(rootView, id);
            if (texteditingRL == null) {
                break missingId;
            }

            id = R.id.texteditorTV;
            TextView texteditorTV = ViewBindings.findChildViewById(rootView, id);
            if (texteditorTV == null) {
                break missingId;
            }

            id = R.id.textlayout;
            LinearLayout textlayout = ViewBindings.findChildViewById(rootView, id);
            if (textlayout == null) {
                break missingId;
            }

            // The R.id name keeps the underscore of title_Textview, while the local variable and
            // constructor parameter drop it.
            id = R.id.title_Textview;
            TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
            if (titleTextview == null) {
                break missingId;
            }

            id = R.id.tv_addimage;
            TextView tvAddimage = ViewBindings.findChildViewById(rootView, id);
            if (tvAddimage == null) {
                break missingId;
            }

            id = R.id.tv_adjust;
            TextView tvAdjust = ViewBindings.findChildViewById(rootView, id);
            if (tvAdjust == null) {
                break missingId;
            }

            id = R.id.tv_beautify;
            TextView tvBeautify = ViewBindings.findChildViewById(rootView, id);
            if (tvBeautify == null) {
                break missingId;
            }

            id = R.id.tv_changeimage;
            TextView tvChangeimage = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeimage == null) {
                break missingId;
            }

            id = R.id.tv_filter;
            TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            id = R.id.tv_lightfx;
            TextView tvLightfx = ViewBindings.findChildViewById(rootView, id);
            if (tvLightfx == null) {
                break missingId;
            }

            id = R.id.tv_sticker;
            TextView tvSticker = ViewBindings.findChildViewById(rootView, id);
            if (tvSticker == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tvslider;
            TextView tvslider = ViewBindings.findChildViewById(rootView, id);
            if (tvslider == null) {
                break missingId;
            }

            // Final lookup; if it succeeds, control falls straight through to the return with
            // every variable non-null.
            id = R.id.unlocktouseLL;
            LinearLayout unlocktouseLL = ViewBindings.findChildViewById(rootView, id);
            if (unlocktouseLL == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded, so every argument is non-null. The root is
            // cast to RelativeLayout here, which throws ClassCastException if the layout's top
            // element has another type. Argument order must follow the constructor's parameter
            // list exactly, ending with tvslider, unlocktouseLL, OPAdd and OPCrop.
            return new ActivityPhotoEditing2Binding((RelativeLayout) rootView, OPAuto, OPFood, OPLandscape,
                    OPNone, OPPortrait, OPBeautify, OPChangeImage, RLStickerview, adjustTextviewTitle, adjustlayout,
                    autoimg, autotv, backImageview, beautyinfoLL, beaytifyLL, dialogText, downloadstickers,
                    downloadstickersLL, edistickers, editinfolayout, filterRecyclerview, filterSeekbar, filterlayout,
                    flipRealpic, foodimg, foodtv, hueLL, infobeautyNO, infocontrastNO, infoexposerNO, infofilterNO,
                    infohighNO, infolightfxNO, infoshadowNO, infosharpnessNO, infotempNO, infovignetteNO,
                    ivchangecontrast, ivchangecontrastLL, ivchangecontrastTV, ivchangeexposure,
                    ivchangeexposureLL, ivchangeexposureTV, ivchangehighlight, ivchangehighlightLL, ivchangehighlightTV,
                    ivchangeshadow, ivchangesharpen, ivchangesharpenLL, ivchangesharpenTV, ivchangetemperature,
                    ivchangetemperatureLL, ivchangetemperatureTV, ivchangevignette, ivchangevignetteLL,
                    ivchangevignetteTV, iveditshadowLL, landscapeimg, landscapetv, leaksRecyclerview,
                    lightfxlayout, mainFramLayout, mainImageview, mainfooter, mainheader, noneimg,
                    nonetv, portraitimg, portraittv, progreebarLL, progressBar, rlslider,
                    sbslider, stickerAlphaBar, stickerHueBar, stickerLL, stickerListRecyclerview, stickerProgressTextv,
                    stickerRecyclerview, stickerinfoTextv, stickerlayout, stickerpackiconIV, stickerpackiconProgressbar,
                    stickerscount, textBGeditorTV, textartAlphaBar, texteditingRL, texteditorTV, textlayout,
                    titleTextview, tvslider, unlocktouseLL, OPAdd, OPCrop);
        }
        // Reached only through a break, so id holds the failed lookup's id; getResourceName turns
        // it into the package:type/entry form, so a missing OP_food yields a name ending in
        // :id/OP_food.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly filled
        // binding; the inflated tree is simply dropped along with any views already found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
