package ru.torvevan;

import ru.vallelia.geometrycalc.R;

/**
 * Attribute arrays that custom views read with obtainStyledAttributes.
 */
public final class StyleableIds {
    public static final int[] ImageWithTextView = R.styleable.ImageWithTextView;

    private StyleableIds() {
    }
}
