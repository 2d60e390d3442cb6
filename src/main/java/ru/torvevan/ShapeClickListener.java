/*
 * Handles a tap on a shape icon. It plays the click animation on the icon, then starts the
 * calculator screen with three extras read from that icon: formula resource, calculator image and
 * header. The extras are keyed by the extra names MainActivity provides, and CalcActivity reads
 * them back under the same keys.
 */
package ru.torvevan;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import ru.vallelia.geometrycalc.R;
import ru.vallelia.torvevan.views.ImageWithTextView;

/**
 * Opens the calculator of the clicked shape icon, with the icon's formula set, image and header.
 */
final class ShapeClickListener implements View.OnClickListener {
    final ShapeActivity activity;

    public final void onClick(View view) {
        // The listener only works on views of this type; attaching it to any other view makes this
        // cast throw on the first tap.
        ImageWithTextView img = (ImageWithTextView) view;
        img.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.image_click));
        Intent intent = new Intent(this.activity, CalcActivity.class);
        intent.putExtra(MainActivity.Extras.getJsonFormulaIdKey(), img.getJsonFormulaId());
        intent.putExtra(MainActivity.Extras.getCalcImageIdKey(), img.getCalcImageId());
        intent.putExtra(MainActivity.Extras.getTitleKey(), img.getHeaderString());
        this.activity.startActivity(intent);
    }

    ShapeClickListener(ShapeActivity activity) {
        super();
        this.activity = activity;
    }
}
