/*
 * Starts the Google Mobile Ads SDK once per process in Application.onCreate, which runs before any
 * activity of the app is created.
 */
package ru.torvevan;

public final class MyApp extends android.app.Application {
    public static final Companion Companion = new Companion();

    public MyApp() {
        super();
    }

    public void onCreate() {
        super.onCreate();
        com.google.android.gms.ads.MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }

    public static final class Companion {
        private Companion() {

        }
    }
}
