/*
 * Shows the sub-shapes of one category. It inflates the layout whose id MainActivity put in the
 * intent and sets the passed title on the toolbar. It then gives each ImageWithTextView in the
 * table's rows its own ShapeClickListener.
 */
package ru.torvevan

import android.os.Bundle
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow

import java.security.InvalidParameterException

import ru.vallelia.geometrycalc.R
import ru.vallelia.torvevan.views.ImageWithTextView

/**
 * Geometric shape activity
 */
class ShapeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = intent.getIntExtra(MainActivity.getLayoutIdKey(), 0)
        // A missing extra reads as 0, which cannot be a layout id, so the activity fails at once
        // instead of inflating nothing.
        if (layoutId == 0) {
            throw InvalidParameterException("Invalid layout ID received")
        }

        setContentView(layoutId)
        val toolbarTitle = intent.getStringExtra(MainActivity.getTitleKey())
        setupToolbar(toolbarTitle, true)
        val subcategory = findViewById<View>(R.id.geometrySubcategory) as TableLayout

        // Only views that sit directly inside a TableRow are scanned, so icons nested deeper or
        // placed straight in the table get no listener.
        for (i in 0 until subcategory.childCount) {
            val subcategoryRow = subcategory.getChildAt(i)
            if (subcategoryRow is TableRow) {
                for (j in 0 until subcategoryRow.childCount) {
                    val iconImage = subcategoryRow.getChildAt(j)
                    if (iconImage is ImageWithTextView) {
                        iconImage.setOnClickListener(ShapeClickListener(this))
                    }
                }
            }
        }
    }
}
