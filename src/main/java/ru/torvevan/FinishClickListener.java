/*
 * Closes the settings screen on click after setting RESULT_OK as its result for the screen that
 * started it.
 */
package ru.torvevan;

import android.app.Activity;
import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    FinishClickListener(SettingsActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View v) {
        // Set before finish so the caller receives it.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
