package ru.torvevan

import android.graphics.drawable.BitmapDrawable
import java.lang.Math.PI
import kotlin.math.abs
import kotlin.math.sqrt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.vallelia.geometrycalc.R

@RunWith(RobolectricTestRunner::class)
class ShapeDataTest {
    private val r2 = sqrt(2.0)
    private val r3 = sqrt(3.0)

    /** Per raw set, per calculator: sample inputs and the final value of each formula, worked out by hand. */
    private val cases = mapOf(
        "formulas_triangle" to listOf(
            listOf(3.0, 4.0) to listOf(5.0, 6.0, 12.0),
            listOf(5.0, 8.0, 60.0) to listOf(7.0, 10 * r3, 20.0),
            listOf(5.0, 6.0) to listOf(4.0, 12.0, 16.0),
            listOf(4.0, 3.0) to listOf(6.0),
            listOf(2.0) to listOf(r3, r3, 6.0),
            listOf(3.0, 4.0, 5.0) to listOf(6.0, 1.0, 12.0),
            listOf(5.0, 5.0, 6.0) to listOf(12.0, 3.125, 16.0)),
        "formulas_square" to listOf(listOf(5.0) to listOf(25.0, 20.0, 5 * r2)),
        "formulas_rectangle" to listOf(listOf(3.0, 4.0) to listOf(12.0, 14.0, 5.0)),
        "formulas_parallelogram" to listOf(listOf(5.0, 4.0, 30.0) to listOf(10.0, 18.0, 2.0)),
        "formulas_trapezium" to listOf(listOf(10.0, 4.0, 5.0, 5.0, 4.0) to listOf(28.0, 24.0, 7.0)),
        "formulas_quadrilateral" to listOf(listOf(6.0, 8.0, 30.0) to listOf(12.0), listOf(3.0, 4.0, 5.0, 6.0) to listOf(18.0)),
        "formulas_rhombus" to listOf(listOf(6.0, 8.0) to listOf(24.0, 5.0, 20.0)),
        "formulas_polygon" to listOf(listOf(6.0, 2.0) to listOf(6 * r3, 12.0, 2.0, r3)),
        "formulas_circle" to listOf(listOf(2.0) to listOf(4 * PI, 4 * PI, 4.0)),
        "formulas_annulus" to listOf(listOf(3.0, 2.0) to listOf(5 * PI, 10 * PI)),
        "formulas_ellipse" to listOf(listOf(3.0, 2.0) to listOf(6 * PI, PI * (15 - sqrt(99.0)))),
        "formulas_torus" to listOf(listOf(3.0, 1.0) to listOf(6 * PI * PI, 12 * PI * PI)),
        "formulas_sphere" to listOf(listOf(3.0) to listOf(36 * PI, 36 * PI)),
        "formulas_cube" to listOf(listOf(2.0) to listOf(8.0, 24.0, 2 * r3)),
        "formulas_parallelepiped" to listOf(listOf(2.0, 3.0, 6.0) to listOf(36.0, 72.0, 7.0)),
        "formulas_cylinder" to listOf(listOf(2.0, 5.0) to listOf(20 * PI, 28 * PI)),
        "formulas_cone" to listOf(listOf(3.0, 4.0) to listOf(12 * PI, 5.0, 24 * PI)),
        "formulas_frustum_cone" to listOf(listOf(5.0, 2.0, 4.0) to listOf(52 * PI, 5.0, 64 * PI)),
        "formulas_prism" to listOf(listOf(6.0, 2.0, 3.0) to listOf(18 * r3, 12 * r3 + 36)),
        "formulas_pyramid" to listOf(listOf(4.0, 6.0, 4.0) to listOf(48.0, 96.0)),
        "formulas_frustum_pyramid" to listOf(listOf(4.0, 8.0, 2.0, 4.0) to listOf(112.0, 168.0)),
        "formulas_octahedron" to listOf(listOf(3.0) to listOf(9 * r2, 18 * r3)))

    @Test
    fun everyFormulaSetLoadsAndSolvesToHandValues() {
        val context = RuntimeEnvironment.getApplication()
        val wiki = AppUtils.INSTANCE.loadJsonResource(context, R.raw.wiki, Map::class.java)
        assertEquals(R.raw::class.java.fields.map { it.name }.filter { it.startsWith("formulas_") }.toSet(), cases.keys)
        val shapeTypes = mutableSetOf<Int>()
        for ((name, calculatorCases) in cases) {
            val calculators = AppUtils.INSTANCE.loadJsonResource(context, R.raw::class.java.getField(name).getInt(null),
                Array<ShapeCalculator>::class.java)
            assertEquals(name, calculatorCases.size, calculators.size)
            for ((calculator, case) in calculators.zip(calculatorCases)) {
                val (inputs, expected) = case
                val where = "$name ${calculator.mVariableNames.toList()}"
                shapeTypes += calculator.mShapeType
                assertEquals(where, inputs.size, calculator.inputCount)
                val image = context.resources.getIdentifier(calculator.mDrawableIdString, "drawable", context.packageName)
                assertTrue(where, context.resources.getDrawable(image, null) is BitmapDrawable)
                assertTrue(where, (wiki[calculator.mWikiName] as Map<*, *>)["en"].toString().startsWith("https://"))
                val formulas = calculator.mGeometryFormula!!
                assertEquals(where, expected.size, formulas.size)
                for ((formula, value) in formulas.zip(expected)) {
                    assertEquals(where, calculator.mVariableNames.toList(), formula.mParameterName.toList())
                    assertNotEquals(where, 0, formula.getDescription(context))
                    val last = formula.solve(inputs.toTypedArray(), PI, 6).last().removeSurrounding("$$")
                    assertEquals(where, formula.mFormula!!.last().substringBefore('='), last.substringBefore('='))
                    assertEquals("$where $last", value, last.substringAfter('=').toDouble(), 1e-5 * maxOf(1.0, abs(value)))
                }
            }
        }
        assertTrue(shapeTypes.containsAll(listOf(0, 100, 101, 103, 104, 105, 106, 107, 200, 300, 400, 700)))
    }
}
