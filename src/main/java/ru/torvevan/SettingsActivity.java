/*
 * Lets the user choose how many decimals π and results use with two seek bars, and shows two
 * stored boolean options in check boxes. onCreate binds the views and attaches the listener
 * classes, which route bar changes back into setPiPrecision and setResultPrecision. It then
 * replays the stored values through those two setters so the bars, text switchers and digit labels
 * start in step. Each precision is stored as a bar position and read as that position plus two,
 * and the Companion's getPiValue and getResultPrecision give callers outside the activity those
 * derived values.
 */
package ru.torvevan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.math.BigDecimal;
import java.math.RoundingMode;

import ru.vallelia.geometrycalc.R;
import ru.torvevan.Prefs.PrefKeys;

public final class SettingsActivity extends Activity {
    public static final Companion Companion = new Companion();
    /**
     * Every view field stays null when its id is missing from the layout or names a view of
     * another type, and every use checks for null first.
     */
    private TextSwitcher piTextSwitcher;
    private TextSwitcher precisionTextSwitcher;
    private SeekBar piSeekBar;
    private TextView piDigitsView;
    private TextView precisionDigitsView;
    private SeekBar precisionSeekBar;
    private CheckBox resultOnlyCheckBox;
    private CheckBox shapeVisualizationCheckBox;
    private Button okButton;
    /**
     * One factory serves both text switchers, since it builds a fresh TextView on each call.
     */
    private final ViewSwitcher.ViewFactory textViewFactory = new TextViewFactory(this);

    // Accessors used by the listener classes of this screen.
    public static final CheckBox getShapeVisualizationCheckBox(SettingsActivity activity) {
        return activity.shapeVisualizationCheckBox;
    }

    /**
     * Forwards to the private setter, which moves the π bar, updates its labels and stores the
     * value.
     */
    public static final void setPiPrecision(SettingsActivity activity, int precision) {
        activity.setPiPrecision(precision);
    }

    public static final void animateView(SettingsActivity activity, View view, int id) {
        activity.animateView(view, id);
    }

    public static final TextView getPiDigitsView(SettingsActivity activity) {
        return activity.piDigitsView;
    }

    public static final void setResultPrecision(SettingsActivity activity, int precision) {
        activity.setResultPrecision(precision);
    }

    public static final TextView getPrecisionDigitsView(SettingsActivity activity) {
        return activity.precisionDigitsView;
    }

    public static final CheckBox getResultOnlyCheckBox(SettingsActivity activity) {
        return activity.resultOnlyCheckBox;
    }

    // Kotlin callers cannot reach the Companion field past the nested class of the same name.
    public static final int getPrecision(Context c) {
        return Companion.getResultPrecision(c);
    }

    /**
     * Both static readers forward to the Companion, so their results match what this screen shows
     * for the same stored positions.
     */
    public static final double getPiValue(Context c) {
        return Companion.getPiValue(c);
    }

