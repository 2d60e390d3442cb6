/*
 * Opens a help page for the current shape in a dialog. With no network it only shows a toast.
 * Otherwise it shows a cancelable spinner, builds an AlertDialog around a WebView with JavaScript
 * on, and starts loading the page's URL. HelpPageClient dismisses the spinner when loading ends
 * and shows the dialog unless the WebView carries a tag, which is set on a load error or by
 * HelpDialogCancelListener when the spinner is cancelled.
 */
package ru.torvevan;

import android.app.ProgressDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.Locale;
import java.util.Map;

final class HelpButtonClickListener implements View.OnClickListener {
    final CalcActivity activity;

    public final void onClick(View clickedView) {
        if (!AppUtils.INSTANCE.isNetworkAvailable(this.activity.getApplicationContext())) {
            Toast.makeText(this.activity, "No connection", Toast.LENGTH_SHORT).show();
        } else {
            ProgressDialog progressDialog = new ProgressDialog(this.activity);
            progressDialog.setTitle("Loading ...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(true);
            progressDialog.show();
            final androidx.appcompat.app.AlertDialog helpDialog = (new androidx.appcompat.app.AlertDialog.Builder(this.activity)).create();
            helpDialog.setCancelable(true);
            helpDialog.setCanceledOnTouchOutside(true);
            WebView webView = new WebView(this.activity);
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
            }

            // The client and the cancel listener share this WebView's tag: a non-null tag keeps
            // the help dialog hidden when the page finishes.
            webView.setWebViewClient(new HelpPageClient(this, progressDialog, webView, helpDialog));
            helpDialog.setView(webView);
            progressDialog.setOnCancelListener(new HelpDialogCancelListener(webView));
            ShapeCalculator calculator = CalcActivity.getCalculator(this.activity);
            // With no selected calculator there is no wiki name, and nothing is loaded.
            String wikiName = calculator != null ? calculator.getMWikiName() : null;
            // getWikiData maps a shape's wiki name to a map from language code to URL. The current
            // language is tried first, then "en".
            String language = Locale.getDefault().getLanguage();
            if (wikiName != null) {
                Map wikiUrls = MainActivity.Extras.getWikiData();
                // The name must be a key of the wiki data; otherwise nothing is loaded.
                if (wikiUrls != null && wikiUrls.containsKey(wikiName)) {
                    String url = null;
                    Map urlsByName = MainActivity.Extras.getWikiData();
                    Map urls;
                    if (urlsByName != null) {
                        urls = (Map) urlsByName.get(wikiName);
                    } else {
                        urls = null;
                    }

                    if (urls != null) {
                        url = (String) urls.get(language);
                    }

                    // Example: language "de" with only an "en" entry for the shape misses here and
                    // loads the English URL; a shape with neither entry loads nothing.
                    if (url == null) {
                        urlsByName = MainActivity.Extras.getWikiData();
                        if (urlsByName != null) {
                            urls = (Map) urlsByName.get(wikiName);
                        } else {
                            urls = null;
                        }

                        if (urls != null) {
                            url = (String) urls.get("en");
                        }
                    }

                    if (url != null) {
                        webView.loadUrl(url);
                    }
                }
            }
        }

    }

    HelpButtonClickListener(CalcActivity activity) {
        this.activity = activity;
    }
}
