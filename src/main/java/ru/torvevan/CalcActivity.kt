/*
 * Runs one geometry calculator screen. It loads an array of ShapeCalculator entries from the JSON
 * asset named by an intent extra, selects one (restoring the index after recreation), shows its
 * shape image, builds one numeric field per variable, and renders its formulas as HTML in a
 * WebView. onResume and any return from settings call solveFromInputs, which parses every field
 * and, when all are non-zero numbers, hands them to showResults to re-render each formula with its
 * solved lines. selectedCalculator and inputFields are the state shared by the solving, rendering
 * and layout methods. Listener classes reach that state through the companion's static accessors,
 * and rewarded video callbacks record a pending formula id when a reward arrives.
 */
package ru.torvevan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import kotlin.jvm.internal.Ref
import ru.vallelia.geometrycalc.R
import ru.vallelia.torvevan.GeometryFormula
import ru.vallelia.torvevan.views.ImageWithTextView
import ru.vallelia.torvevan.views.shapes.FigureView

class CalcActivity : HomeActivity(), RewardedVideoAdListener {
    private var wikiButton: ImageButton? = null
    private var changeFormulaButton: ImageButton? = null
    private var rewardEnabled = false
    private var rewardedAd: RewardedVideoAd? = null
    /**
     * Formula id that onRewarded adds to MainActivity's rewarded id collection; while it is null a
     * reward adds nothing.
     */
    private var pendingResultFormulaId: String? = null
    private var geometryShape: ImageWithTextView? = null
    /**
     * Texts restored from the saved state, indexed like the inputs. They are kept after use, so
     * every createInputRows call refills fields by position from them.
     */
    private var savedInputTexts: Array<String>? = null
    private var webView: WebView? = null
    /**
     * Stays null when the loaded array is empty or the restored index is out of range; the methods
     * that depend on it then return early or skip their work.
     */
    private var selectedCalculator: ShapeCalculator? = null
    private var calculators: Array<ShapeCalculator>? = null
    private var thirdImageView: ImageView? = null
    private val TAG = "CalcActivity"
    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate; both sides must use
     * the same strings for restoring to work.
     */
    private val calculationIndexKey = "current_calculation_index"
    private val textArrayKey = "text_array"
    /**
     * Holds one field per calculator input, in variable order, so position i in this list is input
     * i to the formulas.
     */
    private val inputFields = ArrayList<EditText>()
    /**
     * Page prefix for every render: it loads the jqMath styles and scripts by relative paths,
     * which resolve because the pages are loaded with the asset folder as base URL. Its ready
     * handler applies boxfit, with a 12 minimum font size, to every .wrap block that
     * buildFormulaHtml emits.
     */
    private val htmlHeader = "<!DOCTYPE html><html lang='en' xmlns:m='http://www.w3.org/1998/Math/MathML'><head><meta charset='utf-8'><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=0\" /><link rel='stylesheet' href='mathscribe/jqmath-0.4.3.css'><link rel='stylesheet' href='mathscribe/user.css'><script src='mathscribe/jquery-1.4.3.min.js'></script><script src='mathscribe/jqmath-etc-0.4.3.min.js' charset='utf-8'></script><script src='mathscribe/jquery.boxfit.js'></script><script>$(document).ready(function () {\$('.wrap').boxfit({minimum_font_size: 12});});</script></head><body><div>"
    private val htmlFooter = "</div></body></html>"

