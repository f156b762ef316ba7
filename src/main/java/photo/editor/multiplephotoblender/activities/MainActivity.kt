/*
 * Runs the app's home screen: it wires the feature tiles and dialogs to numbered click handlers,
 * counts launches in the "rate" preferences and, when online, asks the server for the promoted-app
 * lists that AppState caches for the whole process. Image selection starts in checkPermissions and
 * goes to showImageChooser, or to showPermissionDialog when a permission is missing. The picked or
 * captured images come back through pickImagesLauncher on API 33+, through onActivityResult with
 * request code 100 on older versions, or through cameraLauncher for a capture. Each result path
 * fills the static CollageMakerActivity fields imagePaths, pieceSize and layoutType before calling
 * openActivity, so those fields must be written before the collage screen starts. Camera captures
 * depend on currentPhotoPath, which createImageFile sets and which onSaveInstanceState and
 * onCreate carry across recreation.
 */
package photo.editor.multiplephotoblender.activities

import a8.CancelClickListener
import a8.ChooserClickListener
import a8.ClickHandler
import a8.DialogDismissListener
import a8.ExitClickListener
import a8.PermissionChecks
import a8.RateClickListener

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import config.AppPreferences
import handlers.ScreenDelayedTask
import listeners.NoOpListener
import utils.ScreenUtils
import utils.StorageUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import c7.AdErrorListener
import c7.AdResponseListener
import c7.AppLoader
import common.AppState
import c7.AppsErrorListener
import c7.AppsResponseListener
import common.CryptoUtils
import c7.MainApiResponseListener
import c7.MoreAppsErrorListener
import c7.MoreAppsResponseListener
import c7.TrendingErrorListener
import c7.TrendingResponseListener

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import com.safedk.android.utils.Logger

import e7.NewAppsAdapter
import e7.AppsAdapter
import e7.TrendingAppsAdapter

import f7.MainCallback
import f7.PermissionCallback

import config.AppConfig

import utils.BitmapUtils

import m4.ImageTransitions

import base.BaseActivity

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import org.json.JSONObject

import photo.editor.multi.photo.blender.editor.R
import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity
import photo.editor.multiplephotoblender.FPEHomeProductsAsAds.NativeLoader
import photo.editor.multiplephotoblender.MyApplication
import photo.editor.multiplephotoblender.WpStatusSaver.WpActivity

import callbacks.AdCallback

import u6.ClickListener

import x2.DeviceInfo

/**
 * Of the callbacks onResultChanged, onLinkClicked, onVisibilityChanged, onStatusChanged,
 * onLoginStateChanged and onLoadingChanged overridden below, only onLinkClicked has a body. The
 * others leave the screen unchanged when called.
 */
class MainActivity : BaseActivity(), MainCallback, PermissionCallback, AdCallback {

    lateinit var photoFrame: ImageView
    lateinit var photoCollage: ImageView
    lateinit var photoEditor: ImageView

    lateinit var instaPic: ImageView
    lateinit var scrapbook: ImageView
    lateinit var wpStatus: ImageView
    lateinit var buyNow: ImageView
    lateinit var setting: ImageView
    lateinit var eraseBg: ImageView
    lateinit var multipleBlender: ImageView
    lateinit var blurBokeh: ImageView

    lateinit var firstAppRecycler: RecyclerView
    lateinit var trendingRecycler: RecyclerView
    lateinit var newAppsRecycler: RecyclerView

    lateinit var newAppsLayout: LinearLayout
    lateinit var firstAppsLayout: LinearLayout
    lateinit var trendingLayout: LinearLayout

    lateinit var noUpdatesLayout: LinearLayout
    lateinit var updateAppLayout: LinearLayout

    lateinit var seeMoreLatest: TextView
    lateinit var seeMoreFirst: TextView
    lateinit var myCollection: TextView


    lateinit var prefs: SharedPreferences
    lateinit var prefsEditor: SharedPreferences.Editor
    lateinit var editLayout: LinearLayoutCompat
    /**
     * Holds the launch count read in onCreate before this launch's increment. On the third launch
     * it reads 2 and writes 3 back to the "rate" preferences.
     */
    var openedCount = 0

    lateinit var loadingBar: LinearLayout

    lateinit var appLoader: AppLoader

    lateinit var rateHelper: AppPreferences
    lateinit var ratingLayout: LinearLayout
    /**
     * Both sizes are filled once in onCreate from ScreenUtils and keep 0 until then.
     */
    var screenWidth: Int = 0
    var screenHeight: Int = 0

    /**
     * showPermissionDialog replaces this with a new Dialog on each call. Because it is lateinit,
     * reading it before the first call throws UninitializedPropertyAccessException.
     */
    lateinit var permissionDialog: Dialog


    lateinit var cameraLauncher: ActivityResultLauncher<Intent>
    /**
     * Being lateinit, this field has no value until createImageFile runs or saved state restores
     * it. If the camera result arrives first, File(currentPhotoPath) throws
     * UninitializedPropertyAccessException, and the catch in cameraLauncher swallows it, so
     * nothing opens.
     */
    lateinit var currentPhotoPath: String
    lateinit var rateLauncher: ActivityResultLauncher<Intent>
    lateinit var pickImagesLauncher: ActivityResultLauncher<Intent>


