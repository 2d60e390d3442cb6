/*
 * Applies a shape picked in the selection dialog. It finds the first checked radio button whose
 * calculator differs from the current one, switches CalcActivity to that calculator, and closes
 * the dialog either way.
 */
package ru.torvevan;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

final class ShapeSelectionListener implements RadioGroup.OnCheckedChangeListener {
    final CalcActivity activity;
    final RadioGroup radioGroup;
    final androidx.appcompat.app.AlertDialog dialog;

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ShapeCalculator[] calculators = CalcActivity.getCalculators(activity);
        if (calculators != null) {
            for (int i = 0; i < calculators.length; i++) {
                // The i-th child of the group stands for calculators[i]; a child that is not a
                // RadioButton counts as unchecked.
                View view = radioGroup.getChildAt(i);
                boolean selected;
                if (view instanceof RadioButton) {
                    selected = ((RadioButton) view).isChecked();
                } else {
                    selected = false;
                }
                if (selected && CalcActivity.getCalculator(activity) != calculators[i]) {
                    // The old shape's bitmap is recycled before the calculator changes, and then
                    // the image, inputs and formula text are rebuilt for the new shape.
                    CalcActivity.recycleShapeBitmap(activity);
                    CalcActivity.setCalculator(activity, calculators[i]);
                    CalcActivity.updateShapeImage(activity);
                    CalcActivity.buildInputFields(activity);
                    CalcActivity.reloadFormulaHtml(activity);
                    break;
                }
            }
        }
        dialog.dismiss();
    }

    ShapeSelectionListener(CalcActivity calcActivity, RadioGroup radioGroup, androidx.appcompat.app.AlertDialog alertDialog) {
        super();
        this.activity = calcActivity;
        this.radioGroup = radioGroup;
        this.dialog = alertDialog;
    }
}
