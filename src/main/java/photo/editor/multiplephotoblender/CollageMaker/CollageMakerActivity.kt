/*
 * Runs the collage editor, a PuzzleView laid out from a chosen puzzle layout, plus panels that
 * change the background, the lines, the corners, the layout and the selected piece. Its inputs
 * come through the companion fields imagePaths, layoutType and pieceSize, which must be set before
 * launch. onCreate builds the puzzle layout from them, wires every panel and list, and fills the
 * layout picker, while loadImages starts the Glide loads of the pictures. Each background choice
 * (color, pattern, blur, gradient) first clears the other choices' selection state held in the
 * adapters' static fields, then paints puzzleView. Piece edits in onClick change the selected
 * piece's matrix and redraw, and replacing a picture goes through a picker whose result comes back
 * through onActivityResult or the launcher registered in onCreate.
 */
package photo.editor.multiplephotoblender.CollageMaker

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listeners.SelectionListener
import utils.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import com.safedk.android.utils.Logger

import config.AppConfig
import utils.BitmapUtils
import base.BaseActivity
import n6.DialogDismissListener
import photo.editor.multi.photo.blender.editor.R
import u6.ExitConfirmListener
import widgets.PositionScroller
import listeners.ItemSelectListener
import adapters.BlurBackgroundAdapter
import adapters.ColorAdapter
import adapters.ColorSelectionState
import adapters.PatternAdapter
import w4.LauncherResultCallback
import w6.ActivityClickListener
import w6.DelayedTask
import w6.IconImageTarget
import w6.LayoutItemClickListener
import w6.PuzzleImageTarget
import w6.PuzzleLayoutAdapter
import w6.ReplaceImageTarget
import w6.SeekBarListener
import x6.SlantLayout
import y6.SimpleStraightLayout
import y6.StraightLayout

import z6.MatrixUtils
import z6.PuzzleLayout
import z6.PuzzleView

import blur.BlurHelper
import java.io.File
import java.util.Arrays
import java.util.Random

/**
 * Acts as the click listener for the panel and piece buttons and as the ItemSelectListener for the
 * color and pattern lists; the helper listeners built with this activity and a number are handed
 * the activity itself.
 */
class CollageMakerActivity : BaseActivity(),View.OnClickListener, ItemSelectListener {

