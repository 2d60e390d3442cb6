package ru.torvevan

import billing.Billing

/**
 * Parent of the screens that have a paid part. The purchase state is kept under Prefs'
 * applicationUnlocked key, which only a paid answer from billing sets.
 */
open class HomeActivity : BaseActivity() {
    fun isPremium(): Boolean =
        Prefs.instance.getBoolean2(this, Prefs.PrefKeys.instance.applicationUnlockedKey, false)

    fun purchase() {
        if (Billing.purchase(this)) {
            Prefs.instance.putBoolean2(this, Prefs.PrefKeys.instance.applicationUnlockedKey, true)
        }
    }
}
