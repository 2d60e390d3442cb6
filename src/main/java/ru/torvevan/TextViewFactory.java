/*
 * Builds the views a TextSwitcher in SettingsActivity swaps between: each makeView call returns a
 * new TextView with large text, centred horizontally and aligned to the top. Because every call
 * makes a new view, one factory can serve several switchers.
 */
package ru.torvevan;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewSwitcher;

final class TextViewFactory implements ViewSwitcher.ViewFactory {
    final SettingsActivity settingsActivity;

    public final TextView makeView() {
        TextView v = new TextView(this.settingsActivity.getApplicationContext());
        v.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        v.setTextAppearance(this.settingsActivity.getApplicationContext(), android.R.style.TextAppearance_Large);
        return v;
    }

    TextViewFactory(SettingsActivity settingsActivity) {
        super();
        this.settingsActivity = settingsActivity;
    }
}
