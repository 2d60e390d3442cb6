/*
 * Drives SettingsActivity under Robolectric through one full session and checks what it shows,
 * stores and returns. Both seek bars are moved by calling their listeners around a progress
 * change, as a drag would. The checkboxes and then OK are clicked, and the preferences the
 * activity writes are read back. A second activity built last must restore every value, so all
 * changes come before OK and the reopen.
 */
package ru.torvevan

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextSwitcher
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.vallelia.geometrycalc.R

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * This is the preferences file the activity writes, named after the package and opened in
     * private mode. The checkbox assertions below read their keys straight from it.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    /** The texts of the switcher's two views: the one just set is among them. */
    private fun shown(activity: Activity, id: Int): List<String> {
        val switcher = activity.findViewById<TextSwitcher>(id)!!
        return (0 until switcher.childCount).map { (switcher.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun slidersAndCheckboxesStoreTheSettingsAndOkReturnsThem() {
        // The starting defaults show π to two decimals and the precision as two places.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(shown(activity, R.id.piTextSwitcher).contains("π=3.14"))
        assertTrue(shown(activity, R.id.precisionTextSwitcher).contains("0.00"))

        val piSeekBar = activity.findViewById<SeekBar>(R.id.piSeekBar)!!
        val piDigits = activity.findViewById<TextView>(R.id.piDigits)!!
        // The digits label is shown only while a drag is in progress, between the start and stop
        // callbacks.
        shadowOf(piSeekBar).onSeekBarChangeListener.onStartTrackingTouch(piSeekBar)
        assertEquals(View.VISIBLE, piDigits.visibility)
        piSeekBar.progress = 3
        shadowOf(piSeekBar).onSeekBarChangeListener.onStopTrackingTouch(piSeekBar)
        assertEquals(View.INVISIBLE, piDigits.visibility)
        // The shown digit count is the progress plus 2, so progress 3 gives 5 decimals of π, which
        // is 3.14159.
        assertTrue(shown(activity, R.id.piTextSwitcher).contains("π=3.14159"))
        assertEquals("5", piDigits.text.toString())
        assertEquals(3.14159, SettingsActivity.getPiValue(activity), 0.0)

        val precisionSeekBar = activity.findViewById<SeekBar>(R.id.precisionSeekBar)!!
        shadowOf(precisionSeekBar).onSeekBarChangeListener.onStartTrackingTouch(precisionSeekBar)
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.precisionDigits)!!.visibility)
        // No stop callback is sent here, because the switcher and the digits label already follow
        // the change itself. Progress 1 means 1 + 2 = 3 places.
        precisionSeekBar.progress = 1
        assertTrue(shown(activity, R.id.precisionTextSwitcher).contains("0.000"))
        assertEquals("3", activity.findViewById<TextView>(R.id.precisionDigits)!!.text.toString())
        assertEquals(3, SettingsActivity.getPrecision(activity))

        activity.findViewById<CheckBox>(R.id.resultOnlyCheckbox)!!.performClick()
        // Reading with a default of false makes this prove that a true was actually written.
        assertTrue(prefs.getBoolean("displayResultOnly", false))
        activity.findViewById<CheckBox>(R.id.allowShapeVisualizationCheckbox)!!.performClick()
        assertTrue(prefs.getBoolean("shapeVisualizationAllowed", false))
        activity.findViewById<CheckBox>(R.id.allowShapeVisualizationCheckbox)!!.performClick()
        // The default here is true, so the assertion passes only if the second click stored a
        // false.
        assertFalse(prefs.getBoolean("shapeVisualizationAllowed", true))

        activity.findViewById<Button>(R.id.okButton)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)

        // A new instance must rebuild its controls from the stored values alone.
        val reopened = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(3, reopened.findViewById<SeekBar>(R.id.piSeekBar)!!.progress)
        assertEquals(1, reopened.findViewById<SeekBar>(R.id.precisionSeekBar)!!.progress)
        assertTrue(shown(reopened, R.id.piTextSwitcher).contains("π=3.14159"))
        assertTrue(reopened.findViewById<CheckBox>(R.id.resultOnlyCheckbox)!!.isChecked)
        assertFalse(reopened.findViewById<CheckBox>(R.id.allowShapeVisualizationCheckbox)!!.isChecked)
    }
}
