/*
 * Shared stateless listener that cancels the dialog on any button, which also runs the dialog's
 * cancel listener.
 */
package ru.torvevan;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener instance = new CancelDialogClickListener();

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
