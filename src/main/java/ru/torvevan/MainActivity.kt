/*
 * Home screen of the geometry app: it shows the shape categories in a two-column grid and opens a
 * calculator or a shape screen when a category is tapped. The companion object holds the intent
 * extra keys that ShapeActivity and other screens read back, plus the wiki data loaded from a raw
 * JSON resource in onCreate. onCreate also loads cross-promotion ad data from a file, prepares an
 * interstitial ad and increments a stored launch counter. onActivityResult later uses that counter
 * to decide whether to show an install dialog, whose pager pages come from AdPagerAdapter.
 */
package ru.torvevan

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import com.google.gson.Gson
import java.io.File

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.ads.InterstitialAd

import ru.vallelia.geometrycalc.R
import ru.vallelia.torvevan.adapters.CategoryAdapter
import ru.vallelia.torvevan.models.CategoryItem
import ru.vallelia.torvevan.views.ImageWithTextView

/**
 * Application home activity
 */
class MainActivity : BaseActivity(), View.OnClickListener {
    private val logTag = "MainActivity"
    /**
     * Companion members are shared by every MainActivity instance and live as long as the process,
     * so values set here outlast a recreated activity.
     */
    companion object Extras {
        private val layoutIdKey = "layoutId"
        private val titleKey = "title"
        private val jsonFormulaIdKey = "jsonFormulaId"
        private val calcImageIdKey = "calcImageId"
        /**
         * The getter hands out this list itself, so a caller that adds to it changes what every
         * other caller sees.
         */
        private val rewardedFormulaIds = mutableListOf<String>()
        /**
         * Filled on each onCreate from the wiki raw resource and read elsewhere through
         * getWikiData, it stays null until the first onCreate loads it.
         */
        private var wikiData: Map<String, Map<String, String>>? = null
        /**
         * Replaced with a new instance on every onCreate, and only its ad unit id, taken from a
         * string resource, is set here.
         */
        private var interstitialAd: InterstitialAd? = null

        fun getCalcImageIdKey() = calcImageIdKey

        fun getJsonFormulaIdKey() = jsonFormulaIdKey

        fun getLayoutIdKey() = layoutIdKey

        fun getTitleKey() = titleKey

        fun getWikiData() = wikiData

        fun getRewardedFormulaIds() = rewardedFormulaIds
    }

    var recyclerView: RecyclerView? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Stays null unless ad_data.json exists when onCreate runs, and only this class can set it.
     */
    var adData: ArpaPlusAdData? = null; private set
    private var adShown = false


    /**
     * The list order is the grid order: with two columns, triangle and square share the first row,
     * and so on, with the planar shapes first and then the solids.
     */
    private fun buildCategories(): List<CategoryItem> {
        val result = mutableListOf<CategoryItem>()

        // Plane
        result.add(CategoryItem(R.string.geometry_shape_triangle, R.drawable.geometry_category_triangle,
            R.layout.geometry_category_triangle))

        result.add(CategoryItem(R.string.geometry_shape_square, R.drawable.geometry_category_square,
            R.layout.geometry_category_square))

        result.add(CategoryItem(R.string.geometry_shape_rectangle, R.drawable.geometry_category_rectangle,
            R.layout.geometry_category_rectangle))

        result.add(CategoryItem(R.string.geometry_shape_parallelogram, R.drawable.geometry_category_parallelogram,
            R.layout.geometry_category_parallelogram))

        result.add(CategoryItem(R.string.geometry_shape_trapezium, R.drawable.geometry_category_trapezium,
            R.layout.geometry_category_trapezium))

        result.add(CategoryItem(R.string.geometry_shape_quadrilateral, R.drawable.geometry_category_quadrilateral,
            R.layout.geometry_category_quadrilateral))

        result.add(CategoryItem(R.string.geometry_shape_rhombus, R.drawable.geometry_category_rhombus,
            R.layout.geometry_category_rhombus))

        result.add(CategoryItem(R.string.geometry_shape_polygon, R.drawable.geometry_category_polygon,
            R.layout.geometry_category_polygon))

        result.add(CategoryItem(R.string.geometry_shape_circle, R.drawable.geometry_category_circle,
            R.layout.geometry_category_circle))

        result.add(CategoryItem(R.string.geometry_shape_annulus, R.drawable.geometry_category_annulus,
            R.layout.geometry_category_annulus))

        result.add(CategoryItem(R.string.geometry_shape_ellipse, R.drawable.geometry_category_ellipse,
            R.layout.geometry_category_ellipse))

        // Volumetric
        result.add(CategoryItem(R.string.geometry_shape_torus, R.drawable.geometry_category_torus,
            R.layout.geometry_category_torus))

        result.add(CategoryItem(R.string.geometry_shape_sphere, R.drawable.geometry_category_sphere,
            R.layout.geometry_category_sphere))

        result.add(CategoryItem(R.string.geometry_shape_cube, R.drawable.geometry_category_cube,
            R.layout.geometry_category_cube))

        result.add(CategoryItem(R.string.geometry_shape_parallelepiped, R.drawable.geometry_category_parallelepiped,
            R.layout.geometry_category_parallelepiped))

        result.add(CategoryItem(R.string.geometry_shape_cylinder, R.drawable.geometry_category_cylinder,
            R.layout.geometry_category_cylinder))

        result.add(CategoryItem(R.string.geometry_shape_cone, R.drawable.geometry_category_cone,
            R.layout.geometry_category_cone))

        result.add(CategoryItem(R.string.geometry_shape_frustum_cone, R.drawable.geometry_category_frustum_cone,
            R.layout.geometry_category_frustum_cone))

        result.add(CategoryItem(R.string.geometry_shape_prism, R.drawable.geometry_category_prism,
            R.layout.geometry_category_prism))

        result.add(CategoryItem(R.string.geometry_shape_pyramid, R.drawable.geometry_category_pyramid,
            R.layout.geometry_category_pyramid))

        result.add(CategoryItem(R.string.geometry_shape_frustum_pyramid, R.drawable.geometry_category_frustum_pyramid,
            R.layout.geometry_category_frustum_pyramid))

        result.add(CategoryItem(R.string.geometry_shape_octahedron, R.drawable.geometry_category_octahedron,
            R.layout.geometry_category_octahedron))

        return  result
    }


