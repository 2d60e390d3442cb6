/*
 * Mirrors each edit of a numeric input field into the calculator's shape view. The text is parsed
 * as a double, the field's view id picks which of four value slots gets it, and the field's tag
 * becomes that slot's name. After each change, a third image is shown only while this field is
 * empty and CalcActivity.areInputsEmpty reports true.
 */
package ru.torvevan

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

/**
 * Passes the entered value and its name to the shape view
 */
class ValueTextWatcher(private val input: EditText, private val activity: CalcActivity, private val formula: kotlin.jvm.internal.Ref.ObjectRef<LinearLayout>, private val container: LinearLayout?) : TextWatcher {
    override fun afterTextChanged(s: Editable) {

    }

    public override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val text = s.toString()
        // Text that is not a number, including an empty field or a lone minus sign, becomes 0.0,
        // so clearing a field resets its value to zero.
        var result = text.toDoubleOrNull()

        if (result == null) {
            result = 0.0
        }
        // The tag must be a String, and a field without one fails here before any slot is updated.
        val label = input.tag as String

        // Ids other than 1 to 4 update no slot, but the visibility check below still runs.
        when (input.id) {
            1 -> {
                CalcActivity.getShapeView(activity)?.value1?.setValue(result!!)
                CalcActivity.getShapeView(activity)?.value1?.setName(label!!)
            }

            2 -> {
                CalcActivity.getShapeView(activity)?.value2?.setValue(result!!)
                CalcActivity.getShapeView(activity)?.value2?.setName(label!!)
            }

            3 -> {
                CalcActivity.getShapeView(activity)?.value3?.setValue(result!!)
                CalcActivity.getShapeView(activity)?.value3?.setName(label!!)
            }

            4 -> {
                CalcActivity.getShapeView(activity)?.value4?.setValue(result!!)
                CalcActivity.getShapeView(activity)?.value4?.setName(label!!)
            }
        }
        val thirdImageView = CalcActivity.getThirdImageView(activity)
        thirdImageView?.visibility = if (s.isEmpty() && CalcActivity.areInputsEmpty(activity)) View.VISIBLE else View.INVISIBLE
    }
}
