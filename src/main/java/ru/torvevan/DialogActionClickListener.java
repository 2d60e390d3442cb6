/*
 * Calls purchase on the owning HomeActivity whenever a button of the dialog it is set on is
 * pressed.
 */
package ru.torvevan;

import android.content.DialogInterface;

final class DialogActionClickListener implements DialogInterface.OnClickListener {
    final HomeActivity owner;

    public final void onClick(DialogInterface dialog, int which) {
        this.owner.purchase();
    }

    DialogActionClickListener(HomeActivity owner) {
        super();
        this.owner = owner;
    }
}