    /**
     * All three launchers are registered here because registerForActivityResult must be called
     * before the activity reaches STARTED; registering later throws IllegalStateException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        // The path is restored before any launcher can deliver a result, so a camera capture that
        // finishes after the activity was recreated still finds its file.
        savedInstanceState?.getString("currentPhotoPath")?.let { currentPhotoPath = it }

        // open camera contract
        cameraLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // currentPhotoPath is set by createImageFile before the camera is launched and
                // kept across recreation by onSaveInstanceState.
                if (it.resultCode == RESULT_OK) {
                    // Any failure while building the path list, including an unset
                    // currentPhotoPath, is caught, and the collage screen is then not opened.
                    try {
                        val contentUri = Uri.fromFile(File(currentPhotoPath))
                        if (!(contentUri != null && contentUri.path != null)) {
                            return@registerForActivityResult
                        }
                        // Uri.fromFile of an absolute path gives a file URI whose path is that
                        // same absolute path, so the list holds a plain file path as a String.
                        val myImages = ArrayList<Any?>()
                        myImages.add(contentUri.path!!)
                        CollageMakerActivity.imagePaths = myImages
                        // A camera capture always yields a single image: pieceSize 0 and
                        // layoutType 1.
                        CollageMakerActivity.pieceSize = 0
                        CollageMakerActivity.layoutType = myImages.size
                        myImages.size >= 1
                        // A non-null class makes openActivity start the screen directly or through
                        // the interstitial, depending on AppConfig.selectedFeature.
                        openActivity(CollageMakerActivity::class.java)
                    } catch (_: java.lang.Exception) {

                    }
                }
            }
        // rating contact
        rateLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // RESULT_OK from the rating flow hides the rating banner. Any other result clears
                // isExportShown on the application instance, and the safe call skips this when
                // MyApplication.instance is null.
                ratingLayout.visibility = View.GONE
            } else {
                MyApplication.instance?.isExportShown = false
            }
        }
        // choose picture contract
        pickImagesLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && result.resultCode == RESULT_OK) {
                    // The loop needs a non-null clipData, since the !! on itemCount throws
                    // NullPointerException when the result carries no clip data.
                    val obtainedList = result.data?.clipData
                    val pickedPaths: ArrayList<Any?> = ArrayList()
                    for (i in 0 until obtainedList?.itemCount!!) {
                        val imageUri: Uri = obtainedList.getItemAt(i).uri
                        try {
                            // The MediaStore DATA lookup is tried first, and
                            // BitmapUtils.getPathFromUri is used only when it throws. A null path
                            // from the first lookup is added as it is.
                            pickedPaths.add(getFilePathFromUri(imageUri))
                        } catch (e: Exception) {
                            pickedPaths.add(BitmapUtils.getPathFromUri(this, imageUri))
                        }
                    }
                    CollageMakerActivity.imagePaths = pickedPaths
                    // pieceSize stays 0 whatever the count on this path. Five picked images give
                    // pieceSize 0 and layoutType 5, while onActivityResult would give pieceSize 1.
                    CollageMakerActivity.pieceSize = 0
                    CollageMakerActivity.layoutType = pickedPaths.size
                    pickedPaths.size >= 1
                    openActivity(CollageMakerActivity::class.java)
                }
            }


        // These sizes come from ScreenUtils at creation and are not refreshed on later
        // configuration changes within this instance.
        screenWidth =
            ScreenUtils.getScreenWidth(this@MainActivity)
        screenHeight = ScreenUtils.getScreenHeight(this@MainActivity)
        ratingLayout = findViewById<LinearLayout>(R.id.wonresLL)

        buyNow = findViewById(R.id.buynow)

        setting = findViewById(R.id.setting)

        // onResume later hides buyNow when AppState.isPremium is true.
        if (AppState.isPremium) {
            buyNow.visibility = View.VISIBLE
        } else {
            buyNow.visibility = View.VISIBLE
        }


        val dialogText = findViewById<TextView>(R.id.dialogText)

        loadingBar = findViewById(R.id.loadingbar)
        loadingBar.visibility = View.GONE
        // The loading bar starts hidden and is shown only by the first-launch overlay further
        // down. Taps on it go to ClickHandler with code 2.
        loadingBar.setOnClickListener(ClickHandler(this, 2))

        eraseBg = findViewById(R.id.erasebg)
        blurBokeh = findViewById(R.id.blurbokeh)
        val blurShape = findViewById<ImageView>(R.id.blurshape)
        multipleBlender = findViewById(R.id.multipleblender)
        photoFrame = findViewById(R.id.photoframe)
        photoCollage = findViewById(R.id.photocollage)
        photoEditor = findViewById(R.id.photoeditor)

        instaPic = findViewById(R.id.instapic)
        scrapbook = findViewById(R.id.scarapbook)
        wpStatus = findViewById(R.id.wpstatus)
        newAppsLayout = findViewById(R.id.newappsLL)
        firstAppsLayout = findViewById(R.id.firstappslistLL)
        trendingLayout = findViewById(R.id.trendingappsLL)
        noUpdatesLayout = findViewById(R.id.noupdatesLL)
        updateAppLayout = findViewById(R.id.updateappLL)

        newAppsLayout.visibility = View.GONE
        trendingLayout.visibility = View.GONE
        firstAppsLayout.visibility = View.GONE
        noUpdatesLayout.visibility = View.GONE
        updateAppLayout.visibility = View.GONE

        ratingLayout = findViewById(R.id.wonresLL)

        val rateus = findViewById<TextView>(R.id.rateus5TV)

        rateus.setOnClickListener(ClickHandler(this, 10))


        try {
            // A non-numeric latestVersion throws NumberFormatException here, before rateHelper is
            // assigned. The catch then shows noUpdatesLayout and leaves rateHelper uninitialized.
            val versionName = AppState.latestVersion.toInt()

            rateHelper =
                AppPreferences(this)

            // Versions up to 4 count as current. For example, "4" shows noUpdatesLayout, while "7"
            // shows updateAppLayout.
            if (versionName <= 4) {
                noUpdatesLayout.visibility = View.VISIBLE
                updateAppLayout.visibility = View.GONE
            } else {
                noUpdatesLayout.visibility = View.GONE
                updateAppLayout.visibility = View.VISIBLE
            }

            // Ratestatus defaults to "no" when unset. Either value leaves ratingLayout hidden at
            // this point.
            val sharedPref = rateHelper.preferences
            val rateStatus = sharedPref.getString("Ratestatus", "no")

            if (rateStatus == "yes") {
                ratingLayout.visibility = View.GONE
            } else {
                ratingLayout.visibility = View.GONE
            }

        } catch (e: Exception) {
            noUpdatesLayout.visibility = View.VISIBLE
            updateAppLayout.visibility = View.GONE
        }


        myCollection = findViewById(R.id.myc)

        // The update button shares ClickHandler with the tiles and uses code 11.
        var updateButton = findViewById<AppCompatButton>(R.id.updatenow)

        updateButton.setOnClickListener(ClickHandler(this, 11))


        // The counter goes up on every onCreate, including recreation after a rotation. apply()
        // writes to disk asynchronously, while the in-memory value is visible at once.
        prefs = getSharedPreferences("rate", MODE_PRIVATE)
        openedCount = prefs.getInt("opened", 0)
        prefsEditor = prefs.edit()
        prefsEditor.putInt("opened", openedCount + 1)
        prefsEditor.apply()


        trendingRecycler = findViewById(R.id.trendingapps_recyclerview)
        newAppsRecycler = findViewById(R.id.newapps_recyclerview)
        firstAppRecycler = findViewById(R.id.firstapp_recyclerview)
        seeMoreLatest = findViewById(R.id.seemore_lettestapps)
        seeMoreFirst = findViewById(R.id.seemore_firstapps)

        val noImage = findViewById<LinearLayout>(R.id.noimage)


        // Every view passes this activity and its own integer code to ClickHandler. The codes in
        // use are 0 and 1 for the permission dialog, 2 for the loading bar, 3 to 9 and 12 to 18
        // for tiles and see-more links, 10 for rating and 11 for updating.
        blurBokeh.setOnClickListener(ClickHandler(this, 12))
        multipleBlender.setOnClickListener(ClickHandler(this, 13))
        eraseBg.setOnClickListener(ClickHandler(this, 14))
        photoFrame.setOnClickListener(ClickHandler(this, 15))
        buyNow.setOnClickListener(ClickHandler(this, 16))
        setting.setOnClickListener(ClickHandler(this, 17))
        photoCollage.setOnClickListener(ClickHandler(this, 18))
        photoEditor.setOnClickListener(ClickHandler(this, 3))
        instaPic.setOnClickListener(ClickHandler(this, 4))
        scrapbook.setOnClickListener(ClickHandler(this, 5))
        wpStatus.setOnClickListener(ClickHandler(this, 6))
        myCollection.setOnClickListener(ClickHandler(this, 7))

        // editLayout starts hidden, and onBackPressed shows it. The exit, rate and cancel
        // TextViews below have their own listeners, each holding this activity.
        editLayout = findViewById(R.id.ll_edit_layout)
        editLayout.setOnClickListener(ClickListener(1))
        editLayout.visibility = View.GONE
        val exit = findViewById<TextView>(R.id.tv_exit)

        exit.setOnClickListener(ExitClickListener(this))
        val rateUs = findViewById<TextView>(R.id.tv_rateus)
        rateUs.setOnClickListener(RateClickListener(this))

        val no = findViewById<TextView>(R.id.tv_cancel)
        no.setOnClickListener(CancelClickListener(this))

        seeMoreLatest.setOnClickListener(ClickHandler(this, 8))
        seeMoreFirst.setOnClickListener(ClickHandler(this, 9))

        // Everything network-related sits inside this check. Offline, appLoader stays
        // uninitialized and no list requests are sent.
        if (AppState.isOnline(this)) {

            // The large banner is given both its placeholder FrameLayout and the RelativeLayout
            // that contains it.
            loadBannerAd(
                findViewById<FrameLayout>(R.id.fl_banner_ad_placeholder_big),
                findViewById<RelativeLayout>(R.id.rl_banner_ad_parent_big)
            )

            // Later blocks cast loader.context to MainCallback, so that cast relies on the
            // AppLoader keeping this activity as its context.
            appLoader = AppLoader(this)

            // firstLaunch lives in the companion object, so the overlay appears once per process
            // and only for non-premium users. FLAG_NOT_TOUCHABLE stops all touches on the window
            // while the overlay is up.
            if (!AppState.isPremium && firstLaunch) {
                firstLaunch = false
                loadingBar.visibility = View.VISIBLE
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )

                // The no-argument Handler binds to the looper of the calling thread, here the main
                // thread. ScreenDelayedTask with code 20 runs after 2000 ms, and onResume hides
                // the loading bar on any later resume.
                Handler().postDelayed(
                    ScreenDelayedTask(this, 20),
                    2000
                )
            }


            // A null list is replaced with an empty one, and then the fetch runs only while the
            // shared list is empty. As a result, the main API list is requested at most once per
            // filled process state.
            if (AppState.mainApis == null)
                AppState.mainApis = ArrayList()

            if (AppState.mainApis.size < 1) {
                // fetch the main api list
                val loader = appLoader
                // The URL is the loader's baseUrl followed by a fixed JSON path. The response goes
                // to MainApiResponseListener and errors go to NoOpListener.
                val mainApiUrl = loader.baseUrl + "/TrendingPhotoEditor/MainApi.json"
                val mainApiListener = MainApiResponseListener(loader)
                val mainApiErrorListener = NoOpListener()
                val mainApiRequest = StringRequest(mainApiUrl, mainApiListener, mainApiErrorListener)
                Volley.newRequestQueue(loader.context).add(mainApiRequest)
            }




            // Premium users skip all four promoted-app lists. For each enabled list, cached
            // AppState entries are shown at once; otherwise a POST request is sent whose listener
            // receives the response.
            if (!AppState.isPremium) {

                if (AppState.showFirstApps) {
                    if (AppState.firstApps == null)
                        AppState.firstApps = ArrayList()

                    if (AppState.firstApps.size >= 1) {
                        loadFirstApps()
                    } else {
                        val loader = appLoader
                        val params = HashMap<String, String>()
                        // The POST body always carries the requestKey and requestValue pair from
                        // AppState. "type" is added as "1" for first apps and "0" for more apps,
                        // and the new and trending requests send no type.
                        params[AppState.requestKey] = AppState.requestValue
                        params["type"] = "1"
                        val context = loader.context
                        // Here the callback is always overwritten, whereas the new-apps and
                        // trending blocks set it only when it is still null.
                        loader.callback = context as MainCallback
                        val urlBuilder = StringBuilder().append(DeviceInfo.getServerUrl()).append(DeviceInfo.getApiPath())
                        // The path segment comes from decrypting the native app-data string. If
                        // decryption throws, "00" is appended instead and the request is still
                        // sent.
                        val appDataPath: String = try {
                            CryptoUtils.decrypt(NativeLoader.getAppData())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "00"
                        }
                        // The URL is the server URL, then the API path, then the decrypted
                        // segment.
                        val url = urlBuilder.append(appDataPath).toString()
                        val body = JSONObject(params)
                        val request = JsonObjectRequest(
                            Request.Method.POST, url, body,
                            AppsResponseListener(loader), AppsErrorListener()
                        )
                        // Each request builds its own RequestQueue through Volley.newRequestQueue
                        // rather than sharing one.
                        Volley.newRequestQueue(context).add(request)
                    }

                }
                if (AppState.showNewApps) {
                    if (AppState.newApps == null)
                        AppState.newApps = ArrayList()


                    if (AppState.newApps.size >= 1) {
                        loadNewApps()
                    } else {
                        val loader = appLoader
                        val params = HashMap<String, String>()
                        params[AppState.requestKey] = AppState.requestValue
                        val callback = loader.callback
                        val context = loader.context
                        if (callback == null) {
                            loader.callback = context as MainCallback
                        }
                        val urlBuilder = StringBuilder().append(DeviceInfo.getServerUrl()).append(DeviceInfo.getApiPath())
                        val adDataPath: String = try {
                            CryptoUtils.decrypt(NativeLoader.getAdData())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "00"
                        }
                        // The new-apps and trending requests share the decrypted ad-data segment
                        // and differ only in the suffix. With segment P, new apps posts to a URL
                        // ending in P1 and trending to one ending in P2.
                        val url = urlBuilder.append(adDataPath).append("1").toString()
                        val body = JSONObject(params)
                        val request = JsonObjectRequest(
                            Request.Method.POST, url, body,
                            AdResponseListener(loader), AdErrorListener()
                        )
                        Volley.newRequestQueue(context).add(request)
                    }

                }

                if (AppState.showTrendingApps) {
                    if (AppState.trendingApps == null)
                        AppState.trendingApps = ArrayList()

                    if (AppState.trendingApps.size >= 1) {
                        loadTrendingApps()
                    } else {
                        val loader = appLoader
                        val params = HashMap<String, String>()
                        params[AppState.requestKey] = AppState.requestValue
                        val callback = loader.callback
                        val context = loader.context
                        if (callback == null) {
                            loader.callback = context as MainCallback
                        }
                        val urlBuilder = StringBuilder().append(DeviceInfo.getServerUrl()).append(DeviceInfo.getApiPath())
                        val adDataPath: String = try {
                            CryptoUtils.decrypt(NativeLoader.getAdData())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "00"
                        }
                        val url = urlBuilder.append(adDataPath).append("2").toString()
                        val body = JSONObject(params)
                        val request = JsonObjectRequest(
                            Request.Method.POST, url, body,
                            TrendingResponseListener(loader), TrendingErrorListener()
                        )
                        Volley.newRequestQueue(context).add(request)
                    }

                }
                if (AppState.showMoreApps) {
                    if (AppState.moreApps == null)
                        AppState.moreApps = ArrayList()
                    // The more-apps list has no display step here; once it holds entries, nothing
                    // is requested.
                    if (AppState.moreApps.size < 1) {
                        val loader = appLoader
                        val params = HashMap<String, String>()
                        params[AppState.requestKey] = AppState.requestValue
                        params["type"] = "0"
                        val context = loader.context
                        loader.callback = context as MainCallback
                        val body = JSONObject(params)
                        // the url stays "00" when it cannot be decrypted
                        var moreAppsUrl = "00"
                        try {
                            moreAppsUrl = CryptoUtils.decrypt(NativeLoader.getMoreAppList())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Unlike the other list requests, the decrypted string is used as the
                        // whole URL, with no server URL or API path in front.
                        val request = JsonObjectRequest(
                            Request.Method.POST, moreAppsUrl, body,
                            MoreAppsResponseListener(loader), MoreAppsErrorListener()
                        )
                        Volley.newRequestQueue(context).add(request)
                    }

                }
            }
        }

        // mkdirs creates the output folder together with any missing parent folders.
        val mediaStorageDir = StorageUtils
            .getOutputFolder(this)

        if (!mediaStorageDir.exists()) {

            mediaStorageDir.mkdirs()
        }



        // A decryption failure here is caught and only printed, so onCreate always completes.
        try {
            val encryptedStringData =
                CryptoUtils.decrypt(
                    NativeLoader.getMainApisFilesForServerParameters()
                )
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }

    }


    /**
     * Shows the cached first-apps list in a horizontal grid with two rows, since span count 2 with
     * HORIZONTAL orientation means rows. The list is read from AppState at call time, and any
     * exception is swallowed, leaving the section as it was.
     */
    fun loadFirstApps() {
        try {
            firstAppsLayout.visibility = View.VISIBLE
            firstAppRecycler.setHasFixedSize(true)
            firstAppRecycler.layoutManager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
            val firstAdapter = AppsAdapter(this, AppState.firstApps)
            firstAppRecycler.adapter = firstAdapter

        } catch (e: Exception) {

        }
    }

