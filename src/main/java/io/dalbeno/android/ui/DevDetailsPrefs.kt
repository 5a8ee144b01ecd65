package io.dalbeno.android.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf

/**
 * Show-raw-connection-details toggle.
 *
 * Defaults to OFF on every launch: [init] resets the state and removes any
 * previously stored value. [set] updates the in-memory state and writes the
 * value to SharedPreferences.
 */
internal object DevDetailsPrefs {
    // In-memory state observed by Compose; set() also writes it to SharedPreferences.
    private val state = mutableStateOf(false)

    /** Composable read — Compose subscribes via the State holder. */
    val showConnectionDetails: Boolean
        get() = state.value

    /** Resets the toggle to OFF once per process and clears any stored value. */
    fun init(ctx: Context) {
        // Only the first call per process resets; later calls keep any value set() has applied in
        // this run.
        if (loaded) return
        loaded = true
        state.value = false
        val prefs = prefs(ctx)
        if (prefs.contains(KEY)) {
            // A value written by set() survives only until the next process start, when it is
            // removed here.
            prefs.edit().remove(KEY).apply()
        }
    }

    fun set(ctx: Context, on: Boolean) {
        state.value = on
        // State changes first so the UI updates at once; apply() writes to disk asynchronously.
        prefs(ctx).edit().putBoolean(KEY, on).apply()
    }

    private var loaded: Boolean = false

    private fun prefs(ctx: Context) =
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private const val PREFS_NAME = "dev_prefs"
    private const val KEY = "connection_details"
}