    /**
     * Order matters: calculators and selectedCalculator must be set before loadShapeImage,
     * setupWebView and createInputRows, because all three read the selection.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate")

        super.onCreate(savedInstanceState)
        setContentView(R.layout.calc)

        MobileAds.initialize(this)

        geometryShape = findViewById<View>(R.id.geometryShape) as? ImageWithTextView
        thirdImageView = findViewById<View>(R.id.third_imageview) as? ImageView
        changeFormulaButton = findViewById<View>(R.id.changeFormulaButton) as? ImageButton
        changeFormulaButton?.setImageResource(R.drawable.input_settings_icon)
        changeFormulaButton?.setBackgroundColor(Color.TRANSPARENT)
        changeFormulaButton?.setOnClickListener(CalcClickListener(this))
        wikiButton = findViewById<View>(R.id.wikiButton) as? ImageButton
        wikiButton?.setOnClickListener(HelpButtonClickListener(this))

        // get assets id
        val assetsIdToLoad = intent.getIntExtra(MainActivity.getJsonFormulaIdKey(), 0)
        val titleString = intent.getStringExtra(MainActivity.getTitleKey())

        // Parses the chosen JSON asset straight into an array of ShapeCalculator; an id of 0 is
        // passed through when the extra is absent.
        calculators = AppUtils.INSTANCE.loadJsonResource(this, assetsIdToLoad, Array<ShapeCalculator>::class.java)
        var selectedCalculationIdx: Int = 0
        if ((calculators?.isNotEmpty() == true)) {
            if (savedInstanceState != null) {
                // A missing key falls back to index 0. For example, with three calculators and a
                // saved index of 2, the third one is selected; an index of 5 leaves the selection
                // null.
                selectedCalculationIdx = savedInstanceState.getInt(calculationIndexKey, 0)
                if (savedInstanceState.containsKey(textArrayKey)) {
                    savedInputTexts = savedInstanceState.getStringArray(textArrayKey)
                }
            }
            if (calculators != null && selectedCalculationIdx < calculators!!.size) {
                selectedCalculator = calculators!![selectedCalculationIdx]
            }
        }

        loadShapeImage()
        setupToolbar(titleString, true)

        // Keeps the banner AdView hidden on this screen.
        hideAdView()

        setupWebView()
        createInputRows()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.calc, menu)
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        recycleDrawableBitmap()
    }

    /**
     * Clear empties every field with a shake animation, then reloads the formulas without results.
     * Settings opens SettingsActivity for a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.clear) {
            for (i in inputFields.indices) {
                val field = inputFields[i]
                field.setText("")
                AppUtils.INSTANCE.animateView(this, field, R.anim.shake)
            }
            loadFormulaHtml()
            return true
        } else if (id == R.id.settings) {
            val settingsIntent = Intent(this, SettingsActivity::class.java)
            // Any return from SettingsActivity ends in onActivityResult, which recomputes without
            // checking this code, so new precision or pi settings take effect.
            startActivityForResult(settingsIntent, 61453)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called when an activity started for result returns
     *
     * @param requestCode request code we provide
     * @param resultCode  result code of operation
     * @param data        result data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // recalculate because settings changed
        solveFromInputs()
    }

    /**
     * Recomputes the results whenever the activity resumes.
     */
    override fun onResume() {
        super.onResume()
        solveFromInputs()
    }

    /**
     * Saves the selected calculation and the current input texts.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i(TAG, "onSaveInstanceState")

        // Finds the selection by identity; if it is null or not in the array, index 0 is saved.
        var selectedCalcIdx = 0
        calculators?.let {
            for (i in it.indices) {
                if (it[i] === selectedCalculator) {
                    selectedCalcIdx = i
                    break
                }
            }
        }
        outState.putInt(calculationIndexKey, selectedCalcIdx)
        // Empty or null texts are stored as empty strings so the array length always equals the
        // field count.
        val inputs = inputFields.map { it.text?.toString() ?: "" }.toTypedArray()
        outState.putStringArray(textArrayKey, inputs)
    }

    /**
     * Collects one Double per calculator input from the fields in order. A blank or non-numeric
     * field ends the method via the elvis return, and a missing field ends it through the catch.
     * Nothing is rendered in either case, so the last page stays.
     */
    private fun solveFromInputs() {
        val solveInput = ArrayList<Double>()
        val calculator = selectedCalculator ?: return
        for (i in 0 until calculator.inputCount) {
            try {
                solveInput.add(inputFields[i].text.toString().toDoubleOrNull() ?: return)
            } catch (e: Exception) {
                // do nothing if any input can't be read
                return
            }
        }

        // Any zero input blocks solving. For example, inputs 3, 0, 5 render nothing new, while 3,
        // 4, 5 are passed on with the current precision and pi settings.
        var canSolve = true
        for (i in 0 until calculator.inputCount) {
            if (solveInput[i] == 0.0) {
                canSolve = false
                break
            }
        }
        if (canSolve) {
            val precision = SettingsActivity.getPrecision(this)
            val pi = SettingsActivity.getPiValue(this)
            val solveInputArray = solveInput.toTypedArray()
            showResults(solveInputArray, precision, pi)
        }
    }

