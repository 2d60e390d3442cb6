package ru.torvevan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.vallelia.geometrycalc.R
import ru.vallelia.torvevan.views.ImageWithTextView
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class MainActivityTest {
    /**
     * Starts the manifest's launcher activity as the launcher would and saves what it shows to
     * target/main-screen.png (the README's start command runs this test).
     */
    @Test
    fun launcherStartsAndShowsTheCategories() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApp)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        val activityClass = Class.forName(info.name).asSubclass(MainActivity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()

        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(22, grid.adapter!!.itemCount)
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView as ImageWithTextView
        assertEquals(activity.getString(R.string.geometry_shape_triangle), first.headerString)
        assertEquals(R.layout.geometry_category_triangle, first.openLayoutId)

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream(File("target/main-screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
