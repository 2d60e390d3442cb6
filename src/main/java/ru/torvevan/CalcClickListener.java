/*
 * Opens the calculator's formula dialog through CalcActivity whenever the view it is attached to
 * is clicked.
 */
package ru.torvevan;

import android.view.View;

final class CalcClickListener implements View.OnClickListener {
    final CalcActivity activity;
    public void onClick(View view) {
        CalcActivity.openFormulaDialog(this.activity);
    }

    CalcClickListener(CalcActivity activity) {
        this.activity = activity;
    }
}
