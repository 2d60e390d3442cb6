/*
 * Stand-in for the app store's billing service, which cannot be had here. It answers unpaid;
 * only a test's own call to setPaidForTests makes it answer paid.
 */
package billing;

import android.app.Activity;

public final class Billing {
    private static boolean paid = false;

    /** Asks the store to sell the full version; true only on a paid answer. */
    public static boolean purchase(Activity activity) {
        return paid;
    }

    public static void setPaidForTests(boolean value) {
        paid = value;
    }

    private Billing() {
    }
}