    private fun initInterstitialAd() {
        interstitialAd = InterstitialAd(this)
        interstitialAd?.setAdUnitId(resources.getString(R.string.interstitial_ad_unit_id))
    }

    /**
     * Shows a dialog that suggests installing the advertised app
     */
    private fun showInstallDialog() {
        // Without an image list there is nothing to page through, so no dialog is built at all.
        if (adData?.imageUrls == null) {
            return
        }

        val builder = AlertDialog.Builder(this, R.style.ActionBarPopupThemeOverlay)
        builder.setPositiveButton("INSTALL FROM GOOGLE PLAY", InstallClickListener(this))
        builder.setNegativeButton("NO", IgnoreDialogClickListener.instance)
        builder.setMessage("Like? Try our new Unit Converter!\nAvailable in: English, Russian, French, Portuguese, Spanish,\n Dutch, Turkish, Chinese, Korean, German...")
        val dialog = builder.create()
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.ad_custom_dialog, null)
        dialog.setView(dialogLayout)
        // The title feature is dropped before show(), since window features must be requested
        // before the dialog's content is set up.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The as? cast yields null when the view is missing or is not a ViewPager, and in that
        // case the dialog is still shown, without pages.
        val pager = dialogLayout.findViewById<View>(R.id.pager) as? ViewPager
        pager?.adapter = AdPagerAdapter(this, adData)
        dialog.show()
    }

    /**
     * Stored in preferences under the run-count key with a default of 0, so it survives restarts,
     * and each read and each write goes through Prefs.
     */
    var launchCount: Int
        get() = Prefs.instance.getInt2(this, Prefs.PrefKeys.instance.runCountKey, 0)
        set(count) {
            Prefs.instance.putInt2(this, Prefs.PrefKeys.instance.runCountKey, count)
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Show the install dialog on every third launch, once per activity instance
        // onCreate has already incremented the count, so counts 3, 6, 9 pass. adShown is an
        // instance field, and a recreated activity also increments the count again, so recreation
        // counts as a launch.
        if (launchCount % 3 == 0 && !adShown && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            showInstallDialog()
            // The flag is set even when showInstallDialog returned early for lack of images, so a
            // later result delivered to the same instance skips the dialog.
            adShown = true
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        // The cast assumes that only ImageWithTextView views have this listener, and the category
        // adapter is given this activity as its click listener in onCreate.
        val img = v as ImageWithTextView
        val animation = AnimationUtils.loadAnimation(this, R.anim.image_click)
        img.startAnimation(animation)
        val intent: Intent
        val requestCode: Int

        // Both ids must be nonzero to open the calculator, so a view with only one of them set
        // falls through to ShapeActivity.
        if (img.calcImageId != 0 && img.jsonFormulaId != 0) {
            intent = Intent(this, CalcActivity::class.java)
            intent.putExtra(jsonFormulaIdKey, img.jsonFormulaId)
            intent.putExtra(calcImageIdKey, img.calcImageId)
            // The calculator gets the current toolbar title, while ShapeActivity gets the tapped
            // view's header text.
            intent.putExtra(titleKey, toolbarTitle)
            requestCode = 0
        } else {
            intent = Intent(this, ShapeActivity::class.java)
            intent.putExtra(layoutIdKey, img.openLayoutId)
            intent.putExtra(titleKey, img.headerString)
            requestCode = 2
        }

        // Request codes 0 and 2 both come back to onActivityResult, which does not look at them
        // and only checks the launch count.
        startActivityForResult(intent, requestCode)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.geometry)

        recyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView?

        layoutManager = GridLayoutManager(this, 2)
        adapter = CategoryAdapter(buildCategories()).apply {
            setClickListener(this@MainActivity)
        }

        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = layoutManager

        // Onetime action
        if (Prefs.instance.getBoolean2(applicationContext, Prefs.PrefKeys.instance.firstLaunchKey, true)) {
            Prefs.instance.putBoolean2(applicationContext, Prefs.PrefKeys.instance.firstLaunchKey, false)
                Prefs.instance.putBoolean2(applicationContext, Prefs.PrefKeys.instance.shapeVisualizationAllowedKey, true)
        }

        setupToolbar(null, false)
        // The raw JSON is read as a map of maps of strings, and the cast is unchecked, so a file
        // of another shape fails only when its entries are used.
        val json = AppUtils.INSTANCE.loadJsonResource(this, R.raw.wiki, MutableMap::class.java)
        wikiData = json as Map<String, Map<String, String>>
        // The cross-promotion service leaves its ad data beside the ad images.
        val adFile = File(filesDir, "arpa_app/ad_data.json")
        // When the file is absent, adData stays null and showInstallDialog does nothing.
        if (adFile.exists()) adData = Gson().fromJson(adFile.readText(), ArpaPlusAdData::class.java)
        initInterstitialAd()
        // Reads the stored count and writes it back plus one, so the first launch stores 1 and the
        // third stores 3, which onActivityResult accepts.
        launchCount += 1

        // Analytics
        trackEvent("Geometry Free", "Main Screen")
    }
}
