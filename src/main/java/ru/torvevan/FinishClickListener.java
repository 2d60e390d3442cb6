package ru.torvevan;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    FinishClickListener(SettingsActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View v) {
        // -1 equals Activity.RESULT_OK; it is set before finish so the caller receives it.
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
