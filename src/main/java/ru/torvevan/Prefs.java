/*
 * Wraps SharedPreferences with typed get and put calls for ints and booleans, and keeps the key
 * names in PrefKeys, read through its singleton.
 */
package ru.torvevan;

import android.content.Context;

/**
 * All values live in one preferences file named after the package, opened with
 * MODE_PRIVATE. Reading a key stored with another type throws ClassCastException.
 */
public final class Prefs {
    public static final Prefs instance = new Prefs();

    /**
     * Returns defVal when the key has never been stored.
     */
    public final int getInt2(Context c, String key, int defVal) {
        return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).getInt(key, defVal);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a get
     * right after a put already sees the new value; a failed disk write is not reported.
     */
    public final void putInt2(Context c, String key, int value) {
        c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public final boolean getBoolean2(Context c, String key, boolean defVal) {
        return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).getBoolean(key, defVal);
    }

    /**
     * Same asynchronous apply() as putInt2.
     */
    public final void putBoolean2(Context c, String key, boolean value) {
        c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    private Prefs() {
    }

    /**
     * Readers and writers both take key names from these getters, so SettingsActivity's reads and
     * writes of each precision share one key.
     */
    public static final class PrefKeys {
        public static final Prefs.PrefKeys instance = new Prefs.PrefKeys();
        private static String firstLaunchKey = "firstLaunch";
        private static String shapeVisualizationAllowedKey = "shapeVisualizationAllowed";
        private static String displayResultOnlyKey = "displayResultOnly";
        /**
         * Both precision keys store a seek bar position; SettingsActivity adds 2 to turn it into a
         * digit count.
         */
        private static String piPrecisionKey = "piPrecisionValue";
        private static String resultPrecisionKey = "resultPrecisionValue";
        private static String runCountKey = "runCountValue";
        private static String applicationUnlockedKey = "applicationUnlocked";

        public final String getFirstLaunchKey() {
            return PrefKeys.firstLaunchKey;
        }

        public final String getShapeVisualizationAllowedKey() {
            return PrefKeys.shapeVisualizationAllowedKey;
        }

        public final String getDisplayResultOnlyKey() {
            return PrefKeys.displayResultOnlyKey;
        }

        public final String getPiPrecisionKey() {
            return PrefKeys.piPrecisionKey;
        }

        public final String getResultPrecisionKey() {
            return PrefKeys.resultPrecisionKey;
        }

        public final String getRunCountKey() {
            return PrefKeys.runCountKey;
        }

        public final String getApplicationUnlockedKey() {
            return PrefKeys.applicationUnlockedKey;
        }


        private PrefKeys() {
        }
    }
}
