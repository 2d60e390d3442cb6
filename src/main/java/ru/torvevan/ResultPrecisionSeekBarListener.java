/*
 * Connects the result precision seek bar to SettingsActivity: every progress change, whether from
 * the user or from setProgress, goes to setResultPrecision, which updates the labels and stores
 * the value. While the thumb is dragged, the digit count view is shown with a fade-in, and it is
 * hidden with a fade-out when the drag ends.
 */
package ru.torvevan;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public final class ResultPrecisionSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsActivity settingsActivity;

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SettingsActivity.setResultPrecision(this.settingsActivity, progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        TextView digitsView = SettingsActivity.getPrecisionDigitsView(this.settingsActivity);
        if (digitsView != null) {
            // Made visible before the fade-in starts, so the animation can be seen.
            digitsView.setVisibility(View.VISIBLE);
        }

        SettingsActivity activity = this.settingsActivity;
        SettingsActivity.animateView(activity, SettingsActivity.getPrecisionDigitsView(activity), android.R.anim.fade_in);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        TextView digitsView = SettingsActivity.getPrecisionDigitsView(this.settingsActivity);
        if (digitsView != null) {
            digitsView.setVisibility(View.INVISIBLE);
        }

        SettingsActivity activity = this.settingsActivity;
        SettingsActivity.animateView(activity, SettingsActivity.getPrecisionDigitsView(activity), android.R.anim.fade_out);
    }

    ResultPrecisionSeekBarListener(SettingsActivity settingsActivity) {
        super();
        this.settingsActivity = settingsActivity;
    }
}