    /**
     * Views are looked up and their listeners attached before the stored precisions are replayed
     * at the end, so a stored value that differs from a bar's starting position is also reported
     * to that bar's listener.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.settings);
        View view = findViewById(R.id.precisionDigits);
        if (!(view instanceof TextView)) {
            view = null;
        }

        this.precisionDigitsView = (TextView) view;
        view = this.findViewById(R.id.precisionTextSwitcher);
        if (!(view instanceof TextSwitcher)) {
            view = null;
        }

        this.precisionTextSwitcher = (TextSwitcher) view;
        TextSwitcher textSwitcher = this.precisionTextSwitcher;
        if (textSwitcher != null) {
            textSwitcher.setFactory(this.textViewFactory);
        }

        textSwitcher = this.precisionTextSwitcher;
        if (textSwitcher != null) {
            // The new text slides in from the left while the old text slides out to the right.
            textSwitcher.setInAnimation(this.getApplicationContext(), android.R.anim.slide_in_left);
        }

        textSwitcher = this.precisionTextSwitcher;
        if (textSwitcher != null) {
            textSwitcher.setOutAnimation(this.getApplicationContext(), android.R.anim.slide_out_right);
        }

        view = this.findViewById(R.id.precisionSeekBar);
        if (!(view instanceof SeekBar)) {
            view = null;
        }

        this.precisionSeekBar = (SeekBar) view;
        SeekBar seekBar = this.precisionSeekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new ResultPrecisionSeekBarListener(this));
        }

        view = this.findViewById(R.id.piDigits);
        if (!(view instanceof TextView)) {
            view = null;
        }

        this.piDigitsView = (TextView) view;
        view = this.findViewById(R.id.piTextSwitcher);
        if (!(view instanceof TextSwitcher)) {
            view = null;
        }

        this.piTextSwitcher = (TextSwitcher) view;
        textSwitcher = this.piTextSwitcher;
        if (textSwitcher != null) {
            textSwitcher.setFactory(this.textViewFactory);
        }

        textSwitcher = this.piTextSwitcher;
        if (textSwitcher != null) {
            textSwitcher.setInAnimation(this.getApplicationContext(), android.R.anim.slide_in_left);
        }

        textSwitcher = this.piTextSwitcher;
        if (textSwitcher != null) {
            textSwitcher.setOutAnimation(this.getApplicationContext(), android.R.anim.slide_out_right);
        }

        view = this.findViewById(R.id.piSeekBar);
        if (!(view instanceof SeekBar)) {
            view = null;
        }

        this.piSeekBar = (SeekBar) view;
        seekBar = this.piSeekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new PiPrecisionSeekBarListener(this));
        }

        view = this.findViewById(R.id.resultOnlyCheckbox);
        if (!(view instanceof CheckBox)) {
            view = null;
        }

        this.resultOnlyCheckBox = (CheckBox) view;
        // The check box starts from the stored flag, which is false when the key was never
        // written.
        Prefs prefs = Prefs.instance;
        Context context = this.getApplicationContext();
        String key = PrefKeys.instance.getDisplayResultOnlyKey();
        boolean checked = prefs.getBoolean2(context, key, false);
        CheckBox checkBox = this.resultOnlyCheckBox;
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }

        checkBox = this.resultOnlyCheckBox;
        if (checkBox != null) {
            checkBox.setOnClickListener(new ResultOnlyCheckBoxListener(this));
        }

        view = this.findViewById(R.id.allowShapeVisualizationCheckbox);
        if (!(view instanceof CheckBox)) {
            view = null;
        }

        this.shapeVisualizationCheckBox = (CheckBox) view;
        prefs = Prefs.instance;
        context = this.getApplicationContext();
        key = PrefKeys.instance.getShapeVisualizationAllowedKey();
        checked = prefs.getBoolean2(context, key, false);
        checkBox = this.shapeVisualizationCheckBox;
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }

        checkBox = this.shapeVisualizationCheckBox;
        if (checkBox != null) {
            checkBox.setOnClickListener(new ShapeVisualizationCheckBoxListener(this));
        }

        view = this.findViewById(R.id.okButton);
        if (!(view instanceof Button)) {
            view = null;
        }

        this.okButton = (Button) view;
        Button button = this.okButton;
        if (button != null) {
            button.setOnClickListener(new FinishClickListener(this));
        }

        // A missing key reads as 0, which shows 2 digits; setPiPrecision writes the value back, so
        // the key exists after the first visit.
        prefs = Prefs.instance;
        context = this.getApplicationContext();
        key = PrefKeys.instance.getPiPrecisionKey();
        int precision = prefs.getInt2(context, key, 0);
        this.setPiPrecision(precision);
        prefs = Prefs.instance;
        context = this.getApplicationContext();
        key = PrefKeys.instance.getResultPrecisionKey();
        precision = prefs.getInt2(context, key, 0);
        this.setResultPrecision(precision);
    }

    /**
     * Takes the bar position, not the digit count: the scale shown is precision + 2.
     */
    private final void setPiPrecision(int precision) {
        SeekBar seekBar = this.piSeekBar;
        if (seekBar != null) {
            seekBar.setProgress(precision);
        }

        int digits = precision + 2;
        // BigDecimal(Math.PI) holds the exact binary value of the double; rounding HALF_UP to the
        // scale gives, for precision 3, scale 5 and the text π=3.14159, and for precision 0 it
        // gives π=3.14.
        BigDecimal pi = new BigDecimal(Math.PI).setScale(digits, RoundingMode.HALF_UP);
        TextSwitcher textSwitcher = this.piTextSwitcher;
        if (textSwitcher != null) {
            textSwitcher.setText(("\u03c0=" + pi.toPlainString()));
        }

        TextView digitsView = this.piDigitsView;
        if (digitsView != null) {
            digitsView.setText(String.valueOf(precision + 2));
        }

        Prefs prefs = Prefs.instance;
        Context context = this.getApplicationContext();
        String key = PrefKeys.instance.getPiPrecisionKey();
        // Stored on every call, including the replay from onCreate, which writes back the value it
        // just read.
        prefs.putInt2(context, key, precision);
    }

