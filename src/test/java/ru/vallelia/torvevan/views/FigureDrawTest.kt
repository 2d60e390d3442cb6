package ru.vallelia.torvevan.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import ru.vallelia.torvevan.views.shapes.FigureView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FigureDrawTest {

    private fun v(name: String, value: Double) = FigureView.LabeledValue().apply { this.name = name; this.value = value }

    /** Draws a 400 × 400 ImageWithTextView of the given type and counts the pixels it sets. */
    private fun paintedPixels(type: Int, vararg values: FigureView.LabeledValue): Int {
        val view = ImageWithTextView(RuntimeEnvironment.getApplication())
        view.shapeType = type
        values.getOrNull(0)?.let { view.value1 = it }
        values.getOrNull(1)?.let { view.value2 = it }
        values.getOrNull(2)?.let { view.value3 = it }
        val spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        view.measure(spec, spec)
        view.layout(0, 0, 400, 400)
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(400 * 400)
        bitmap.getPixels(pixels, 0, 400, 0, 0, 400, 400)
        return pixels.count { it != 0 }
    }

    @Test
    fun everyShapeTypeDrawsItsFigure() {
        val sides = arrayOf(v("a", 3.0), v("b", 4.0), v("c", 5.0))
        val cases = mapOf(
            FigureView.ShapeType.TRIANGLE_RIGHT to arrayOf(v("a", 3.0), v("b", 4.0)),
            FigureView.ShapeType.TRIANGLE_ALL_SIDES to sides,
            FigureView.ShapeType.TRIANGLE_SIDE_ANGLES to arrayOf(v("a", 5.0), v("b", 6.0)),
            FigureView.ShapeType.TRIANGLE_SAS to arrayOf(v("S", 6.0), v("a", 4.0)),
            FigureView.ShapeType.TRIANGLE_SIDE_ANGLE to arrayOf(v("a", 2.0)),
            FigureView.ShapeType.TRIANGLE_SSS_ALT to sides,
            FigureView.ShapeType.TRIANGLE_SSS to sides,
            FigureView.ShapeType.RHOMBUS to arrayOf(v("a", 5.0)),
            FigureView.ShapeType.RIGHT to arrayOf(v("a", 3.0), v("b", 4.0)),
            FigureView.ShapeType.GENERAL to arrayOf(v("a", 4.0), v("b", 5.0), v("α", 60.0)),
            FigureView.ShapeType.RIGHT_VIEW to arrayOf(v("a", 5.0), v("h", 3.0)),
        )
        assertEquals(listOf(100, 101, 103, 104, 105, 106, 107, 200, 300, 400, 700), cases.keys.toList())
        val none = paintedPixels(FigureView.ShapeType.staticShapeType())
        assertEquals(0, none)
        for ((type, values) in cases) {
            val painted = paintedPixels(type, *values)
            assertTrue("type $type painted $painted pixels", painted > 1000)
        }
    }
}
