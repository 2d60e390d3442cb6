package ru.torvevan

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import ru.vallelia.geometrycalc.R

/**
 * Common parent of the app's screens: the action bar title and Up button, and analytics events.
 */
open class BaseActivity : AppCompatActivity() {
    /**
     * The title shown in the action bar; the app's name when none was given.
     */
    var toolbarTitle: String? = null
        private set

    fun setupToolbar(title: String?, showBack: Boolean) {
        toolbarTitle = title ?: getString(R.string.app_name)
        supportActionBar?.title = toolbarTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
    }

    /**
     * Up goes back to the screen that opened this one.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Analytics is an outside service; this stand-in only writes the event to the log.
     */
    fun trackEvent(category: String, action: String) {
        Log.i("Analytics", "$category: $action")
    }
}