    /**
     * Same scheme as setPiPrecision, but the switcher shows a sample of zeros with the chosen
     * digit count instead of a value.
     */
    private final void setResultPrecision(int precision) {
        SeekBar seekBar = this.precisionSeekBar;
        if (seekBar != null) {
            // setProgress notifies ResultPrecisionSeekBarListener only when the value changes. Its call back
            // into this method passes the same value, so the nesting stops there.
            seekBar.setProgress(precision);
        }

        int digits = precision + 2;
        // For precision 1, digits is 3 and the loop builds 0.000; precision 0 gives 0.00.
        String sample = "0.";

        for (int index = 0; index < digits; ++index) {
            sample = sample + "0";
        }

        TextSwitcher textSwitcher = this.precisionTextSwitcher;
        if (textSwitcher != null) {
            textSwitcher.setText(sample);
        }

        TextView digitsView = this.precisionDigitsView;
        if (digitsView != null) {
            digitsView.setText(String.valueOf(precision + 2));
        }

        Prefs prefs = Prefs.instance;
        Context context = this.getApplicationContext();
        String key = PrefKeys.instance.getResultPrecisionKey();
        // Stores the raw bar position; readers add 2 through Companion.getResultPrecision.
        prefs.putInt2(context, key, precision);
    }

    /**
     * Loads the animation resource anew on each call, resets it, and replaces any animation still
     * running on the view; for a null view the resource is loaded but nothing is started.
     */
    private final void animateView(View view, int id) {
        Animation animation = AnimationUtils.loadAnimation(this, id);
        animation.reset();
        if (view != null) {
            view.clearAnimation();
        }

        if (view != null) {
            view.startAnimation(animation);
        }

    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Reads the stored π bar position and rounds π to that position plus two decimals before
         * returning a double, so precision 0 gives 3.14 and precision 3 gives the double nearest
         * 3.14159.
         */
        public final double getPiValue(Context c) {
            Prefs prefs = Prefs.instance;
            String key = PrefKeys.instance.getPiPrecisionKey();
            int precision = prefs.getInt2(c, key, 0);
            int scale = precision + 2;
            BigDecimal bd = new BigDecimal(Math.PI);
            bd = bd.setScale(scale, RoundingMode.HALF_UP);
            return bd.doubleValue();
        }

        /**
         * Returns the digit count, not the bar position: a stored 1 gives 3, and a missing key,
         * read as 0, gives 2.
         */
        public final int getResultPrecision(Context c) {
            Prefs prefs = Prefs.instance;
            String key = PrefKeys.instance.getResultPrecisionKey();
            int precision = prefs.getInt2(c, key, 0);
            return precision + 2;
        }
    }
}
