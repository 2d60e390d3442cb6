package ru.vallelia.torvevan

import org.antlr.v4.runtime.ANTLRInputStream
import org.antlr.v4.runtime.CommonTokenStream
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.vallelia.torvevan.evaluator.ExprLexer
import ru.vallelia.torvevan.evaluator.ExprParser
import ru.vallelia.torvevan.evaluator.TracingEvaluator

class GeometryFormulaTest {

    private fun solve(formulas: Array<String>, names: Array<String>, values: Array<Double>, precision: Int = 2) =
        GeometryFormula("description", formulas, names).solve(values, 3.14159, precision)

    private fun trace(line: String, vars: HashMap<String, Double> = HashMap(), precision: Int = 2): String {
        val evaluator = TracingEvaluator(vars, Math.PI, precision)
        evaluator.visit(ExprParser(CommonTokenStream(ExprLexer(ANTLRInputStream(line)))).prog())
        return evaluator.trace
    }

    @Test
    fun solveGivesEachStepDownToTheValue() {
        assertEquals(listOf("$\$S=3×4/2$$", "$\$S=12/2$$", "$\$S=6$$"),
            solve(arrayOf("S=a×h/2"), arrayOf("a", "h"), arrayOf(3.0, 4.0), 3))
    }

    @Test
    fun wholeResultsHaveNoFractionOthersExactlyThePrecisionDigits() {
        assertEquals("x=6", trace("x=12/2", precision = 3))
        assertEquals("x=2.500", trace("x=5/2", precision = 3))
        assertEquals("x=0.67", trace("x=2/3"))
        assertEquals("x=3", trace("x=5/2", precision = 0))
        assertEquals("x=-5", trace("x=-2.5*2"))
    }

    @Test
    fun aNegatedNameKeepsItsSign() {
        assertEquals(listOf("$\$x=-3+2$$", "$\$x=-1$$"), solve(arrayOf("x=-a+2"), arrayOf("a"), arrayOf(3.0)))
    }

    @Test
    fun bracketsAroundABareValueAreDropped() {
        assertEquals(listOf("$\$x=(3+4)×2$$", "$\$x=7×2$$", "$\$x=14$$"),
            solve(arrayOf("x=(a+b)×{2}"), arrayOf("a", "b"), arrayOf(3.0, 4.0)))
        assertEquals("x=(7-1)×2", trace("x=(3+4-1)×2"))
        assertEquals("x={7-1}×2", trace("x={3+4-1}×2"))
    }

    @Test
    fun rootPowerAndFunctionsInDegrees() {
        assertEquals(listOf("$\$c=√{3^2+4^2}$$", "$\$c=√{9+16}$$", "$\$c=√25$$", "$\$c=5$$"),
            solve(arrayOf("c=√{a^2+b^2}"), arrayOf("a", "b"), arrayOf(3.0, 4.0)))
        assertEquals("z=2^9", trace("z=2^3^2"))
        assertEquals(listOf("$\$y=0.50$$", "$\$t=1$$", "$\$α=arcsin 0.50$$", "$\$α=30$$",
            "$\$β=arccos 0.50$$", "$\$β=60$$", "$\$γ=45$$", "$\$S=3.14×2^2$$", "$\$S=3.14×4$$", "$\$S=12.56$$"),
            solve(arrayOf("y=sin 30", "t=tg 45", "α=arcsin {1/2}", "β=arccos {cos 60}", "γ=arctg 1", "S=π×r^2"),
                arrayOf("r"), arrayOf(2.0)))
    }

    @Test
    fun dependencyFeedsLaterLinesWithoutStepsOfItsOwn() {
        val formula = GeometryFormula("description", arrayOf("dependency p=(a+b+c)/2", "S=√{p×(p-a)×(p-b)×(p-c)}"),
            arrayOf("a", "b", "c"))
        assertEquals("$\$S=√{p×(p-a)×(p-b)×(p-c)}$$", formula.getFormulaString())
        assertEquals(listOf("$\$S=√{6×(6-3)×(6-4)×(6-5)}$$", "$\$S=√{6×3×2×1}$$", "$\$S=√{18×2×1}$$",
            "$\$S=√{36×1}$$", "$\$S=√36$$", "$\$S=6$$"), formula.solve(arrayOf(3.0, 4.0, 5.0), 3.14, 2))
    }

    @Test
    fun greekAssigneeHoldingAnotherValueShowsThatValue() {
        // arcsin 1/3 is 19.47°, but the rounded step arcsin 0.33 would give 19.27°
        assertEquals(listOf("$\$α=arcsin {1/3}$$", "$\$α=arcsin 0.33$$", "$\$α=19.47$$"),
            solve(arrayOf("α=arcsin {a/c}"), arrayOf("a", "c"), arrayOf(1.0, 3.0)))
        assertEquals("α=40", trace("α=30", hashMapOf("α" to 40.0)))
        assertEquals("x=30", trace("x=30", hashMapOf("x" to 40.0)))
    }

    @Test
    fun unknownNameReadsZero() {
        assertEquals(listOf("$\$S=3×0$$", "$\$S=0$$"), solve(arrayOf("S=a×k"), arrayOf("a"), arrayOf(3.0)))
    }

    @Test(expected = IllegalArgumentException::class)
    fun tooManyValuesThrow() {
        solve(arrayOf("S=a×h/2"), arrayOf("a", "h"), arrayOf(3.0, 4.0, 5.0))
    }
}
