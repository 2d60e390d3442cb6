/*
 * Robolectric tests that start CalcActivity with a formula resource and a title in its intent,
 * then act on its inputs, menu, dialogs and help button. Most checks read the HTML last loaded
 * into the web view and pull formula lines out of it with regexes. Settings are written through
 * Prefs before the activity is built. The billing paid flag is reset after each test so that a
 * purchase made in one test does not carry into the next.
 */
package ru.torvevan

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceError
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import billing.Billing
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.vallelia.geometrycalc.R
import ru.vallelia.torvevan.views.ImageWithTextView

/** Drives CalcActivity as a user would; started as MainActivity starts it. */
@RunWith(RobolectricTestRunner::class)
class CalcActivityTest {
    /**
     * The application context is used both for the preference writes and for building start
     * intents.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val keys = Prefs.PrefKeys.instance

    /**
     * Without this reset, a test that sets the paid state would leave later tests seeing the app
     * as purchased.
     */
    @After
    fun unpay() = Billing.setPaidForTests(false)

    /**
     * Runs the activity through create, start and resume, with the triangle formulas as the
     * default. It returns the controller, so a test can also recreate the activity.
     */
    private fun start(raw: Int = R.raw.formulas_triangle) = Robolectric.buildActivity(CalcActivity::class.java,
        Intent(app, CalcActivity::class.java).putExtra(MainActivity.getJsonFormulaIdKey(), raw).putExtra(MainActivity.getTitleKey(), "Shape")).setup()
    /**
     * Reads the HTML string most recently passed to loadDataWithBaseURL, which is the rendered
     * formula page.
     */
    private fun page(a: Activity) = shadowOf(a.findViewById<WebView>(R.id.webBrowser)).lastLoadDataWithBaseURL.data
    /**
     * Captures every formula line, steps and finals alike, taking the text up to the next tag.
     */
    private fun lines(a: Activity) = Regex("class=\"formulaline\">([^<]*)<").findAll(page(a)).map { it.groupValues[1] }.toList()
    /**
     * Uses the same pattern, but only where the class follows a bold style. These tests treat
     * those lines as each formula's final result.
     */
    private fun finals(a: Activity) = Regex("bold;\" class=\"formulaline\">([^<]*)<").findAll(page(a)).map { it.groupValues[1] }.toList()
    /**
     * Input fields are looked up by numeric id: 1 for the first field, 2 for the second, and so
     * on.
     */
    private fun input(a: Activity, i: Int) = a.findViewById<EditText>(i)!!
    /**
     * Each prompt label is read as the first child of its field's parent, so a label and its field
     * share one container.
     */
    private fun prompts(a: Activity, n: Int) = (1..n).map { ((input(a, it).parent as ViewGroup).getChildAt(0) as TextView).text.toString() }
    private fun type(a: Activity, vararg values: String) = values.forEachIndexed { i, v -> input(a, i + 1).setText(v) }
    /**
     * Fires the Done editor action on the first field only.
     */
    private fun done(a: Activity) = input(a, 1).onEditorAction(EditorInfo.IME_ACTION_DONE)
    private fun image(a: Activity) = a.findViewById<ImageView>(R.id.third_imageview)!!
    private fun shape(a: Activity) = a.findViewById<ImageWithTextView>(R.id.geometryShape)!!
    /**
     * Opens the change-formula dialog and returns the radio button at the given index; the dialog
     * is left open.
     */
    private fun pick(a: Activity, index: Int): RadioButton {
        a.findViewById<View>(R.id.changeFormulaButton)!!.performClick()
        return ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.radioItems)!!.getChildAt(index) as RadioButton
    }

    /** Job 1: title, prompts, rows of 4 and the rest, the image, the figure type and the formula page. */
    @Test
    fun opensWithTitleInputsImageFigureAndFormulaPage() {
        val a = start(R.raw.formulas_rhombus).get()
        assertEquals("Shape", a.supportActionBar!!.title)
        assertEquals(listOf("d1:", "d2:"), prompts(a, 2))
        assertEquals(View.VISIBLE, image(a).visibility)
        val source = (a.resources.getDrawable(R.drawable.shape_rhombus, null) as BitmapDrawable).bitmap
        // The shown bitmap is three quarters of the drawable's height, truncated to an int. For
        // example, a source height of 401 gives 300.
        assertEquals((source.height * 0.75).toInt(), (image(a).drawable as BitmapDrawable).bitmap.height)
        assertEquals(700, shape(a).shapeType)
        // Loads the same JSON the activity used and takes its first calculator, so the expected
        // legends come from the data rather than from constants.
        val calculator = AppUtils.INSTANCE.loadJsonResource(a, R.raw.formulas_rhombus, Array<ShapeCalculator>::class.java)[0]
        for (f in calculator.mGeometryFormula!!) {
            assertTrue(page(a).contains("<legend>${a.getString(f.getDescription(a))}</legend><div style=\"color: white; font-weight: bold;\">${f.getFormulaString()}</div></fieldset>"))
        }
        // Checks the count so the loop above cannot pass on an empty formula list.
        assertEquals(3, calculator.mGeometryFormula!!.size)
        // Nothing has been typed yet, so no solution lines exist.
        assertEquals(listOf<String>(), lines(a))
        val rows = start(R.raw.formulas_trapezium).get().findViewById<LinearLayout>(R.id.layout_input)!!
        // The trapezium's five inputs are laid out as a row of four followed by a row with the one
        // left over.
        assertEquals(listOf(4, 1), (0 until rows.childCount).map { (rows.getChildAt(it) as ViewGroup).childCount })
    }

    /** Job 2: Done, or leaving a field, shows each formula's steps and final value with the settings' precision and π. */
    @Test
    fun doneOrLeavingAFieldSolvesWithTheSettingsPrecisionAndPi() {
        Prefs.instance.putInt2(app, keys.resultPrecisionKey, 2)
        // With these two stored values, the expected text below shows four decimals and π written
        // as 3.1420.
        Prefs.instance.putInt2(app, keys.piPrecisionKey, 1)
        val a = start(R.raw.formulas_cone).get()
        type(a, "1", "1")
        done(a)
        // Cone with r=1 and h=1. V reduces step by step to 3.1420/3 = 1.0473, l = √2 = 1.4142, and
        // S = 3.1420 × (1 + 1.4142) = 7.5854, with each step on its own line.
        assertEquals(listOf("\$\$V=3.1420×1^2×1/3\$\$", "\$\$V=3.1420×1×1/3\$\$", "\$\$V=3.1420×1/3\$\$", "\$\$V=3.1420/3\$\$", "\$\$V=1.0473\$\$",
            "\$\$l=√{1^2+1^2}\$\$", "\$\$l=√{1+1}\$\$", "\$\$l=√2\$\$", "\$\$l=1.4142\$\$",
            "\$\$S=3.1420×1×(1+1.4142)\$\$", "\$\$S=3.1420×2.4142\$\$", "\$\$S=7.5854\$\$"), lines(a))
        // The symbolic formula, still holding π, appears before a rule and then the solved steps.
        assertTrue(page(a).contains("\$\$V=π×r^2×h/3\$\$</div><hr"))
        input(a, 2).requestFocus()
        input(a, 2).setText("3")
        // Moving focus off field 2 after editing it solves again without Done. With h=3: V =
        // 3.1420×1×3/3 = 3.1420, l = √10 = 3.1623, and S = 3.1420×(1+3.1623) = 13.0779.
        input(a, 1).requestFocus()
        assertEquals(listOf("\$\$V=3.1420\$\$", "\$\$l=3.1623\$\$", "\$\$S=13.0779\$\$"), finals(a))
    }

    /** Job 2 rules: result-only keeps each final line alone; a failing formula is left out; blank, non-numeric or zero input changes nothing. */
    @Test
    fun resultOnlyFailingFormulaAndUnusableInputs() {
        Prefs.instance.putBoolean2(app, keys.displayResultOnlyKey, true)
        val a = start(R.raw.formulas_ellipse).get()
        // Ellipse with axes 1 and -1. The area comes out as -3.14 and is shown, while the
        // perimeter formula fails and its block is left out entirely.
        type(a, "1", "-1")
        done(a)
        assertEquals(listOf("\$\$S=-3.14\$\$"), lines(a))
        // In result-only mode, the symbolic formulas and their rules are gone as well.
        assertFalse(page(a).contains("Perimeter") || page(a).contains("\$\$S=π") || page(a).contains("<hr"))
        val before = page(a)
        for (text in listOf("", "-", "0")) {
            input(a, 2).setText(text)
            done(a)
            // assertSame compares the String references, so even an equal page loaded again would
            // fail; each of these inputs must leave the page untouched.
            assertSame(text, before, page(a))
        }
    }

    /** Job 3: the dialog lists every calculator, the current one checked; another rebuilds everything, the current one only closes it. */
    @Test
    fun formulaDialogSwitchesCalculator() {
        val a = start().get()
        val oldBitmap = (image(a).drawable as BitmapDrawable).bitmap
        val group = pick(a, 0).parent as RadioGroup
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val buttons = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
        // The triangle resource holds seven calculators, one per radio button.
        assertEquals(7, buttons.size)
        assertEquals("a, b, α° | c=? S=? P=?", buttons[1].text.trim().toString())
        assertEquals("a, b, c | S=? r=? P=?", buttons[5].text.trim().toString())
        // Index 0 is checked because it is the calculator the activity started with.
        assertEquals(listOf(true, false, false, false, false, false, false), buttons.map { it.isChecked })
        // Choosing another entry closes the dialog, recycles the old image bitmap, loads a new
        // one, and rebuilds the figure type, prompts and formula page.
        buttons[1].performClick()
        assertFalse(dialog.isShowing)
        assertTrue(oldBitmap.isRecycled)
        assertNotSame(oldBitmap, (image(a).drawable as BitmapDrawable).bitmap)
        assertEquals(101, shape(a).shapeType)
        assertEquals(listOf("a:", "b:", "α°:"), prompts(a, 3))
        assertTrue(page(a).contains("\$\$c=√{a^2+b^2-2×a×b×cos α}\$\$"))
        val current = pick(a, 1)
        val again = ShadowDialog.getLatestDialog()
        val before = page(a)
        assertTrue(current.isChecked)
        // Clicking the entry that is already checked only closes the dialog. The page object stays
        // the same and the three inputs remain in one row.
        current.performClick()
        assertFalse(again.isShowing)
        assertSame(before, page(a))
        assertEquals(3, (a.findViewById<LinearLayout>(R.id.layout_input)!!.getChildAt(0) as ViewGroup).childCount)
    }

    /** Job 4: focus marks a figure value and leaving clears it; focus on empty inputs resets the values; only a purchase passes typed values. */
    @Test
    fun focusMarksTheFigureAndOnlyPurchasedTypingFeedsIt() {
        val a = start().get()
        // The image is hidden by hand so the test can see focus make it visible again.
        image(a).visibility = View.INVISIBLE
        val old = shape(a).value1
        input(a, 1).requestFocus()
        // Focusing field 1 puts a new value object on the figure, flagged as the one being
        // entered.
        assertNotSame(old, shape(a).value1)
        assertTrue(shape(a).value1!!.isFlag)
        assertEquals(View.VISIBLE, image(a).visibility)
        input(a, 2).requestFocus()
        // Moving focus to field 2 moves the flag from value1 to value2.
        assertFalse(shape(a).value1!!.isFlag)
        assertTrue(shape(a).value2!!.isFlag)
        a.purchase()
        input(a, 2).setText("4")
        // Without a paid answer from billing, purchase stores nothing, and typed text does not
        // reach the figure's value.
        assertEquals(0.0, shape(a).value2!!.value, 0.0)
        Billing.setPaidForTests(true)
        a.purchase()
        // Once billing reports paid, purchase stores the unlock, so a freshly started activity is
        // premium.
        val premium = start().get()
        input(premium, 2).setText("4")
        assertEquals(4.0, shape(premium).value2!!.value, 0.0)
        assertEquals("b", shape(premium).value2!!.name)
        // In the paid activity, typing alone leaves the image invisible while the figure takes the
        // value named after the field.
        assertEquals(View.INVISIBLE, image(premium).visibility)
    }

    /** Job 5: a toast without network; else the wiki page (English when the device language has none) and the help dialog once loaded, not after a cancel or error. */
    @Test
    @Config(qualifiers = "de")
    fun helpLoadsTheWikiPage() {
        // The launcher screen is set up first, as it is in the app before any calculator opens.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = start().get()
        val help = a.findViewById<View>(R.id.wikiButton)!!
        val connectivity = shadowOf(a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = (a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // With no active network, the help button shows a toast and opens no dialog.
        connectivity.setActiveNetworkInfo(null)
        help.performClick()
        assertEquals("No connection", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        connectivity.setActiveNetworkInfo(network)
        // Each click shows a progress dialog whose cancel listener holds the web view loading the
        // page; this helper returns both.
        fun open(): Pair<ProgressDialog, WebView> {
            help.performClick()
            val progress = ShadowDialog.getLatestDialog() as ProgressDialog
            assertTrue(progress.isShowing)
            return progress to (shadowOf(progress).onCancelListener as HelpDialogCancelListener).webView
        }
        // Simulates the end of a page load by calling the client's onPageFinished with the last
        // loaded URL.
        fun finish(web: WebView) = shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        // The German locale from the config gives the German wiki page.
        assertEquals("https://de.wikipedia.org/wiki/Rechtwinkliges_Dreieck", shadowOf(open().second).lastLoadedUrl)
        java.util.Locale.setDefault(java.util.Locale.FRENCH)
        val (progress, web) = open()
        assertEquals("https://en.wikipedia.org/wiki/Right_triangle", shadowOf(web).lastLoadedUrl)
        // Finishing the load dismisses the progress dialog and shows the help in an AlertDialog.
        finish(web)
        assertFalse(progress.isShowing)
        assertTrue(ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        val (cancelled, cancelledWeb) = open()
        cancelled.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        // After a cancel and an idle main looper, a late finish opens no help dialog, so the
        // cancelled progress stays the latest dialog.
        finish(cancelledWeb)
        assertSame(cancelled, ShadowDialog.getLatestDialog())
        val (failed, failedWeb) = open()
        // A host-lookup error shows a failure toast. The later finish only dismisses the progress
        // and shows no help dialog.
        shadowOf(failedWeb).webViewClient.onReceivedError(failedWeb, null, object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "offline"
        })
        assertEquals("Unable to load help page :(", ShadowToast.getTextOfLatestToast())
        finish(failedWeb)
        assertFalse(failed.isShowing)
        assertSame(failed, ShadowDialog.getLatestDialog())
    }

    /** Job 6: Clear shakes and empties the inputs and drops the results; back from Settings the results follow the new settings. */
    @Test
    fun menuClearsAndSettingsRecompute() {
        val a = start().get()
        val blank = page(a)
        type(a, "1", "1")
        done(a)
        shadowOf(a).clickMenuItem(R.id.clear)
        assertEquals(listOf("", ""), (1..2).map { input(a, it).text.toString() })
        // Clear empties both fields and gives each a TranslateAnimation shake, and the page
        // returns to its blank form.
        assertTrue((1..2).all { input(a, it).animation is TranslateAnimation })
        assertEquals(blank, page(a))
        // The values are typed but not solved here; the return from Settings is what solves them.
        type(a, "1", "1")
        shadowOf(a).clickMenuItem(R.id.settings)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        // Precision 2 is saved with OK. Legs 1 and 1 then give c = √2 = 1.4142, S = 0.5000 and P =
        // 1+1+1.4142 = 3.4142.
        settings.findViewById<SeekBar>(R.id.precisionSeekBar)!!.progress = 2
        settings.findViewById<View>(R.id.okButton)!!.performClick()
        // Delivers RESULT_OK to the calculator as if Settings had returned to it.
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, null)
        assertEquals(listOf("\$\$c=1.4142\$\$", "\$\$S=0.5000\$\$", "\$\$P=3.4142\$\$"), finals(a))
    }

    /** Job 7: the chosen calculator and the texts survive a rotation and are solved again on resume. */
    @Test
    fun recreationKeepsCalculatorAndTexts() {
        val controller = start()
        pick(controller.get(), 5).performClick()
        type(controller.get(), "3", "4", "5")
        // Recreating keeps calculator 5 and its three texts and solves them again. For sides 3, 4
        // and 5: S = 6, r = S divided by the semiperimeter 6 = 1, and P = 12.
        val a = controller.recreate().get()
        assertEquals(listOf("a:", "b:", "c:"), prompts(a, 3))
        assertEquals(listOf("3", "4", "5"), (1..3).map { input(a, it).text.toString() })
        assertEquals(listOf("\$\$S=6\$\$", "\$\$r=1\$\$", "\$\$P=12\$\$"), finals(a))
    }
}