    /**
     * Shows AppState.newApps in a single horizontal row. Failures are swallowed silently.
     */
    fun loadNewApps() {
        try {

            newAppsLayout.visibility = View.VISIBLE
            newAppsRecycler.setHasFixedSize(true)
            newAppsRecycler.layoutManager = GridLayoutManager(
                this, 1, RecyclerView.HORIZONTAL, false
            )

            val newAppsAdapter = NewAppsAdapter(this, AppState.newApps)
            newAppsRecycler.adapter = newAppsAdapter

        } catch (e: Exception) {

        }
    }

    /**
     * Shows AppState.trendingApps in a single horizontal row, built the same way as the new-apps
     * list.
     */
    fun loadTrendingApps() {
        try {
            trendingLayout.visibility = View.VISIBLE
            trendingRecycler.setHasFixedSize(true)
            trendingRecycler.layoutManager = GridLayoutManager(
                this, 1, RecyclerView.HORIZONTAL, false
            )

            val trendingAdapter =
                TrendingAppsAdapter(
                    this,
                    AppState.trendingApps
                )
            trendingRecycler.adapter = trendingAdapter

        } catch (e: Exception) {

        }
    }

    /**
     * A null class means "pick images". API 33+ uses the system photo picker, capped at 9 images.
     * Older versions use the library picker, also capped at 9 through maxSize.
     */
    fun openActivity(nextActivity: Class<*>?) {

        if (nextActivity == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The system picker on API 33+ returns to pickImagesLauncher. isPickerOpen is set
                // after launching, and that launcher's callback does not clear it.
                val pickIntent = Intent(MediaStore.ACTION_PICK_IMAGES).also {
                    it.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 9)
                    it.type = "image/*"
                }
                pickImagesLauncher.launch(pickIntent)
                AppState.isPickerOpen = true
            } else {
                val images = ArrayList<Image>()
                val imagePickerConfig = Config()
                val res: Resources = this.resources
                imagePickerConfig.toolbarColor = "#212121"
                imagePickerConfig.statusBarColor = "#000000"
                imagePickerConfig.toolbarTextColor = "#FFFFFF"
                imagePickerConfig.toolbarIconColor = "#FFFFFF"
                imagePickerConfig.progressBarColor = "#4CAF50"
                imagePickerConfig.backgroundColor = "#424242"
                imagePickerConfig.indicatorColor = "#1976D2"
                imagePickerConfig.cameraOnly = false
                imagePickerConfig.multipleMode = true
                imagePickerConfig.folderMode = true
                imagePickerConfig.showNumberIndicator = false
                imagePickerConfig.showCamera = true
                imagePickerConfig.maxSize = Integer.MAX_VALUE
                imagePickerConfig.doneTitle =
                    res.getString(R.string.imagepicker_action_done)
                imagePickerConfig.folderTitle =
                    res.getString(R.string.imagepicker_title_folder)
                imagePickerConfig.imageTitle =
                    res.getString(R.string.imagepicker_title_image)
                imagePickerConfig.saveFolder = Config.DEFAULT_SAVE_FOLDER
                // The app label names the picker's save subfolder. If the package lookup fails,
                // "Camera" is used instead.
                val applicationInfo: ApplicationInfo? = try {
                    this.packageManager.getApplicationInfo(
                        this.applicationContext.packageName ?: "", 0
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
                val appLabel: CharSequence = if ((applicationInfo != null)) {
                    packageManager.getApplicationLabel(applicationInfo)
                } else {
                    "Camera"
                }
                // The cast needs the label to be a String instance; any other CharSequence type
                // would throw ClassCastException.
                imagePickerConfig.saveSubFolder = appLabel as String
                imagePickerConfig.alwaysShowDoneButton = false
                imagePickerConfig.selectedImages = ArrayList<Image>()
                // Several fields are assigned twice above and the later value wins: cameraOnly
                // false, showCamera false, folderTitle "Album", maxSize 9, backgroundColor
                // "#212121", alwaysShowDoneButton true and selectedImages the empty images list.
                // With cameraOnly false, the intent below targets ImagePickerActivity rather than
                // CameraActivity.
                imagePickerConfig.folderMode = true
                imagePickerConfig.cameraOnly = false
                imagePickerConfig.showCamera = false
                imagePickerConfig.folderTitle = "Album"
                imagePickerConfig.multipleMode = true
                imagePickerConfig.selectedImages = images
                imagePickerConfig.maxSize = 9
                imagePickerConfig.backgroundColor = "#212121"
                imagePickerConfig.alwaysShowDoneButton = true
                // 100 is one of the two request codes onActivityResult accepts, so the library
                // picker's result reaches the collage flow.
                imagePickerConfig.requestCode = 100


                // imagePickerConfig.requestCode was just set to 100, so requestCode always comes
                // out as 100, a value onActivityResult accepts.
                val requestCode =
                    imagePickerConfig.requestCode.takeIf { it != 100 }
                        ?: 100


                val intent = if (!imagePickerConfig.cameraOnly) {
                    Intent(this, ImagePickerActivity::class.java)
                        .apply {
                            putExtra("ImagePickerConfig", imagePickerConfig)
                        }
                } else {
                    Intent(this, CameraActivity::class.java)
                        .apply {
                            putExtra("ImagePickerConfig", imagePickerConfig)
                            @Suppress("DEPRECATION")
                            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        }
                }


                if (!imagePickerConfig.cameraOnly) {
                    // The companion wrapper logs a fixed line and then calls
                    // startActivityForResult. Its result arrives in onActivityResult.
                    safeDkStartActivityForResult(
                        this,
                        intent, requestCode
                    )
                } else {
                    this.overridePendingTransition(0, 0)
                    safeDkStartActivityForResult(
                        this,
                        intent, requestCode
                    )
                }
                AppState.isPickerOpen = true
            }

        } else {
            // Features 11 and 5 start their screen directly through launchActivity. Every other
            // feature is handed to the application's showInterstitial, wrapped in
            // ImageTransitions.
            if (AppConfig.selectedFeature == 11 || AppConfig.selectedFeature == 5)
            {

                launchActivity(0, this@MainActivity, Intent(this, nextActivity!!))
            }
            else
            {

                (application as MyApplication).showInterstitial(this, ImageTransitions(this@MainActivity, nextActivity!!))
            }
        }
    }


