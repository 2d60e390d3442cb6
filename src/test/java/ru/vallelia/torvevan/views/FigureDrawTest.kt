/*
 * Renders ImageWithTextView into a 400 × 400 bitmap for each shape type. It checks that a figure
 * appears, that a layout attribute selects the shape, and that different value pairs describing
 * one figure draw it alike. Every render goes through one helper that assigns the labeled values,
 * measures and lays out the view at exactly 400 pixels, and draws it into a fresh bitmap.
 * Untouched pixels stay 0, so counting nonzero pixels counts what was painted.
 */
package ru.vallelia.torvevan.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import ru.vallelia.geometrycalc.R
import ru.vallelia.torvevan.views.shapes.FigureView

/**
 * Native graphics mode makes Robolectric rasterize drawing into real pixels, which the pixel
 * counts and comparisons here depend on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FigureDrawTest {

    private fun v(name: String, value: Double) = FigureView.LabeledValue().apply { this.name = name; this.value = value }

    /** Draws a 400 × 400 ImageWithTextView of the given type and counts the pixels it sets. */
    private fun paintedPixels(type: Int, vararg values: FigureView.LabeledValue) = pixels(type, *values).count { it != 0 }

    private fun pixels(type: Int, vararg values: FigureView.LabeledValue) =
        pixels(ImageWithTextView(RuntimeEnvironment.getApplication()).apply { shapeType = type }, *values)

    private fun pixels(view: ImageWithTextView, vararg values: FigureView.LabeledValue): IntArray {
        // Values go to value1, value2 and value3 in the order given, and any beyond the third are
        // ignored.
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
        return pixels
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
        // mapOf keeps insertion order, so this checks each key's number and their order.
        assertEquals(listOf(100, 101, 103, 104, 105, 106, 107, 200, 300, 400, 700), cases.keys.toList())
        // The static type drawn with no values must paint nothing at all.
        val none = paintedPixels(FigureView.ShapeType.staticShapeType())
        assertEquals(0, none)
        for ((type, values) in cases) {
            val painted = paintedPixels(type, *values)
            // 1000 of the 160,000 pixels is the floor for a drawn figure.
            assertTrue("type $type painted $painted pixels", painted > 1000)
        }
    }

    @Test
    fun shapeTypeFromLayoutAttributesDrawsItsFigure() {
        // The string "300" is the number of the RIGHT type, so the view must take that type from
        // its attributes and draw the 3 × 4 rectangle.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.shapeType, "300").build()
        val view = ImageWithTextView(RuntimeEnvironment.getApplication(), attrs)
        assertTrue(pixels(view, v("a", 3.0), v("b", 4.0)).count { it != 0 } > 1000)
    }

    @Test
    fun anyTwoGivenValuesDrawTheSameFigure() {
        // A rectangle from side b and diagonal d is the one from sides a and b.
        assertArrayEquals(pixels(FigureView.ShapeType.RIGHT, v("a", 3.0), v("b", 4.0)),
            pixels(FigureView.ShapeType.RIGHT, v("b", 4.0), v("d", 5.0)))
        // A rhombus from side and angle has its altitude where side and altitude put it.
        val byAltitude = pixels(FigureView.ShapeType.RIGHT_VIEW, v("a", 2.0), v("h", 1.0))
        // Side 2 at 30° has altitude 2 × sin 30° = 1, which matches the figure above. Unlike the
        // rectangle check, up to 39 pixels may differ.
        val byAngle = pixels(FigureView.ShapeType.RIGHT_VIEW, v("a", 2.0), v("α", 30.0))
        val differing = byAltitude.indices.count { byAltitude[it] != byAngle[it] }
        assertTrue("$differing pixels differ", differing < 40)
    }
}