    /**
     * Called from onDestroy to free the cropped shape bitmap; the isRecycled check keeps a
     * repeated call from recycling the same bitmap twice.
     */
    private fun recycleDrawableBitmap() {
        val drawable = thirdImageView?.drawable
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    /**
     * Renders every formula of the selection with no solved lines. It is used at setup and after
     * Clear, so the page shows only the formula texts.
     */
    private fun loadFormulaHtml() {
        val calculator = selectedCalculator ?: return
        val formulas = calculator.mGeometryFormula ?: return
        var html = htmlHeader

        for (formula in formulas) {
            html += buildFormulaHtml(formula, null, false)
        }
        html += htmlFooter
        // The asset base URL lets the header's relative mathscribe paths load from the app's
        // assets.
        webView?.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
    }

    private fun hideAdView() {
        val adView = findViewById<View>(R.id.adView) as? AdView
        adView?.visibility = View.GONE
    }

    /**
     * Rebuilds the whole input area for the current selection. It removes old views, creates a
     * prompt and an EditText per input, restores saved texts, and groups the inputs into
     * horizontal rows inside layout_input.
     */
    private fun createInputRows() {
        inputFields.clear()
        val mainInputLayout = findViewById<View>(R.id.layout_input) as? LinearLayout
        mainInputLayout?.removeAllViews()
        // the current row is shared with the input listeners
        val row = Ref.ObjectRef<LinearLayout>()
        // The first row gets vertical centering and a 5 dp bottom padding.
        row.element = LinearLayout(this)
        row.element.gravity = Gravity.CENTER_VERTICAL
        row.element.setPadding(0, 0, 0, AppUtils.INSTANCE.dpToPx(this, 5).toInt())

        // inputFields was just cleared, so all() on the empty list is true and the image is made
        // visible here.
        thirdImageView?.visibility = if (checkInputsEmpty()) View.VISIBLE else View.INVISIBLE

        val calculator = selectedCalculator
        calculator?.let {
            val inputNames = it.mVariableNames
            geometryShape?.shapeType = it.mShapeType

            for (i in 0 until it.inputCount) {
                val lrow = LinearLayout(this)
                val lparam = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                )
                lrow.layoutParams = lparam
                lrow.orientation = LinearLayout.HORIZONTAL
                lrow.gravity = Gravity.CENTER_VERTICAL

                val prompt = TextView(this)
                // Underscores are removed for display, and the three Greek angle letters get a
                // degree sign. For example, a_1 shows as a1: and α shows as α°:.
                var name = inputNames[i].replace("_", "")
                if (name == "\u03B1" || name == "\u03B2" || name == "\u03B3") name += "\u00B0"
                prompt.text = "$name:"
                prompt.setPadding(10, 0, 10, 0)

                val input = EditText(this)
                input.setBackgroundResource(R.drawable.roundrect)
                input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                input.gravity = 4
                // Ids start at 1, so input i has id i + 1.
                input.id = i + 1
                // The tag keeps the raw variable name, underscores included.
                input.tag = inputNames[i]
                input.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
                input.setOnEditorActionListener(EditorActionListener(this, row, mainInputLayout))
                // Live recalculation on typing is attached only for premium users and for shape
                // types other than FigureView's static one; otherwise the editor action and focus
                // listeners are the ones that react.
                if (isPremium() && it.mShapeType != FigureView.ShapeType.staticShapeType()) {
                    input.addTextChangedListener(ValueTextWatcher(input, this, row, mainInputLayout))
                }
                input.setOnFocusChangeListener(FocusChangeListener(input, this, row, mainInputLayout))
                AppUtils.INSTANCE.animateView(this, prompt, android.R.anim.slide_in_left)
                AppUtils.INSTANCE.animateView(this, input, android.R.anim.slide_in_left)

                inputFields.add(input)
                val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                lrow.addView(prompt)
                lrow.addView(input, params)

                // Saved texts beyond the field count are ignored, and fields without a saved entry
                // stay empty. Because the listeners are already attached, setText here reaches any
                // ValueTextWatcher.
                savedInputTexts?.let { savedTexts ->
                    if (i >= 0 && i < savedTexts.size) {
                        val savedText = savedTexts[i]
                        input.setText(savedText)
                    }
                }

                row.element.addView(lrow)
                // Only index 3 starts a new row. With six inputs, the first row gets inputs 0 to 3
                // and the second gets 4 and 5; with three inputs, i never reaches 3 and the single
                // row is added after the loop.
                if (i == 3) {
                    // add created and filled row to the container and continue add inputs to new one
                    mainInputLayout?.addView(row.element)
                    row.element = LinearLayout(this)
                    row.element.setPadding(0, 0, 0, AppUtils.INSTANCE.dpToPx(this, 5).toInt())
                }
            }
        }

        // Adds the last partly filled row; when the fourth input was the last one, that row is
        // empty and is skipped.
        if (row.element.childCount > 0 && mainInputLayout != null) {
            mainInputLayout.addView(row.element)
        }
    }

