/*
 * Shared stateless dialog button listener that does nothing when clicked, so no action runs.
 */
package ru.torvevan;

import android.content.DialogInterface;

final class IgnoreDialogClickListener implements DialogInterface.OnClickListener {
    public static final IgnoreDialogClickListener instance = new IgnoreDialogClickListener();

    public final void onClick(DialogInterface dialog, int which) {
    }
}
