/*
 * When the loading spinner is cancelled, stops the help page load and tags the WebView so
 * HelpPageClient will not show the help dialog.
 */
package ru.torvevan;

import android.content.DialogInterface;
import android.webkit.WebView;

final class HelpDialogCancelListener implements DialogInterface.OnCancelListener {
    final WebView webView;

    public final void onCancel(DialogInterface dialogInterface) {
        this.webView.stopLoading();
        this.webView.setTag(new Object());
    }

    HelpDialogCancelListener(WebView webView) {
        super();
        this.webView = webView;
    }
}