    private fun setupWebView() {
        webView = findViewById<View>(R.id.webBrowser) as? WebView
        // JavaScript must be on for the jQuery, jqMath and boxfit scripts in htmlHeader to run.
        webView?.settings?.javaScriptEnabled = true
        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.isVerticalScrollBarEnabled = false
        webView?.clearCache(true)
        loadFormulaHtml()
    }

    private fun checkInputsEmpty(): Boolean {
        // True when every field has zero length, and also when there are no fields.
        return inputFields.all { it.length() <= 0 }
    }

    /**
     * Reloads after each close; while rewardedAd is null, loadRewardedVideoAd does nothing.
     */
    override fun onRewardedVideoAdClosed() {
        loadRewardedVideoAd()
    }

    override fun onRewarded(reward: RewardItem) {
        // add formula to results list
        pendingResultFormulaId?.let { formulaId ->
            MainActivity.getRewardedFormulaIds().add(formulaId)
        }
    }

    override fun onRewardedVideoAdLeftApplication() {
    }

    override fun onRewardedVideoAdLoaded() {
    }

    override fun onRewardedVideoCompleted() {
    }

    override fun onRewardedVideoAdOpened() {
    }

    override fun onRewardedVideoStarted() {
    }

    override fun onRewardedVideoAdFailedToLoad(p0: Int) {
    }

    private fun loadRewardedVideoAd() {
        rewardedAd?.loadAd(getString(R.string.rewarded_video_unit_id), AdRequest.Builder().build())
    }

    /**
     * Resets the four labeled values of the shape view to fresh FigureView.LabeledValue objects.
     */
    private fun setShapeImageValues() {
        geometryShape?.value1 = FigureView.LabeledValue()
        geometryShape?.value2 = FigureView.LabeledValue()
        geometryShape?.value3 = FigureView.LabeledValue()
        geometryShape?.value4 = FigureView.LabeledValue()
    }

