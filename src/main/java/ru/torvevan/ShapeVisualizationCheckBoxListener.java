/*
 * Saves the shape visualization check box's checked state on every click as a boolean preference
 * under its allowed key, written through the application context.
 */
package ru.torvevan;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

final class ShapeVisualizationCheckBoxListener implements View.OnClickListener {

    final SettingsActivity activity;

    ShapeVisualizationCheckBoxListener(SettingsActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View v) {
        Prefs prefs = Prefs.instance;
        Context applicationContext = this.activity.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        String key = Prefs.PrefKeys.instance.getShapeVisualizationAllowedKey();
        CheckBox v1 = SettingsActivity.getShapeVisualizationCheckBox(this.activity);
        // A null check box from the activity throws a NullPointerException before any preference
        // is written.
        if (v1 == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        prefs.putBoolean2(applicationContext, key, v1.isChecked());
    }
}
