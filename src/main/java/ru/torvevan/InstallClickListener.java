/*
 * Handles a press on the install dialog's button. It reads the ad data from the main activity and
 * opens a store page through a view intent built from that data's app id.
 */
package ru.torvevan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the advertised app.
 */
final class InstallClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public final void onClick(DialogInterface dialog, int which) {
        ArpaPlusAdData adData = this.activity.getAdData();
        String appId = adData != null ? adData.getAppId() : null;
        // The store's market scheme is used with the app id appended as the details id parameter.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
    }

    InstallClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