    /**
     * Lists every calculator as a radio button and checks the current one. Picking another one is
     * handled by ShapeSelectionListener, which gets the group and the dialog.
     */
    private fun showFormulaDialog() {
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.select_formula_custom_dialog, null)
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.ActionBarPopupThemeOverlay))
        builder.setNegativeButton("Cancel", NoOpDialogClickListener.instance)
        builder.setMessage("Select parameter(s) to compute:")
        val dialog = builder.create()
        val radioGroup = dialogView.findViewById<View>(R.id.radioItems) as? RadioGroup
        radioGroup?.setOnCheckedChangeListener(ShapeSelectionListener(this, radioGroup, dialog))
        // Displays with a diagonal of at least 6.5 inches get 20 dp, converted to pixels; other
        // displays get 5.
        val textSize = AppUtils.INSTANCE.dpToPx(this, if (AppUtils.INSTANCE.getDiagonalInches(this) >= 6.5) 20 else 5)
        radioGroup?.setPadding(25, 15, 0, 0)
        calculators?.let {
            for (i in it.indices) {
                val formulasTextInParams = ArrayList<String>()
                // Each formula becomes a bold short name followed by =?, for example <b>S</b>=?.
                for (gf in it[i].mGeometryFormula!!) {
                    formulasTextInParams.add("<b>${gf.getFormulaShortName()}</b>=?")
                }
                val radioButton = RadioButton(this)
                radioButton.textSize = textSize
                val variablesHtml = ArrayList<String>()
                it[i].mVariableNames.forEach { name ->
                    var newName = name
                    if (newName == "\u03B1" || newName == "\u03B2" || newName == "\u03B3") newName += "\u00B0"
                    variablesHtml.add(newName)
                }
                // For variables a and α and formulas S and P, the label reads a, α° in bold
                // yellow, then a bar, then S=? P=?.
                val visibleRadioNote =
                    "&emsp;<font color='yellow'><b>${AppUtils.INSTANCE.joinWith(variablesHtml, ", ")}</b></font> | ${AppUtils.INSTANCE.joinWith(formulasTextInParams, " ")}"
                val calculatorUniqId = it[i].computeUniqId()

                MainActivity.getRewardedFormulaIds().contains(calculatorUniqId)

                radioButton.text = HtmlCompat.fromHtml(visibleRadioNote, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // A tap on the already checked calculator changes no check, so the tap itself closes the dialog.
                radioButton.setOnClickListener { _ -> dialog.dismiss() }
                radioGroup?.addView(radioButton)
            }
            // Checks are set only after all buttons are added, so child index i matches calculator
            // i.
            for (i in it.indices) {
                val radioButton = radioGroup?.getChildAt(i) as? RadioButton
                radioButton?.isChecked = it[i] === selectedCalculator
            }
        }

        dialog.setView(dialogView)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()
    }

    /**
     * Looks up the selection's drawable by resource name; a name that resolves to no resource (id
     * 0) or a drawable that is not a BitmapDrawable leaves the image unchanged.
     */
    private fun loadShapeImage() {
        if (selectedCalculator?.mDrawableIdString == null) return;
        val shapeImageId = resources.getIdentifier(selectedCalculator!!.mDrawableIdString, "drawable", packageName)
        var bitmap: Bitmap?
        if (shapeImageId != 0) {
            val d: Drawable? = ResourcesCompat.getDrawable(resources, shapeImageId, null)
            if (d is BitmapDrawable) {
                bitmap = d.bitmap
                val matrix = Matrix()
                matrix.postScale(1f, 1f)
                try {
                    val width = bitmap.width
                    val height = bitmap.height
                    val heightMultiplier = 0.75
                    // Crops to the top 75 percent of the bitmap height, so a 400 pixel tall image
                    // becomes 300; the 1 by 1 matrix keeps the scale unchanged.
                    val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, (height * heightMultiplier).toInt(), matrix, true)
                    thirdImageView?.setImageBitmap(resizedBitmap)
                    // The shape values are reset only after a successful crop; on
                    // IllegalArgumentException the error is logged and the old image stays.
                    setShapeImageValues()
                    return
                } catch (ex: IllegalArgumentException) {
                    Log.e(TAG, "unable to create cropped bitmap image")
                }
            }
        }
    }

    /**
     * Builds one fieldset per formula, titled with its description string. The last solved line is
     * bold in a light yellow and the earlier ones are LightCyan, so with two lines only the second
     * is highlighted. With isPremiumFormula set, the formula text and the separator rule are left
     * out, and only the solved lines show.
     */
    private fun buildFormulaHtml(gf: GeometryFormula, mathResult: List<String>?, isPremiumFormula: Boolean): String {
        var solvedLines = ""
        if (mathResult != null && mathResult.isNotEmpty()) {
            for (i in 0 until mathResult.size) {
                val formulaString = mathResult[i]
                solvedLines += if (i == mathResult.size - 1) "<div style=\"color: #fcf3b4; font-weight: bold;\" class=\"formulaline\">$formulaString</div>\n"
                else "<div style=\"color: LightCyan; font-weight: normal \" class=\"formulaline\">$formulaString</div>\n"
            }
        }
        val title = getString(gf.getDescription(this))
        val result = "<div class=\"wrap\"><fieldset><legend>$title</legend>" +
                "${if (isPremiumFormula) "" else "<div style=\"color: white; font-weight: bold;\">${gf.getFormulaString()}</div>"}" +
                "${if (solvedLines.isNotEmpty() && !isPremiumFormula) "<hr style=\"width: 70%; opacity: 0.15\" color=\"white\"/>" else ""}" +
                "${if (solvedLines.isNotEmpty()) "<div style=\"color: LightCyan; font-weight: normal \">$solvedLines</div>" else ""}" +
                "</fieldset>" +
                "</div>"
        return result
    }

    private fun showResults(inputData: Array<Double>, precision: Int, pi: Double) {
        val calculator = selectedCalculator ?: return
        val formulas = calculator.mGeometryFormula ?: return

        var html = htmlHeader
        val context = applicationContext
        // Reads the result-only setting, which decides both how many result lines are kept and
        // whether formula texts are shown.
        val showPremiumResults = Prefs.instance.getBoolean2(context, Prefs.PrefKeys.instance.displayResultOnlyKey, false)

        for (formula in formulas) {
            try {
                // Each formula solves independently. One that throws is left out of the page, and
                // the others still render.
                var result = formula.solve(inputData, pi, precision)
                // With the result-only setting on, only the last result line is kept. For results
                // of three lines, only the third is shown.
                if (showPremiumResults && result.isNotEmpty()) {
                    val listSize = result.size
                    val premiumResults = ArrayList<String>()
                    premiumResults.add(result[listSize - 1])
                    result = premiumResults
                } // else add all results
                html += buildFormulaHtml(formula, result, showPremiumResults)
            } catch (e: Exception) {
                // skip formulas that fail to solve
            }
        }
        html += htmlFooter
        webView?.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
    }

    // Accessors used by the listener classes of this screen.
    companion object {
        @JvmStatic fun recalculate(activity: CalcActivity) = activity.solveFromInputs()
        @JvmStatic fun openFormulaDialog(activity: CalcActivity) = activity.showFormulaDialog()
        @JvmStatic fun areInputsEmpty(activity: CalcActivity) = activity.checkInputsEmpty()
        @JvmStatic fun refreshShapeImages(activity: CalcActivity) = activity.setShapeImageValues()
        @JvmStatic fun getThirdImageView(activity: CalcActivity) = activity.thirdImageView
        @JvmStatic fun getShapeView(activity: CalcActivity) = activity.geometryShape
        @JvmStatic fun getCalculators(activity: CalcActivity) = activity.calculators
        @JvmStatic fun getCalculator(activity: CalcActivity) = activity.selectedCalculator
        /**
         * Only replaces the selection. The image, inputs and formula page follow it only after
         * loadShapeImage, createInputRows and loadFormulaHtml run again, because those methods
         * read it.
         */
        @JvmStatic fun setCalculator(activity: CalcActivity, calculator: ShapeCalculator?) {
            activity.selectedCalculator = calculator
        }
        @JvmStatic fun recycleShapeBitmap(activity: CalcActivity) = activity.recycleDrawableBitmap()
        @JvmStatic fun updateShapeImage(activity: CalcActivity) = activity.loadShapeImage()
        @JvmStatic fun buildInputFields(activity: CalcActivity) = activity.createInputRows()
        @JvmStatic fun reloadFormulaHtml(activity: CalcActivity) = activity.loadFormulaHtml()
    }
}
