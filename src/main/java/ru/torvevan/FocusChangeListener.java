/*
 * Reacts to focus changes on one of the calculator's input fields. Leaving a field triggers a
 * recalculation. Entering one while areInputsEmpty reports true refreshes the shape images and
 * shows the third image view. In both directions, the shape label matching the field's id gets its
 * flag set to the new focus state.
 */
package ru.torvevan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ru.vallelia.torvevan.views.ImageWithTextView;
import ru.vallelia.torvevan.views.shapes.FigureView;

final class FocusChangeListener implements View.OnFocusChangeListener {
    final CalcActivity activity;
    final kotlin.jvm.internal.Ref.ObjectRef ref;
    final LinearLayout layout;
    /**
     * The field this listener is attached to; its id picks which shape label gets flagged.
     */
    final EditText text;

    FocusChangeListener(EditText text, CalcActivity activity, kotlin.jvm.internal.Ref.ObjectRef ref, LinearLayout layout) {
        this.text = text;
        this.activity = activity;
        this.ref = ref;
        this.layout = layout;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        ImageWithTextView shapeView;
        if (!hasFocus) {
            // Runs before the empty check below, so a field losing focus is recalculated whatever
            // the other inputs hold.
            CalcActivity.recalculate(this.activity);
        }

        // Only on gaining focus: losing focus never reaches this block, even when every input is
        // empty.
        if (CalcActivity.areInputsEmpty(this.activity) && hasFocus) {
            CalcActivity.refreshShapeImages(this.activity);
            ImageView imageView = CalcActivity.getThirdImageView(this.activity);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }

        FigureView.LabeledValue value;
        // The input fields carry the ids 1 to 4.
        switch (this.text.getId()) {
            // Each case reads the shape view afresh and skips quietly when the view or its label
            // is null; an id outside 1 to 4 changes no flag.
            case 1:
                shapeView = CalcActivity.getShapeView(this.activity);
                if (shapeView != null) {
                    value = shapeView.getValue1();
                    if (value != null) {
                        value.setFlag(hasFocus);
                    }
                }
                break;
            case 2:
                shapeView = CalcActivity.getShapeView(this.activity);
                if (shapeView != null) {
                    value = shapeView.getValue2();
                    if (value != null) {
                        value.setFlag(hasFocus);
                    }
                }
                break;
            case 3:
                shapeView = CalcActivity.getShapeView(this.activity);
                if (shapeView != null) {
                    value = shapeView.getValue3();
                    if (value != null) {
                        value.setFlag(hasFocus);
                    }
                }
                break;
            case 4:
                shapeView = CalcActivity.getShapeView(this.activity);
                if (shapeView != null) {
                    value = shapeView.getValue4();
                    if (value != null) {
                        value.setFlag(hasFocus);
                    }
                }
                break;
            default:
                break;
        }
    }
}