    /**
     * Only successful results with request code 100 or 2222 and non-null data are handled.
     * isPickerOpen is cleared first so the picker counts as closed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && (requestCode == 100 || requestCode == 2222) && data != null) {
            AppState.isPickerOpen = false
            val selectedPaths = ArrayList<Any?>()
            // On API 33+ the images come from clipData, and the !! throws when it is absent. Older
            // versions read the library's "ImagePickerImages" list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val clipData = data.clipData
                for (i in 0 until clipData!!.itemCount) {
                    val uri = clipData.getItemAt(i).uri
                    // path starts as the Uri but one of the two lookups always replaces it. The
                    // entry ends as a String or null, and an exception from the fallback itself
                    // propagates.
                    var path: Any? = uri
                    try {
                        path = getFilePathFromUri(uri)
                    } catch (e: Exception) {
                        path = BitmapUtils.getPathFromUri(this, uri)
                    }
                    selectedPaths.add(path)
                }
            } else {
                val pickedImages = data.getParcelableArrayListExtra<Image>("ImagePickerImages")
                for (i in 0 until pickedImages!!.size) {
                    selectedPaths.add(pickedImages[i].path)
                }
            }
            CollageMakerActivity.imagePaths = selectedPaths
            // Up to three images use pieceSize 0, and four or more use 1. For example, 5 picked
            // images give pieceSize 1 and layoutType 5.
            if (selectedPaths.size <= 3) {
                CollageMakerActivity.pieceSize = 0
            } else {
                CollageMakerActivity.pieceSize = 1
            }
            CollageMakerActivity.layoutType = selectedPaths.size
            // openActivity then starts CollageMakerActivity, which reads the three static fields
            // written above.
            selectedPaths.size
            openActivity(CollageMakerActivity::class.java)
        }
    }


    override fun onResultChanged(granted: Boolean) {}
    /**
     * The response string is parsed as a URI and opened with ACTION_VIEW. When no app can handle
     * it, a toast is shown instead.
     */
    override fun onLinkClicked(response: String) {

        val link = Uri.parse("$response")
        // Create Intent
        val launchBrowser: Intent = Intent(Intent.ACTION_VIEW, link)
        try {
            safeDkStartActivity(this, launchBrowser)
        } catch (e: ActivityNotFoundException) {

            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_LONG).show()

        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {}

    override fun onStatusChanged(status: Boolean) {
    }

    override fun onLoginStateChanged(showLogin: Boolean) {
    }

    override fun onLoadingChanged(loading: Boolean) {}

    /**
     * The isInitialized guard is needed because currentPhotoPath is lateinit and is unset until a
     * capture is prepared.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::currentPhotoPath.isInitialized) outState.putString("currentPhotoPath", currentPhotoPath)
    }

    /**
     * super is never called, so back never closes the activity from here. The first press shows
     * the exit sheet and sets AppState.isExitShown, and presses while it is visible do nothing.
     */
    override fun onBackPressed() {
        if (editLayout.visibility != View.VISIBLE) {
            AppState.isExitShown = true
            editLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Skips the resume that follows onCreate so the first-launch overlay stays up. On every later
     * resume, a visible loading bar is hidden.
     */
    var firstResume = true

    override fun onResume() {
        super.onResume()

        if (firstResume) {
            firstResume = !firstResume
        } else {
            if (loadingBar.visibility == View.VISIBLE)
                loadingBar.visibility = View.GONE

        }

        try {
            // Premium users lose the buy button and all three promoted-app sections on every
            // resume. Any exception here is swallowed.
            if (AppState.isPremium) {
                buyNow.visibility = View.GONE
                newAppsLayout.visibility = View.GONE
                trendingLayout.visibility = View.GONE
                firstAppsLayout.visibility = View.GONE

            }

        } catch (e: Exception) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * requestCode is not checked, and the current state of each permission is re-read. Any denial
     * opens the permission dialog, while all grants go straight to showImageChooser. Below API 23
     * neither branch runs.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        var permissionFor: ArrayList<String> = ArrayList()
        var permissionDenied: ArrayList<String> = ArrayList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // addIfDenied returns false only for a denied permission whose rationale the system
            // won't show. For example, a camera permission denied with "don't ask again" is added
            // to both lists.
            if (!addIfDenied(Manifest.permission.READ_EXTERNAL_STORAGE, permissionDenied)) {
                permissionFor.add("Read Storage")
            }
            if (!addIfDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissionDenied)) {
                permissionFor.add("Write Storage")
            }
            if (!addIfDenied(Manifest.permission.CAMERA, permissionDenied)) {
                permissionFor.add("CAMERA")
            }
            if (permissionDenied.size > 0) {
                showPermissionDialog()
            } else {
                // Proceed ....
                showImageChooser()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!addIfDenied(Manifest.permission.READ_MEDIA_VIDEO, permissionDenied)) {
                permissionFor.add("READ_MEDIA_VIDEO")
            }
            if (!addIfDenied(Manifest.permission.READ_MEDIA_IMAGES, permissionDenied)) {
                permissionFor.add("READ_MEDIA_IMAGES")
            }
            if (!addIfDenied(Manifest.permission.CAMERA, permissionDenied)) {
                permissionFor.add("CAMERA")
            }
            if (permissionDenied.size > 0) {
                showPermissionDialog()
            } else {
                // Proceed ....
                showImageChooser()
            }
        }
    }

    /**
     * Builds a full-screen, non-cancelable dialog whose close and allow buttons use ClickHandler
     * codes 0 and 1.
     */
    fun showPermissionDialog() {
        permissionDialog =
            Dialog(
                this,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
            )
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        permissionDialog.setContentView(R.layout.permission_dialog)
        permissionDialog.setCancelable(false)
        val close = permissionDialog.findViewById<ImageView>(R.id.closepermission)
        val allowNow = permissionDialog.findViewById<TextView>(R.id.allownow)
        close.setOnClickListener(ClickHandler(this, 0))
        allowNow.setOnClickListener(ClickHandler(this, 1))
        try {
            permissionDialog.show()
        } catch (e: WindowManager.BadTokenException) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ),
                    258
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.CAMERA
                    ),
                    258
                )
            }
        }
    }

    /**
     * Routes by AppConfig.selectedFeature. 6 opens the image picker, 11 opens MyCollection and 5
     * opens WpActivity. Any other value shows a chooser dialog whose camera and gallery buttons
     * use ChooserClickListener codes 0 and 1.
     */
    fun showImageChooser() {
        if (AppConfig.selectedFeature == 6) {
            openActivity(null)
        } else if (AppConfig.selectedFeature == 11) {

            openActivity(MyCollection::class.java)
        }
        else if (AppConfig.selectedFeature == 5)
        {

            openActivity(WpActivity::class.java)
        }

        else
        {
            val imageChooser =
                Dialog(
                    this,
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                )
            imageChooser.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
            imageChooser.setContentView(R.layout.imagechooserdialog)
            imageChooser.setCancelable(true)
            val main = imageChooser.findViewById<LinearLayout>(R.id.chooseimagemailLL)
            val camera = imageChooser.findViewById<ImageView>(R.id.camera)
            val gallery = imageChooser.findViewById<ImageView>(R.id.gallery)
            // Tapping the dialog's background LinearLayout dismisses it through
            // DialogDismissListener with code 0.
            main.setOnClickListener(DialogDismissListener(imageChooser, 0))
            camera.setOnClickListener(ChooserClickListener(this, imageChooser, 0))

            gallery.setOnClickListener(ChooserClickListener(this, imageChooser, 1))
            try {
                imageChooser.show()
            } catch (e: WindowManager.BadTokenException) {
                Toast.makeText(this, "No INTERNET Connection!!", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Names the file "Captured_" followed by a 14-digit timestamp and ".png", inside the output
     * folder. SimpleDateFormat uses the default locale.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        val imageFileName = "Captured_$timeStamp"
        val storageDir = StorageUtils
            .getOutputFolder(this)
        val image =
            File(storageDir, "$imageFileName.png")
        // The empty file is created only when the folder itself had to be made; otherwise only the
        // path is prepared. Either way currentPhotoPath is set, so cameraLauncher can find the
        // capture.
        if (!storageDir.exists()) {
            storageDir.mkdirs()
            image.createNewFile()
        }
        // Save the file path
        currentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Returns true for a granted permission, and always returns true below API 23. A denied
     * permission is added to permissionDenied, and the return value is then the system's rationale
     * flag.
     */
    fun addIfDenied(permission: String, permissionDenied: ArrayList<String>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionDenied.add(permission)
            // Show permission Rationale
            return shouldShowRequestPermissionRationale(permission)
        }
        return true
    }

    /**
     * API 23 to 32 check storage and camera permissions, while API 33+ checks media images, media
     * video and camera. Below 23 no runtime check is made and the chooser opens directly.
     */
    fun checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (PermissionChecks.checkWriteStorage(this@MainActivity) == PackageManager.PERMISSION_GRANTED
                && PermissionChecks.checkReadStorage(this@MainActivity) == PackageManager.PERMISSION_GRANTED
                && PermissionChecks.checkCamera(this@MainActivity) == PackageManager.PERMISSION_GRANTED
            ) { // allowed all the permissions
                showImageChooser()
            } else {
                showPermissionDialog()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionChecks.checkReadMediaVideo(this@MainActivity) == PackageManager.PERMISSION_GRANTED
                && PermissionChecks.checkReadMediaImages(this@MainActivity) == PackageManager.PERMISSION_GRANTED
                && PermissionChecks.checkCamera(this@MainActivity) == PackageManager.PERMISSION_GRANTED
            ) { // allowed all the permissions
                showImageChooser()
            } else {
                showPermissionDialog()
            }
        } else {
            showImageChooser()
        }
    }

    /**
     * Queries the MediaStore DATA column for the URI. A null cursor goes to
     * BitmapUtils.getPathFromUri, and cursor.use closes the cursor even when a read throws.
     */
    fun getFilePathFromUri(uri: Uri): String? {
        val filePath: String?
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)

        val cursor = contentResolver.query(uri, filePathColumn, null, null, null)
        if (cursor != null) cursor.use {

            // Both getColumnIndexOrThrow and getString on an empty cursor can throw. Callers catch
            // that and fall back to BitmapUtils.getPathFromUri.
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()

            filePath = cursor.getString(columnIndex)
        } else {
            filePath = BitmapUtils.getPathFromUri(this, uri)
        }
        return filePath

    }

    /**
     * Opens the Google Play web page for this app's own packageName with ACTION_VIEW. A toast is
     * shown when no installed app can handle the link.
     */
    fun openPlayStore() {
        val link =
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        // Create Intent
        val launchBrowser: Intent = Intent(Intent.ACTION_VIEW, link)
        try {
            safeDkStartActivity(this, launchBrowser)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /**
         * Being in the companion object, this flag lives as long as the process, not the activity,
         * so recreating MainActivity keeps it false.
         */
        var firstLaunch: Boolean = true
        /**
         * Logs a fixed line through Logger.d and then starts the intent for a result on the given
         * activity. A null intent returns after logging, without starting anything.
         */
        fun safeDkStartActivityForResult(
            activity: Activity, intent: Intent?, requestCode: Int
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) return
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Works like safeDkStartActivityForResult but calls startActivity on any Context.
         * ActivityNotFoundException is left to the caller, which onLinkClicked and openPlayStore
         * catch.
         */
        fun safeDkStartActivity(
            context: Context,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return

            context.startActivity(intent)
        }
    }
}
