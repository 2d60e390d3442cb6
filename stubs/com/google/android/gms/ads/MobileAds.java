/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: it loads and
 * shows no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, String appId) {
    }

    private MobileAds() {
    }
}
