/*
 * Another single shared instance with an empty click handler, usable on any dialog button.
 */
package ru.torvevan;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();

    public final void onClick(DialogInterface dialog, int which) {
    }
}
