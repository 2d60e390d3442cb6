package ru.torvevan;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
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
     * Recalculates on IME_ACTION_DONE, or on a key event whose action is ACTION_DOWN or 66.
     * Returning false lets the default editor handling still run.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            if (event == null) {
                return false;
            }

            int action = event.getAction();
            if (action != KeyEvent.ACTION_DOWN && action != 66) {
                return false;
            }
        }

        CalcActivity.recalculate(this.activity);
        return false;
    }
}
