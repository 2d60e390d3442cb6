/*
 * Robolectric tests for the start screen, run on a fixed 360×800 dp xhdpi screen with native
 * graphics so that views get real sizes and can be drawn to a bitmap. They resolve the launcher
 * activity from the manifest, follow a category card to its shapes and a shape icon to its
 * calculator, and check launch counting and first-launch settings. They also check the install
 * offer built from ad data written into the app's files. The package-named SharedPreferences file
 * is seeded and read directly by key name.
 */
package ru.torvevan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TableRow
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import ru.vallelia.geometrycalc.R
import ru.vallelia.torvevan.views.ImageWithTextView
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a direct handle on the package-named preferences file, whose keys the tests seed and
     * check.
     */
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    /**
     * Only cards the RecyclerView has already laid out have a view holder; a position that is not
     * laid out makes the !! throw.
     */
    private fun card(activity: MainActivity, position: Int): ImageWithTextView {
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        return grid.findViewHolderForAdapterPosition(position)!!.itemView as ImageWithTextView
    }

    /**
     * Starts the manifest's launcher activity as the launcher would and saves what it shows to
     * target/main-screen.png (the README's start command runs this test).
     */
    @Test
    fun launcherStartsAndShowsTheCategories() {
        // The manifest's application class must be MyApp.
        assertTrue(app is MyApp)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        // Resolves the launcher entry the way a home screen does; asSubclass throws if the
        // resolved class is not a MainActivity.
        val activityClass = Class.forName(info.name).asSubclass(MainActivity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()

        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(22, grid.adapter!!.itemCount)
        // There are 22 categories, shown in a grid of two columns.
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(activity.getString(R.string.geometry_shape_triangle), card(activity, 0).headerString)
        assertEquals(R.layout.geometry_category_triangle, card(activity, 0).openLayoutId)
        assertEquals(activity.getString(R.string.geometry_shape_square), card(activity, 1).headerString)
        assertEquals("Geometry Calculator", activity.supportActionBar!!.title)
        assertTrue(MainActivity.getWikiData()!!["triangle"]!!.containsKey("en"))
        // Creating the screen writes an analytics log line that names it.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.contains("Main Screen") })
        assertEquals(1, activity.launchCount)
        // On the first launch the count is 1 and shape visualization is switched on.
        assertTrue(prefs.getBoolean("shapeVisualizationAllowed", false))

        val root = activity.window.decorView
        // The root has a real size thanks to the screen qualifiers; createBitmap throws when the
        // width or height is 0.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target folder is created relative to the test run's working directory.
        File("target").mkdirs()
        FileOutputStream(File("target/main-screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun onlyTheFirstLaunchTurnsVisualizationOnAndEachCreationCounts() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        prefs.edit().putBoolean("shapeVisualizationAllowed", false).commit()
        first.recreate()
        // After the setting is turned off, recreating leaves it off, while the launch count still
        // rises to 2.
        assertFalse(prefs.getBoolean("shapeVisualizationAllowed", true))
        assertEquals(2, first.get().launchCount)
    }

    @Test
    fun categoryOpensItsShapesAndAShapeOpensItsCalculator() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Card 1 is the square category.
        card(main, 1).performClick()
        val shapeIntent = shadowOf(main).nextStartedActivity
        assertEquals(ShapeActivity::class.java.name, shapeIntent.component!!.className)

        val shapes = Robolectric.buildActivity(ShapeActivity::class.java, shapeIntent).setup().get()
        assertEquals("Square", shapes.supportActionBar!!.title)
        val row = shapes.findViewById<TableLayout>(R.id.geometrySubcategory)!!.getChildAt(0) as TableRow
        val icon = row.getChildAt(0) as ImageWithTextView
        icon.performClick()
        val calcIntent = shadowOf(shapes).nextStartedActivity
        assertEquals(CalcActivity::class.java.name, calcIntent.component!!.className)
        // Each extra sent to the calculator matches the tapped icon's own data.
        assertEquals(R.raw.formulas_square, calcIntent.getIntExtra(MainActivity.getJsonFormulaIdKey(), 0))
        assertEquals(icon.calcImageId, calcIntent.getIntExtra(MainActivity.getCalcImageIdKey(), -1))
        assertEquals(icon.headerString, calcIntent.getStringExtra(MainActivity.getTitleKey()))
        val calc = Robolectric.buildActivity(CalcActivity::class.java, calcIntent).setup().get()
        assertEquals("Square", calc.supportActionBar!!.title)
        // Calculator inputs use numeric ids starting at 1 and carry the variable name as their
        // tag.
        assertEquals("a", calc.findViewById<EditText>(1)!!.tag)

        // Up in the action bar finishes ShapeActivity through BaseActivity's onSupportNavigateUp.
        shadowOf(shapes).clickMenuItem(android.R.id.home)
        assertTrue(shapes.isFinishing)
    }

    /** Writes the ad data: a missing image, then three good ones and one whose size does not match. */
    private fun writeAdData() {
        // The images are kept in a folder named after the advertised app id.
        val dir = File(app.filesDir, "arpa_app/ru.example.units").apply { mkdirs() }
        val image = File(dir, "one.png")
        FileOutputStream(image).use {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The other images are byte copies of one.png, so their real sizes match the size declared
        // in the JSON.
        for (name in listOf("two.png", "three.png", "four.png")) File(dir, name).writeBytes(image.readBytes())
        // There are five entries. missing.png has no file, one.png has a query after its name and
        // two.png a fragment, and two.png's declared size of 1 differs from its file.
        File(app.filesDir, "arpa_app/ad_data.json").writeText(
            """{"appId":"ru.example.units","imageUrls":[
              {"Url":"http://host/img/missing.png","FileSize":${image.length()}},
              {"Url":"http://host/img/one.png?v=1","FileSize":${image.length()}},
              {"Url":"http://host/img/two.png#x","FileSize":1},
              {"Url":"http://host/img/three.png","FileSize":${image.length()}},
              {"Url":"http://host/img/four.png","FileSize":${image.length()}}]}""")
    }

    private fun returnToMain(main: MainActivity) {
        card(main, 0).performClick()
        // Opens card 0 for a result, hands back RESULT_OK, and then drains the main looper so that
        // work posted on the return runs. The install offer is checked on this path.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun everyThirdLaunchOffersTheAdvertisedAppOnce() {
        writeAdData()
        // Seeding a run count of 1 makes this creation the second launch and the next one the
        // third.
        prefs.edit().putInt("runCountValue", 1).commit()
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        returnToMain(second)
        assertNull(ShadowDialog.getLatestDialog())

        val third = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        returnToMain(third)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val pager = dialog.findViewById<ViewPager>(R.id.pager)!!
        // The adapter has one entry per image URL, five in all.
        assertEquals(5, pager.adapter!!.count)
        // The missing image gives no page.
        assertEquals(1, pager.childCount)
        val window = dialog.window!!.decorView
        for (which in listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE)) {
            val button = dialog.getButton(which)
            val at = IntArray(2).also { button.getLocationInWindow(it) }
            // Both buttons are shown and end inside the dialog's window at this screen size.
            assertTrue(button.isShown && at[1] + button.height <= window.height)
        }
        // Swiping page by page to the last destroys the pages left behind, those with no view too.
        for (page in 1..4) pager.setCurrentItem(page, false)
        assertEquals(2, pager.childCount)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(third).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The positive button opens the store intent built from the app id in the ad data.
        assertEquals("market://details?id=ru.example.units", store.dataString)

        returnToMain(third)
        // A later return in the same activity shows no second offer, so only one dialog has been
        // shown in total.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun noAdDataMeansNoInstallDialog() {
        // A run count of 2 makes this the third launch, but without ad data no dialog appears.
        prefs.edit().putInt("runCountValue", 2).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        returnToMain(main)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
