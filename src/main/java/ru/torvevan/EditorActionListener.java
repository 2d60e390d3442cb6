package ru.torvevan;

import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    final CalcActivity activity;
    final kotlin.jvm.internal.Ref.ObjectRef ref;
    final LinearLayout layout;

    EditorActionListener(CalcActivity activity, kotlin.jvm.internal.Ref.ObjectRef ref, LinearLayout layout) {
        this.activity = activity;
        this.ref = ref;
        this.layout = layout;
    }

    /**
     * Recalculates on action id 6 (IME_ACTION_DONE), or on a key event whose action is 0 or 66.
     * Returning false lets the default editor handling still run.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != 6) {
            if (event == null) {
                return false;
            }

            int action = event.getAction();
            if (action != 0 && action != 66) {
                return false;
            }
        }

        CalcActivity.recalculate(this.activity);
        return false;
    }
}
