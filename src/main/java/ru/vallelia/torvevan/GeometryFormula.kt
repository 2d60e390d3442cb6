/*
 * Stores a description resource name, one or more formula strings and the parameter names they
 * use, and turns them into text wrapped in $$ delimiters. solve binds values to those names, then
 * repeatedly parses each formula with ExprLexer and ExprParser and rewrites it through
 * TracingEvaluator, keeping each intermediate result as a step. getFormulaString and solve both
 * treat mFormula as non-null.
 */
package ru.vallelia.torvevan

import android.content.Context
import java.io.IOException
import ru.vallelia.torvevan.evaluator.ExprLexer

class GeometryFormula {

    internal var mDescriptionId: String
    var mFormula: Array<String>?
        internal set
    var mParameterName: Array<String>
        internal set

    constructor(descriptionId: String, formula: String, parameter: Array<String>) : this(descriptionId, arrayOf(formula), parameter)

    constructor(mDescriptionId: String, formulaArray: Array<String>, parameterName: Array<String>) {
        this.mDescriptionId = mDescriptionId
        mFormula = formulaArray
        mParameterName = parameterName
    }

    fun getDescription(context: Context): Int {
        // Looks up a string resource by name in the app's package; Android returns 0 when no such
        // resource exists.
        val id = context.resources.getIdentifier(mDescriptionId, "string", context.packageName)
        return id
    }

    fun getFormulaShortName(): String {
        if (mFormula == null || mFormula!!.size <= 0) return ""
        // Takes the first character of the last formula, so "V=a*b" gives "V".
        return mFormula!![mFormula!!.size - 1].substring(0, 1)
    }

    fun getFormulaString(): String {
        var result = ""
        mFormula!!.forEach {
            // Formulas containing "dependency" are left out of the displayed text.
            if (!it.contains("dependency"))
                result += "$\$$it\$\$"
        }
        return result
    }

    @Throws(IOException::class)
    fun solve(parameterValue: Array<Double>, pi: Double?, precision: Int): List<String> {
        // More values than names is rejected before anything is bound.
        if (mParameterName.size < parameterValue.size) throw IllegalArgumentException()

        val vars = HashMap<String, Double>()
        // Names and values are paired by position.
        mParameterName.forEachIndexed { index, name ->
            vars[name] = parameterValue[index]
        }

        val stepList = arrayListOf<String>()
        mFormula!!.forEach { f ->
            stepList.add(f)
            var lastString = f
            var i = 0
            // Evaluate the expression step by step, at most 20 steps per formula
            while (i < 20) {
                val instream = lastString.byteInputStream()
                val charStream = org.antlr.v4.runtime.ANTLRInputStream(instream)
                val lexer = ExprLexer(charStream)
                val tokens = org.antlr.v4.runtime.CommonTokenStream(lexer)
                val result = ru.vallelia.torvevan.evaluator.ExprParser(tokens).prog()
                val solver = ru.vallelia.torvevan.evaluator.TracingEvaluator(vars, pi!!, precision)
                solver.visit(result)
                // A step where the evaluator saw a call ends this formula without recording a
                // trace.
                if (solver.isCallSeen()) break
                // An exact match records the final trace and stops; otherwise the trace becomes
                // the next input.
                if (solver.isExactMatch()) {
                    stepList.add(solver.getTrace())
                    break
                }
                lastString = solver.getTrace()
                stepList.add(lastString)

                i++
            }
            // Drops the first entry equal to the formula text, so only the rewritten steps remain.
            stepList.remove(f)
        }

        for (i in 0 until stepList.size) {
            // Each step is wrapped in $$ for display.
            stepList[i] = "$\$${stepList[i]}\$\$"
        }

        return stepList
    }
}
