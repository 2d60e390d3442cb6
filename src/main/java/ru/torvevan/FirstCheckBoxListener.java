package ru.torvevan;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

/**
 * Writes the result-only checkbox state to its preference key on every click, so the stored value
 * follows the box.
 */
final class FirstCheckBoxListener implements View.OnClickListener {

    final SettingsActivity activity;

    FirstCheckBoxListener(SettingsActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View v) {
        Prefs prefs = Prefs.INSTANCE;
        Context applicationContext = this.activity.getApplicationContext();
        e.c.b.d_2.a(applicationContext, "applicationContext");
        String key = Prefs.PrefKeys.KEYS.getDisplayResultOnlyKey();
        CheckBox v1 = SettingsActivity.getResultOnlyCheckbox(this.activity);
        // If the checkbox is missing, the click throws instead of storing any value.
        if (v1 == null) {
            e.c.b.d_2.a();
            throw null;
        }
        prefs.putBoolean2(applicationContext, key, v1.isChecked());
    }
}