    /**
     * Holds the two end colors of the linear gradient; the gradient button fills both with
     * randomColor right before applyGradient reads them.
     */
    val gradientColors = IntArray(2)
    lateinit var optionLayout: RelativeLayout
    lateinit var layoutOption: LinearLayout
    lateinit var borderOption: LinearLayout
    lateinit var blurOption: LinearLayout
    lateinit var colorOption: LinearLayout
    lateinit var gradientOption: LinearLayout
    lateinit var patternOption: LinearLayout
    /**
     * These sub-panels all sit inside optionLayout; showOptionPanel hides every one of them before
     * showing the one it is given.
     */
    lateinit var borderLayout: LinearLayout
    lateinit var layoutLayout: LinearLayout
    lateinit var editingOptionLayout: LinearLayout
    lateinit var blurLayout: LinearLayout
    /**
     * The footer is INVISIBLE while the option panel is open and becomes VISIBLE again when back
     * closes the panel.
     */
    lateinit var footerLayout: LinearLayout
    lateinit var gradientLayout: LinearLayout
    lateinit var colorLayout: LinearLayout
    lateinit var patternLayout: LinearLayout
    lateinit var progressBarLayout: LinearLayout
    lateinit var loaderText: TextView
    /**
     * Shared by two settings: line width with a max of 30 and corner radius with a max of 100,
     * switched by the border and corner buttons.
     */
    lateinit var degreeSeekBar: SeekBar
    lateinit var paddingSeekBar: SeekBar
    lateinit var colorRecyclerView: RecyclerView
    lateinit var patternRecyclerView: RecyclerView
    lateinit var colorLayoutManager: LinearLayoutManager
    lateinit var patternLayoutManager: LinearLayoutManager
    lateinit var colorAdapter: ColorAdapter
    lateinit var patternAdapter: PatternAdapter
    /**
     * Filled in onCreate from R.array.androidcolors in array order; onColorSelected indexes it
     * with the list position, so a position and an entry here always match.
     */
    var colors: IntArray? = null
    lateinit var newGradientButton: LinearLayoutCompat
    lateinit var randomGradientButton: LinearLayoutCompat
    lateinit var gradientDrawable: GradientDrawable
    /**
     * One scroller is reused for every list; smoothScrollTo sets its target before each start.
     */
    lateinit var smoothScroller: PositionScroller
    lateinit var pickImagesLauncher: ActivityResultLauncher<Intent>
    /**
     * Built in onCreate from pieceSize and layoutType; loadImages caps the number of pictures it
     * loads at this layout's area count.
     */
    var puzzleLayout: PuzzleLayout? = null
    lateinit var puzzleView: PuzzleView
    var puzzleListLayoutManager: LinearLayoutManager? = null
    /**
     * onPatternSelected receives a position in this array, and the same array is handed to
     * PatternAdapter, so a list position maps straight to a drawable here.
     */
    val patternDrawables = intArrayOf(
        R.drawable.ptn_1, R.drawable.ptn_2, R.drawable.ptn_3, R.drawable.ptn_4, R.drawable.ptn_5, R.drawable.ptn_6, R.drawable.ptn_7, R.drawable.ptn_8, R.drawable.ptn_9, R.drawable.ptn_10,
        R.drawable.ptn_11, R.drawable.ptn_12, R.drawable.ptn_13, R.drawable.ptn_14, R.drawable.ptn_15, R.drawable.ptn_16, R.drawable.ptn_17, R.drawable.ptn_18, R.drawable.ptn_19, R.drawable.ptn_20,
        R.drawable.ptn_21, R.drawable.ptn_22, R.drawable.ptn_23, R.drawable.ptn_24, R.drawable.ptn_25, R.drawable.ptn_26, R.drawable.ptn_27, R.drawable.ptn_28, R.drawable.ptn_29, R.drawable.ptn_30,
        R.drawable.ptn_31, R.drawable.ptn_32, R.drawable.ptn_33, R.drawable.ptn_34, R.drawable.ptn_35, R.drawable.ptn_37,R.drawable.ptn_38, R.drawable.ptn_39, R.drawable.ptn_40, R.drawable.ptn_36,
        R.drawable.ptn0, R.drawable.ptn1, R.drawable.ptn2, R.drawable.ptn3, R.drawable.ptn4, R.drawable.ptn5, R.drawable.ptn6, R.drawable.ptn7, R.drawable.ptn8, R.drawable.ptn9,
        R.drawable.ptn10, R.drawable.ptn11, R.drawable.ptn12, R.drawable.ptn13, R.drawable.ptn14, R.drawable.ptn15, R.drawable.ptn16, R.drawable.ptn17, R.drawable.ptn18, R.drawable.ptn19,
        R.drawable.ptn20, R.drawable.ptn21, R.drawable.ptn22, R.drawable.ptn23, R.drawable.ptn24, R.drawable.ptn25, R.drawable.ptn26, R.drawable.ptn27, R.drawable.ptn28, R.drawable.ptn29,
        R.drawable.ptn30, R.drawable.ptn31, R.drawable.ptn32, R.drawable.ptn33, R.drawable.ptn34, R.drawable.ptn35, R.drawable.ptn36, R.drawable.ptn37, R.drawable.ptn38, R.drawable.ptn39,
        R.drawable.ptn40, R.drawable.ptn41, R.drawable.ptn42, R.drawable.ptn43, R.drawable.ptn44, R.drawable.ptn45, R.drawable.ptn46, R.drawable.ptn47, R.drawable.ptn48, R.drawable.ptn49,
        R.drawable.ptn50, R.drawable.ptn51, R.drawable.ptn52, R.drawable.ptn53, R.drawable.ptn54, R.drawable.ptn55, R.drawable.ptn56, R.drawable.ptn57, R.drawable.ptn58, R.drawable.ptn59,
        R.drawable.ptn60, R.drawable.ptn61, R.drawable.ptn62, R.drawable.ptn63, R.drawable.ptn64, R.drawable.ptn65, R.drawable.ptn66, R.drawable.ptn67, R.drawable.ptn68, R.drawable.ptn69,
        R.drawable.ptn70, R.drawable.ptn71, R.drawable.ptn72, R.drawable.ptn73, R.drawable.ptn74, R.drawable.ptn75, R.drawable.ptn76, R.drawable.ptn77, R.drawable.ptn78, R.drawable.ptn79,
        R.drawable.ptn80
    )
    /**
     * Picks the direction in applyGradient from 1 to 8; the default 1 gives TOP_BOTTOM.
     */
    var gradientOrientation = 1
    /**
     * Set from displayMetrics in onCreate and used as both the width and the height of every Glide
     * load target.
     */
    var screenWidth = 0
    // 1 = border width, 2 = corner radius
    var editMode = 2
    var lastSelection = -1
    /**
     * True until the first onResume, which follows onCreate; only later resumes hide the loading
     * overlay.
     */
    var firstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process)
        // Registered here because the Activity Result API accepts registration only before the
        // activity is started; the button for replacing a picture launches it from TIRAMISU on.
        pickImagesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LauncherResultCallback(this, 3))
        screenWidth = resources.displayMetrics.widthPixels
        // Reads the companion pieceSize and layoutType, so the caller must set both before
        // starting this activity.
        puzzleLayout = BitmapUtils.getPuzzleLayout(pieceSize, layoutType, 0)
        imagePaths.toString()
        ScreenUtils.getScreenWidth(this)
        ScreenUtils.getScreenHeight(this)
        progressBarLayout = findViewById(R.id.progreebarLL)
        loaderText = findViewById(R.id.loadertext)
        loaderText.text = "Loading..."
        progressBarLayout.visibility = View.VISIBLE
        // Handler() binds to the looper of the calling thread, which is the UI thread in onCreate,
        // so the task runs there 1000 ms later while the overlay shown above is visible.
        Handler().postDelayed(DelayedTask(this,1), 1000)
        blurOption = findViewById(R.id.OP_blur)
        colorOption = findViewById(R.id.OP_color)
        gradientOption = findViewById(R.id.OP_gradient)
        patternOption = findViewById(R.id.OP_patturn)
        layoutOption = findViewById(R.id.Op_layout)
        borderOption = findViewById(R.id.Op_border)
        blurLayout = findViewById(R.id.blurbg_LL)
        colorLayout = findViewById(R.id.color_LL)
        gradientLayout = findViewById(R.id.gradient_LL)
        patternLayout = findViewById(R.id.pattern_LL)
        // The option panel starts hidden and the footer shown, which is the same state that back
        // restores.
        optionLayout = findViewById(R.id.optionLL)
        optionLayout.visibility = View.GONE
        footerLayout = findViewById(R.id.mainfooter)
        footerLayout.visibility = View.VISIBLE
        borderLayout = findViewById(R.id.border_LL)
        layoutLayout = findViewById(R.id.layout_LL)
        editingOptionLayout = findViewById(R.id.editingoptionLL)
        findViewById<View>(R.id.closesickeradjust).setOnClickListener(ActivityClickListener(this,0))
        blurOption.setOnClickListener(this)
        colorOption.setOnClickListener(this)
        gradientOption.setOnClickListener(this)
        patternOption.setOnClickListener(this)
        layoutOption.setOnClickListener(this)
        borderOption.setOnClickListener(this)
        colorRecyclerView = findViewById(R.id.colorHV)
        patternRecyclerView = findViewById(R.id.patternHV)
        val blurRecyclerView = findViewById<RecyclerView>(R.id.cutebgHV)
        blurRecyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        // The blur list shows the same shared imagePaths that onBlurSelected later indexes by
        // position.
        blurRecyclerView.setAdapter(BlurBackgroundAdapter(this, imagePaths))
        // Any failure while reading the array is swallowed and leaves colors null, and
        // ColorAdapter receives it as is.
        try {
            val typedArray = getApplication().resources.obtainTypedArray(R.array.androidcolors)
            val colorArray = IntArray(typedArray.length())
            for (i in 0 until typedArray.length()) {
                colorArray[i] = typedArray.getColor(i, 0)
            }
            // recycle comes after the last getColor because a TypedArray must not be read once it
            // is returned.
            typedArray.recycle()
            colors = colorArray
        } catch (e: Exception) {
        }
        colorLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // setHasFixedSize lets RecyclerView skip re-measuring itself when the adapter contents
        // change.
        colorRecyclerView.setHasFixedSize(true)
        colorRecyclerView.setLayoutManager(colorLayoutManager)
        colorAdapter = ColorAdapter(this, colors)
        colorRecyclerView.setAdapter(colorAdapter)
        patternLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        patternRecyclerView.setHasFixedSize(true)
        patternRecyclerView.setLayoutManager(patternLayoutManager)
        patternAdapter = PatternAdapter(this, patternDrawables)
        patternRecyclerView.setAdapter(patternAdapter)
        newGradientButton = findViewById(R.id.newgradient)
        randomGradientButton = findViewById(R.id.randomgradient)
        newGradientButton.setOnClickListener(ActivityClickListener(this,1))
        randomGradientButton.setOnClickListener(ActivityClickListener(this,2))
        findViewById<View>(R.id.back).setOnClickListener(ActivityClickListener(this,3))
        puzzleView = findViewById(R.id.puzzle_view)
        degreeSeekBar = findViewById(R.id.degree_seek_bar)
        paddingSeekBar = findViewById(R.id.seekbarpadding)
        // puzzleLayout was built above from the companion fields, so the view gets its areas
        // before any picture load starts.
        puzzleView.setPuzzleLayout(puzzleLayout)
        puzzleView.setTouchEnable(true)
        // Lines start hidden; the border button toggles needDrawLine and shows degreeSeekBar for
        // the line width.
        puzzleView.setNeedDrawLine(false)
        puzzleView.setNeedDrawOuterLine(false)
        puzzleView.setLineSize(10)
        puzzleView.setLineColor(Color.GREEN)
        puzzleView.setSelectedLineColor(resources.getColor(R.color.colorAccent))
        puzzleView.setHandleBarColor(resources.getColor(R.color.colorAccent))
        puzzleView.setAnimateDuration(300)
        puzzleView.setOnPieceSelectedListener(SelectionListener(this, 21))
        puzzleView.setPiecePadding(10.0f)
        val btnReplace: View = findViewById(R.id.btn_replace)
        val btnRotate: View = findViewById(R.id.btn_rotate)
        val btnFlipHorizontal: View = findViewById(R.id.btn_flip_horizontal)
        val btnFlipVertical: View = findViewById(R.id.btn_flip_vertical)
        val btnBorder: View = findViewById(R.id.btn_border)
        val btnCorner: View = findViewById(R.id.btn_corner)
        val btnPadding: View = findViewById(R.id.btn_padding)
        btnReplace.setOnClickListener(this)
        btnRotate.setOnClickListener(this)
        btnFlipHorizontal.setOnClickListener(this)
        btnFlipVertical.setOnClickListener(this)
        btnBorder.setOnClickListener(this)
        btnCorner.setOnClickListener(this)
        btnPadding.setOnClickListener(this)
        findViewById<View>(R.id.done).setOnClickListener(ActivityClickListener(this,4))
        findViewById<View>(R.id.save).setOnClickListener(ActivityClickListener(this,5))
        paddingSeekBar.setOnSeekBarChangeListener(SeekBarListener(this,0))
        // setProgress runs while the max is still the SeekBar default of 100, so the line size of
        // 10 set above is kept as the starting progress.
        degreeSeekBar.setProgress(puzzleView.getLineSize())
        degreeSeekBar.setMax(100)
        degreeSeekBar.setOnSeekBarChangeListener(SeekBarListener(this,1))
        // View.post queues the task on the UI thread, so it runs after onCreate has returned.
        puzzleView.post(DelayedTask(this,0))
        val puzzle_list = findViewById<RecyclerView>(R.id.puzzle_list)
        this.puzzleListLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        puzzle_list.setLayoutManager(this.puzzleListLayoutManager)
        puzzle_list.setHasFixedSize(true)
        val layoutAdapter = PuzzleLayoutAdapter()
        puzzle_list.setAdapter(layoutAdapter)
        // The layout picker lists the slant layouts first, then the straight ones, both chosen by
        // layoutType; type 1, for example, gives 4 SlantLayout entries followed by 6
        // StraightLayout entries, 10 in all.
        val type: Int = layoutType
        val allLayouts = ArrayList<PuzzleLayout>()
        val slantLayouts: MutableList<PuzzleLayout> = java.util.ArrayList()
        // Only types 1, 2 and 3 have slanted layouts, with 4, 2 and 6 entries, and each of these
        // types passes a different second argument to SlantLayout: 0, 2 and 1.
        if (type == 1) {
            for (i10 in 0..3) {
                slantLayouts.add(SlantLayout(i10, 0))
            }
        } else if (type == 2) {
            for (i11 in 0..1) {
                slantLayouts.add(SlantLayout(i11, 2))
            }
        } else if (type == 3) {
            for (i12 in 0..5) {
                slantLayouts.add(SlantLayout(i12, 1))
            }
        }
        allLayouts.addAll(slantLayouts)
        val straightLayouts: MutableList<PuzzleLayout> = java.util.ArrayList()
        // Types 1 to 9 give 6, 6, 6, 8, 17, 12, 9, 11 and 8 straight layouts, with type 2 using
        // SimpleStraightLayout; any other type adds nothing, so the picker stays empty when no
        // slant layouts were added either.
        when (type) {
            1 -> {
                for (i14 in 0..5) {
                    straightLayouts.add(StraightLayout(i14, 4))
                }
            }
            2 -> {
                for (i16 in 0..5) {
                    straightLayouts.add(SimpleStraightLayout(i16))
                }
            }
            3 -> {
                for (i18 in 0..5) {
                    straightLayouts.add(StraightLayout(i18, 7))
                }
            }
            4 -> {
                for (i20 in 0..7) {
                    straightLayouts.add(StraightLayout(i20, 2))
                }
            }
            5 -> {
                for (i22 in 0..16) {
                    straightLayouts.add(StraightLayout(i22, 1))
                }
            }
            6 -> {
                for (i24 in 0..11) {
                    straightLayouts.add(StraightLayout(i24, 6))
                }
            }
            7 -> {
                for (i26 in 0..8) {
                    straightLayouts.add(StraightLayout(i26, 5))
                }
            }
            8 -> {
                for (i28 in 0..10) {
                    straightLayouts.add(StraightLayout(i28, 0))
                }
            }
            9 -> {
                for (i30 in 0..7) {
                    straightLayouts.add(StraightLayout(i30, 3))
                }
            }
        }
        allLayouts.addAll(straightLayouts)
        // The list is set first and previews cleared, then notifyDataSetChanged redraws the picker
        // with the new entries.
        layoutAdapter.layouts = allLayouts
        layoutAdapter.previews = null
        layoutAdapter.notifyDataSetChanged()
        layoutAdapter.itemClickListener = LayoutItemClickListener(12, this, layoutAdapter)
        // Created last in onCreate; smoothScrollTo depends on it, and the list callbacks that call
        // smoothScrollTo only come after onCreate returns.
        smoothScroller = PositionScroller(this, 1)

    }
    /**
     * Builds a two-color linear GradientDrawable from gradientColors and cross-fades it into
     * puzzleView. The start side moves clockwise with the value: 1 TOP_BOTTOM, 2 TR_BL, 3
     * RIGHT_LEFT, 4 BR_TL, 5 BOTTOM_TOP, 6 BL_TR, 7 LEFT_RIGHT, 8 TL_BR. Any value outside 1 to 8
     * leaves gradientDrawable as it was and reapplies it.
     */
    fun applyGradient() {
        val colorPair = this.gradientColors
        if (gradientOrientation == 1) {
            this.gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorPair)
        } else if (gradientOrientation == 2) {
            this.gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TR_BL, colorPair)
        } else if (gradientOrientation == 3) {
            this.gradientDrawable = GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colorPair)
        } else if (gradientOrientation == 4) {
            this.gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BR_TL, colorPair)
        } else if (gradientOrientation == 5) {
            this.gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colorPair)
        } else if (gradientOrientation == 6) {
            this.gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BL_TR, colorPair)
        } else if (gradientOrientation == 7) {
            this.gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorPair)
        } else if (gradientOrientation == 8) {
            this.gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TL_BR, colorPair)
        }
        // gradientRadius only takes effect for radial gradients.
        this.gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        this.gradientDrawable.gradientRadius = 300.0f
        this.gradientDrawable.cornerRadius = 0.0f
        // The white background and the 0 color filter replace the color and tint set by
        // onColorSelected, so the gradient is loaded over a neutral view.
        puzzleView.setBackgroundColor(Color.WHITE)
        puzzleView.setColorFilter(0)
        Glide.with(this).load(gradientDrawable).transition(DrawableTransitionOptions.withCrossFade()).into(puzzleView)
    }

    /**
     * Opens the option container with a single sub-panel and sets the footer INVISIBLE, so it
     * keeps its space. Passing a panel also clears the piece selection in puzzleView; passing null
     * shows the piece editing controls instead.
     */
    fun showOptionPanel(controllerLayout: LinearLayout?) {
        borderLayout.visibility = View.GONE
        layoutLayout.visibility = View.GONE
        editingOptionLayout.visibility = View.GONE
        patternLayout.visibility = View.GONE
        gradientLayout.visibility = View.GONE
        colorLayout.visibility = View.GONE
        blurLayout.visibility = View.GONE
        optionLayout.visibility = View.VISIBLE
        footerLayout.visibility = View.INVISIBLE
        if (controllerLayout != null) {
            controllerLayout.visibility = View.VISIBLE
            puzzleView.clearHandling()
        } else {
            editingOptionLayout.visibility = View.VISIBLE
        }
    }

    /**
     * A null class finishes this activity; any other class is handed to launchActivity as an
     * explicit intent with code 0.
     */
    fun openActivity(cls: Class<*>?) {
        if (cls == null) {
            finish()
        } else launchActivity(0,this,Intent(this, cls))

    }
    /**
     * Scrolls the list so the item at i is not left at an edge: an item near the first visible one
     * pulls the list back by one or two positions, and an item near the last visible one pushes it
     * forward. The checks run in order and the first one that matches wins; if none matches, the
     * scroller keeps its previous target and the scroll below still starts.
     */
    fun smoothScrollTo(i: Int, linearLayoutManager: LinearLayoutManager) {
        try {
            // With the first visible item at 5 and i 5, the target is 4; i 0 and i 1 both target
            // 0, so the target never goes below 0.
            if (linearLayoutManager.findFirstVisibleItemPosition() == i) {
                if (i == 0) {
                    smoothScroller.setTargetPosition(0)
                } else if (i == 1) {
                    smoothScroller.setTargetPosition(0)
                } else {
                    smoothScroller.setTargetPosition(i - 1)
                }
            } else if (linearLayoutManager.findFirstVisibleItemPosition() + 1 == i) {
                if (i == 0) {
                    smoothScroller.setTargetPosition(0)
                } else if (i == 1) {
                    smoothScroller.setTargetPosition(0)
                } else if (i == 2) {
                    smoothScroller.setTargetPosition(i - 1)
                } else {
                    smoothScroller.setTargetPosition(i - 2)
                }

            } else if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == i) {
                if (i == 0) {
                    smoothScroller.setTargetPosition(0)
                } else if (i == 1) {
                    smoothScroller.setTargetPosition(0)
                } else {
                    smoothScroller.setTargetPosition(i - 1)
                }
            } else if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == i) {
                if (i == 0) {
                    smoothScroller.setTargetPosition(0)
                } else if (i == 1) {
                    smoothScroller.setTargetPosition(0)
                } else if (i == 2) {
                    smoothScroller.setTargetPosition(i - 1)
                } else {
                    smoothScroller.setTargetPosition(i - 2)
                }

            } else if (linearLayoutManager.findLastVisibleItemPosition() + 1 == i) {
                smoothScroller.setTargetPosition(i + 1)
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == i) {
                smoothScroller.setTargetPosition(i + 2)
            } else if (linearLayoutManager.findLastVisibleItemPosition() == i) {
                smoothScroller.setTargetPosition(i + 1)
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == i) {
                smoothScroller.setTargetPosition(i + 1)
            }
        } catch (e: NumberFormatException) {
            return
        }
        // Any failure of startSmoothScroll is swallowed, and the list then stays where it is.
        try {
            linearLayoutManager.startSmoothScroll(smoothScroller)
        } catch (e: Exception) {
        }
    }
    /**
     * These fields outlive any one activity instance, which is why onDestroy empties imagePaths in
     * place.
     */
    companion object {
        /**
         * Holds the picture sources; Glide loads them, and onBlurSelected turns one into a file
         * path through toString(). A null list makes loadImages fall back to icons.
         */
        @JvmField
        var imagePaths: ArrayList<Any?>? = null
        /**
         * Chooses both the puzzle layout and the entries of the layout picker in onCreate.
         */
        @JvmField
        var layoutType = 0
        /**
         * Passed together with layoutType to BitmapUtils.getPuzzleLayout in onCreate.
         */
        @JvmField
        var pieceSize = 0

        /**
         * Starts one Glide bitmap load per area, up to the number of available pictures, each
         * sized to a screenWidth square with centerInside and no animation. All the targets share
         * one bitmaps list and receive the same total count; the loads are asynchronous, so they
         * can finish in a different order from the requests.
         */
        @JvmStatic
        fun loadImages(activity: CollageMakerActivity) {
            if (imagePaths == null) {
                val bitmaps = ArrayList<Bitmap>()
                val iconIds = intArrayOf(
                    R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher
                )
                // iconIds has 9 entries, so the cap of 9 keeps iconIds[i] in range even for
                // layouts with more areas.
                val count: Int = Math.min(9, activity.puzzleLayout!!.getAreaCount())
                for (i in 0 until count) {
                    val request = Glide.with(activity).asBitmap().load(iconIds[i]).centerInside().dontAnimate()
                    val width = activity.screenWidth
                    request.into(IconImageTarget(activity,width,width,bitmaps,count,iconIds))
                }
            } else {
                val bitmaps = ArrayList<Bitmap>()

                // With 5 paths and a 4-area layout, count is 4 and the fifth path is never loaded;
                // with 2 paths, only two loads start.
                val count = Math.min(
                    imagePaths!!.size,
                    activity.puzzleLayout!!.getAreaCount()
                )
                for (i in 0 until count) {
                    val request =
                        Glide.with(activity).asBitmap().load(
                            imagePaths!!.get(i)
                        ).centerInside().dontAnimate()
                    val width = activity.screenWidth
                    request.into(PuzzleImageTarget(activity,width,width,bitmaps,count))
                }
            }
        }
        /**
         * Logs a fixed line through Logger, then starts the activity for a result; with a null
         * intent it only logs.
         */
        @JvmStatic
        fun safeDkStartActivityForResult(
            activity: Activity,
            intent: Intent?,
            requestCode: Int
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }

    }
    /**
     * Makes the color at pos both the background and the tint of puzzleView, after clearing the
     * pattern selection and ColorSelectionState, then scrolls the color list so the chosen swatch
     * stays clear of the edges.
     */
    override fun onColorSelected(pos: Int) {
        // The pattern list is redrawn only when it had a selection, which avoids a full refresh on
        // every tap.
        if (PatternAdapter.selectedPosition != -1) {
            PatternAdapter.selectedPosition = -1
            patternAdapter.notifyDataSetChanged()
        }
        if (ColorSelectionState.selectedPosition != -1) {
            ColorSelectionState.selectedPosition = -1
        }
        puzzleView.setBackgroundColor(colors!![pos])
        puzzleView.setColorFilter(colors!![pos])
        smoothScrollTo(pos, colorLayoutManager)
    }

    override fun onNothingSelected(pos: Int) {

    }

    /**
     * patternDrawable is a position in patternDrawables, not a resource id. The tile bitmap takes
     * puzzleView's current width and height; if either is 0, createBitmap throws
     * IllegalArgumentException, and the Exception branch below turns that into a toast and finish.
     */
    override fun onPatternSelected(patternDrawable: Int) {
        if (ColorAdapter.selectedPosition != -1) {
            ColorAdapter.selectedPosition = -1
            colorAdapter.notifyDataSetChanged()
        }
        if (ColorSelectionState.selectedPosition != -1) {
            ColorSelectionState.selectedPosition = -1
        }
        // The view is reset to opaque white before the image background is loaded over it.
        puzzleView.setBackgroundColor(Color.WHITE)
        puzzleView.setColorFilter(0)
        // OutOfMemoryError needs its own catch because it is an Error, not an Exception; both
        // paths show the same toast and end the activity.
        try {
            Glide.with(this).load(
                createTiledBitmap(
                    patternDrawables[patternDrawable],
                    puzzleView.getWidth(),
                    puzzleView.getHeight()
                )
            ).transition(DrawableTransitionOptions.withCrossFade()).into(puzzleView)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                "Low Memory Detected !! Please DELETE Catch Data",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        } catch (e: OutOfMemoryError) {
            Toast.makeText(
                this,
                "Low Memory Detected !! Please DELETE Catch Data",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
       // The list scroll still runs even when finish was called above.
       smoothScrollTo(patternDrawable, patternLayoutManager)

    }

    /**
     * Makes the picture at position of imagePaths, blurred, the background; like a pattern, it
     * clears the colour and pattern selection. An unreadable picture leaves the background as it is.
     */
    fun onBlurSelected(position: Int) {
        if (ColorAdapter.selectedPosition != -1) {
            ColorAdapter.selectedPosition = -1
            colorAdapter.notifyDataSetChanged()
        }
        if (PatternAdapter.selectedPosition != -1) {
            PatternAdapter.selectedPosition = -1
            patternAdapter.notifyDataSetChanged()
        }
        // A quarter of the view's size is enough for a blur that is stretched over it.
        val picture = BitmapUtils.loadFitted(this, Uri.fromFile(File(imagePaths!![position].toString())),
            puzzleView.width / 4, puzzleView.height / 4) ?: return
        puzzleView.setBackgroundColor(Color.WHITE)
        puzzleView.setColorFilter(0)
        Glide.with(this).load(BlurHelper(1).blurBitmap(picture, 20)).transition(DrawableTransitionOptions.withCrossFade()).into(puzzleView)
    }

    /**
     * nextInt(256) gives 0 to 255 for each channel and alpha is fixed at 255, so the color is
     * always opaque; red 12, green 200 and blue 47 give 0xFF0CC82F.
     */
    fun randomColor(): Int {
        val random = Random()
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256))
    }

    /**
     * Fills a width by height bitmap with resource resId repeated in both directions. For example,
     * a 100×100 tile on 1080×1440 gives 11 by 15 tiles, with the last row and column cut. ARGB_8888
     * uses 4 bytes per pixel, which is about 6.2 MB here.
     */
    fun createTiledBitmap(resId: Int, width: Int, height: Int): Bitmap? {
        // The rect covers the whole target bitmap, so a single drawRect fills it with the shader.
        val rect = Rect(0, 0, width, height)
        val paint = Paint()
        // REPEAT in both directions tiles the decoded resource from the bitmap's top-left corner
        // onward.
        paint.setShader(
            BitmapShader(
                BitmapFactory.decodeResource(resources, resId, BitmapFactory.Options()),
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
            )
        )
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap!!)
            canvas.drawRect(rect, paint)
        } catch (out: OutOfMemoryError) {
            Toast.makeText(
                this,
                "Low Memory Detected !! Please DELETE Catch Data",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
        return bitmap
    }

    /**
     * Handles picker results with request code 100 or 2222: it finds a file path for the picked
     * picture and loads it as a screenWidth square into a ReplaceImageTarget. Any other code, or a
     * null intent, does nothing after the super call.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        var path: String? = null
        super.onActivityResult(requestCode, resultCode, intent)
        if ((requestCode == 100 || requestCode == 2222) && intent != null) {
            // From TIRAMISU on, the picture arrives as intent.data; getFilePathFromUri is tried
            // first, and any exception it throws falls back to BitmapUtils.getPathFromUri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val uri = intent.data
                    try {
                        path = getFilePathFromUri(uri!!)
                    } catch (e: Exception) {
                        path = BitmapUtils.getPathFromUri(this, uri)
                    }

            } else {
                // Below TIRAMISU the image picker returns a list under ImagePickerImages, and only
                // the first entry is read, which matches maxSize 1 set in onClick. An absent or
                // empty list ends with a toast and leaves the piece unchanged.
                val images = intent.getParcelableArrayListExtra<Parcelable>("ImagePickerImages")
                try {
                    path = (images!![0] as Image).path
                } catch (ae: java.lang.Exception) {
                    Toast.makeText(this, "Something Went Wrong!!!", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            // The new picture is decoded the same way as the first ones: a screenWidth square,
            // centerInside, with no animation.
            val request = Glide.with(this).asBitmap().load(path).centerInside().dontAnimate()
            request.into(ReplaceImageTarget(this,screenWidth,screenWidth,path,0))
        }
    }

    /**
     * With the option panel open, back only closes it and shows the footer again; otherwise a
     * dialog asks the user to confirm before leaving.
     */
    override fun onBackPressed() {
        if (optionLayout.visibility == View.VISIBLE) {
            optionLayout.visibility = View.GONE
            footerLayout.visibility = View.VISIBLE
        } else {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("HoldUp! Are You Sure ?")
            builder.setCancelable(true)
                builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?")
            builder.setPositiveButton("I'm Sure", ExitConfirmListener(this,1))
            builder.setNegativeButton("Cancel", DialogDismissListener(3))
            // show() throws BadTokenException when the activity's window is no longer valid; the
            // dialog is then skipped and nothing else happens.
            try {
                builder.show()
            } catch (e: WindowManager.BadTokenException) {
            }
        }
    }

    /**
     * Reads the _data column of the first row returned for uri. getColumnIndexOrThrow throws
     * IllegalArgumentException when the provider has no such column, and on an empty result
     * moveToFirst returns false, so getString throws; onActivityResult catches both. A null cursor
     * falls back to BitmapUtils.getPathFromUri, and use closes the cursor on return.
     */
    fun getFilePathFromUri(uri: Uri): String? {
        val projection = arrayOf("_data")
        val cursor: Cursor? = contentResolver.query(uri, projection, null, null, null)
        if (cursor != null) cursor.use {
        val columnIndex = cursor.getColumnIndexOrThrow("_data")
        cursor.moveToFirst()
        return cursor.getString(columnIndex)
        } else {
            return  BitmapUtils.getPathFromUri(this@CollageMakerActivity, uri)
        }
    }

    /**
     * Dispatches every button wired to this activity in onCreate: the six panel buttons open their
     * panel, the border and corner buttons switch what degreeSeekBar controls, and the flip,
     * rotate and replace buttons act on the selected piece. Flip and rotate return at once when no
     * piece is selected.
     */
    override fun onClick(view: View) {
        val id: Int = view.getId()
        // Stays 100 unless config.requestCode differs from 100. config.requestCode is set to 100
        // below, so 100 is what onActivityResult sees.
        var requestCode = 100
            when (id) {
                R.id.OP_blur -> showOptionPanel(blurLayout)
                R.id.OP_color -> showOptionPanel(colorLayout)
                // Every tap picks two new random colors, so reopening the gradient panel always
                // shows a new gradient.
                R.id.OP_gradient -> {
                    gradientColors[0] = randomColor()
                    gradientColors[1] = randomColor()
                    applyGradient()
                    showOptionPanel(gradientLayout)
                }
                R.id.OP_patturn -> showOptionPanel(patternLayout)
                R.id.Op_border -> showOptionPanel(borderLayout)
                R.id.Op_layout -> showOptionPanel(layoutLayout)
                // Each tap toggles the lines; while they are on, degreeSeekBar shows the line
                // width. setProgress runs before setMax(30), so a width of 40 is set first and
                // then clamped to 30.
                R.id.btn_border -> {
                    editMode = 1
                    puzzleView.setNeedDrawLine(!puzzleView.needDrawLine)

                    if (puzzleView.needDrawLine) {
                        degreeSeekBar.visibility = View.VISIBLE
                        degreeSeekBar.setProgress(puzzleView.getLineSize())
                        degreeSeekBar.setMax(30)
                    } else {
                        degreeSeekBar.visibility = View.INVISIBLE
                    }

                }
                // A second tap while corner mode is already showing hides the bar; otherwise the
                // bar switches to the corner radius over 0 to 100, starting at the current radius
                // truncated toward zero.
                R.id.btn_corner -> {
                    if (editMode == 2 && degreeSeekBar.visibility == View.VISIBLE) {
                        degreeSeekBar.visibility = View.INVISIBLE
                    } else {
                        degreeSeekBar.setMax(100)
                        degreeSeekBar.setProgress(puzzleView.getPieceRadian().toInt())
                        editMode = 2
                        degreeSeekBar.visibility = View.VISIBLE
                    }

                }
                // Scaling x by -1 about the center of the piece's area mirrors the picture in
                // place; record() is called on the piece after the matrix change and before
                // invalidate redraws.
                R.id.btn_flip_horizontal -> {
                    val selectedPiece = puzzleView.handlingPiece ?: return
                    val centerX = selectedPiece.area.centerX()
                    val centerY = selectedPiece.area.centerY()
                    selectedPiece.matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    selectedPiece.record()
                    puzzleView.invalidate()
                }
                R.id.btn_flip_vertical -> {
                    val selectedPiece = puzzleView.handlingPiece ?: return
                    val centerX = selectedPiece.area.centerX()
                    val centerY = selectedPiece.area.centerY()
                    selectedPiece.matrix.postScale(1.0f, -1.0f, centerX, centerY)
                    selectedPiece.record()
                    puzzleView.invalidate()
                }
                // From TIRAMISU on, the system picker opens through pickImagesLauncher, so its
                // result goes to the LauncherResultCallback registered in onCreate; older versions
                // start an image picker configured here, and onActivityResult handles its result.
                R.id.btn_replace -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val intent = Intent("android.provider.action.PICK_IMAGES")
                        intent.setType("image/*")
                        pickImagesLauncher.launch(intent)
                    } else {
                        // Many Config fields are written twice and the later writes win, so the
                        // picker opens in folder mode without a camera, titled Album, on a #212121
                        // background, with the done button always shown and at most one picture.
                        val selectedImages = ArrayList<Image>()
                        val config = Config()
                        val res = resources
                        config.toolbarColor = "#212121"
                        config.statusBarColor = "#000000"
                        config.toolbarTextColor = "#FFFFFF"
                        config.toolbarIconColor = "#FFFFFF"
                        config.progressBarColor = "#4CAF50"
                        config.backgroundColor = "#424242"
                        config.indicatorColor = "#1976D2"
                        config.cameraOnly = false
                        config.multipleMode = true
                        config.folderMode = true
                        config.showNumberIndicator = false
                        config.showCamera = true
                        config.maxSize = Int.MAX_VALUE
                        config.doneTitle = res.getString(R.string.imagepicker_action_done)
                        config.folderTitle = res.getString(R.string.imagepicker_title_folder)
                        config.imageTitle = res.getString(R.string.imagepicker_title_image)
                        config.saveFolder = Config.DEFAULT_SAVE_FOLDER
                        // If the package lookup fails, the save subfolder is named Camera instead
                        // of the app label.
                        var info: ApplicationInfo? = null
                        try {
                            val packageName: String? = applicationContext.packageName
                            info = packageManager.getApplicationInfo(packageName ?: "", 0)
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                        val applicationLabel: CharSequence? = if (info != null) {
                            packageManager.getApplicationLabel(info)
                        } else {
                            "Camera"
                        }
                        config.saveSubFolder = applicationLabel as String
                        config.alwaysShowDoneButton = false
                        config.selectedImages = ArrayList()
                        config.folderMode = true
                        config.cameraOnly = false
                        config.showCamera = false
                        config.folderTitle = "Album"
                        config.multipleMode = true
                        config.selectedImages = selectedImages
                        config.maxSize = 1
                        config.backgroundColor = "#212121"
                        config.alwaysShowDoneButton = true
                        config.requestCode = 100
                        val intent: Intent
                        // config.cameraOnly is set to false just above, so ImagePickerActivity is
                        // always the one started here.
                        if (!config.cameraOnly) {
                            intent = Intent(this, ImagePickerActivity::class.java)
                            intent.putExtra("ImagePickerConfig", config)
                        } else {
                            intent = Intent(this, CameraActivity::class.java)
                            intent.putExtra("ImagePickerConfig", config)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        }
                        val configuredCode = config.requestCode
                        if (configuredCode != 100) {
                            requestCode = configuredCode
                        }
                        if (!config.cameraOnly) {
                            safeDkStartActivityForResult(
                                this@CollageMakerActivity, intent,
                                requestCode
                            )
                        } else {
                            overridePendingTransition(0, 0)
                            safeDkStartActivityForResult(
                                this@CollageMakerActivity, intent,
                                requestCode
                            )
                        }
                    }
                }
                // Rotates the selected piece 90 degrees about the center of its area, then
                // restores two rules: the picture must be at least the minimum scale for its area,
                // and it must cover the whole area.
                R.id.btn_rotate -> {
                    val selectedPiece = puzzleView.handlingPiece ?: return
                    val centerX = selectedPiece.area.centerX()
                    val centerY = selectedPiece.area.centerY()
                    val matrix = selectedPiece.matrix
                    matrix.postRotate(90.0f, centerX, centerY)

                    // scale back up if the rotation left the piece smaller than its area
                    val minScale = MatrixUtils.getMinMatrixScale(selectedPiece)
                    if (MatrixUtils.getMatrixScale(matrix) < minScale) {
                        val pointF = PointF()
                        selectedPiece.updateMappedBound()
                        val mappedCenter = selectedPiece.mappedCenterPoint
                        val mappedBound = selectedPiece.mappedBound
                        mappedCenter.x = mappedBound.centerX()
                        mappedCenter.y = mappedBound.centerY()
                        pointF.set(mappedCenter)
                        // A current scale of 0.8 against a minimum of 1.0 gives a factor of 1.25,
                        // applied about the center of the piece's mapped bound.
                        val scale = minScale / MatrixUtils.getMatrixScale(matrix)
                        matrix.postScale(scale, scale, pointF.x, pointF.y)
                    }
                    // The piece corners and the area corners are both turned by minus the piece
                    // angle, so they are compared in the same axis-aligned frame.
                    val angle = selectedPiece.getMatrixAngle()
                    val rotationMatrix = MatrixUtils.tempMatrix
                    rotationMatrix.reset()
                    rotationMatrix.setRotate(-angle)
                    val piecePoints = FloatArray(8)
                    val areaPoints = FloatArray(8)
                    val drawablePoints = selectedPiece.drawablePoints
                    val mappedPoints = selectedPiece.mappedDrawablePoints
                    matrix.mapPoints(mappedPoints, drawablePoints)
                    rotationMatrix.mapPoints(piecePoints, mappedPoints)

                    rotationMatrix.mapPoints(areaPoints, MatrixUtils.getCornersFromRect(selectedPiece.area.getAreaRect()))

                    // move the piece back so it covers its whole area
                    if (!MatrixUtils.trapToRect(piecePoints).contains(MatrixUtils.trapToRect(areaPoints))) {
                        rotationMatrix.reset()
                        rotationMatrix.setRotate(-selectedPiece.getMatrixAngle())

                        matrix.mapPoints(mappedPoints, selectedPiece.drawablePoints)
                        val pieceCorners = Arrays.copyOf(mappedPoints, mappedPoints.size)
                        val areaCorners = MatrixUtils.getCornersFromRect(selectedPiece.area.getAreaRect())
                        rotationMatrix.mapPoints(pieceCorners)
                        rotationMatrix.mapPoints(areaCorners)
                        val pieceRect = MatrixUtils.trapToRect(pieceCorners)
                        val areaRect = MatrixUtils.trapToRect(areaCorners)
                        // A positive left or top means the piece starts inside the area and leaves
                        // a gap; a negative right or bottom means it ends inside. Only gaps are
                        // kept, so a piece 15 px inside on the left gives offsets 15, 0, 0, 0.
                        val left = pieceRect.left - areaRect.left
                        val top = pieceRect.top - areaRect.top
                        val right = pieceRect.right - areaRect.right
                        val bottom = pieceRect.bottom - areaRect.bottom
                        val offsets = floatArrayOf(
                            if (left > 0.0f) left else 0.0f, if (top > 0.0f) top else 0.0f, if (right < 0.0f) right else 0.0f,
                            if (bottom < 0.0f) bottom else 0.0f
                        )
                        // mapPoints reads the offsets as two points, (left, top) and (right,
                        // bottom); turning them by +angle brings the gaps back into view
                        // coordinates, so at angle 0 the example above moves the piece 15 px left.
                        rotationMatrix.reset()
                        rotationMatrix.setRotate(selectedPiece.getMatrixAngle())
                        rotationMatrix.mapPoints(offsets)
                        selectedPiece.translate((-(offsets[0] + offsets[2])), (-(offsets[1] + offsets[3])))
                    }

                    // record and invalidate run whether or not the corrections above were needed.
                    selectedPiece.record()
                    puzzleView.invalidate()
                }
            }

    }

    /**
     * Resets state that outlives this instance: the pattern selection index, and the shared
     * imagePaths list, which is emptied in place, so any other holder of that list sees it empty.
     */
    override fun onDestroy() {
        PatternAdapter.selectedPosition = -1
        imagePaths?.clear()
        // The isInitialized check covers a destroy that happens before onCreate assigned
        // puzzleView, where reading the lateinit field would throw.
        if (::puzzleView.isInitialized) {
            puzzleView.clearHandling()
            puzzleView.puzzlePieces.clear()
            puzzleView.invalidate()
        }
        puzzleLayout?.reset()
        // Removes four extras from this activity's intent before the super call.
        intent.removeExtra("type")
        intent.removeExtra("piece_size")
        intent.removeExtra("theme_id")
        intent.removeExtra("photo_path")
        super.onDestroy()
    }

    /**
     * Sets AppConfig.currentScreen to 3 on every resume.
     */
    override fun onResume() {
        super.onResume()
        AppConfig.currentScreen = 3
        // The first resume comes right after onCreate, so the loading overlay stays up; later
        // ones, such as returning from the picker, hide it.
        if (!firstResume) {
            if (::progressBarLayout.isInitialized) {
                progressBarLayout.visibility = View.GONE
            }
        } else {
            firstResume = false
        }
    }
}
