/*
 * Watches the help page load: a finished load dismisses the spinner and shows the help dialog,
 * unless the WebView carries a tag.
 */
package ru.torvevan;

import android.app.ProgressDialog;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public final class HelpPageClient extends WebViewClient {
    final HelpButtonClickListener helpButtonListener;
    final ProgressDialog progressDialog;
    final WebView webView;
    final androidx.appcompat.app.AlertDialog dialog;

    public void onPageFinished(WebView view, String url) {
        progressDialog.dismiss();
        // The tag is set on a load error or when the user cancels the spinner; either one keeps
        // the dialog hidden.
        if (webView.getTag() == null) {
            dialog.show();
        }

    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Toast.makeText(this.helpButtonListener.activity, "Unable to load help page :(", Toast.LENGTH_SHORT).show();
        // WebView still calls onPageFinished after an error, so this tag is what stops the dialog
        // from opening.
        view.setTag(new Object());
    }

    HelpPageClient(HelpButtonClickListener helpButtonListener, ProgressDialog progressDialog, WebView webView, androidx.appcompat.app.AlertDialog dialog) {
        super();
        this.helpButtonListener = helpButtonListener;
        this.progressDialog = progressDialog;
        this.webView = webView;
        this.dialog = dialog;
    }
}
