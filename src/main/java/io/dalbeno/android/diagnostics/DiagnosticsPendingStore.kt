package io.dalbeno.android.diagnostics

import android.content.Context
import android.util.Log
import java.io.File

/**
 * One-slot pending diagnostics bundle. Lives in `<filesDir>/dalbeno_pending_crash.json`.
 *
 * Invariants:
 * - At most one pending diagnostics packet at a time. A second write
 *   overwrites the first.
 */
object DiagnosticsPendingStore {
    private const val FILE_NAME = "dalbeno_pending_crash.json"

    private fun file(ctx: Context): File =
        File(ctx.applicationContext.filesDir, FILE_NAME)

    fun write(ctx: Context, payload: String) {
        // Failures are logged and swallowed, since this runs inside the crash handler.
        runCatching { file(ctx).writeText(payload) }.onFailure {
            Log.w("Diagnostics", "pending write failed: ${it.message}")
        }
    }

    /**
     * Read-once: the file is removed after reading, and empty or unreadable content returns null.
     */
    fun consume(ctx: Context): String? {
        val f = file(ctx)
        if (!f.exists()) return null
        val text = runCatching { f.readText() }.getOrNull()
        // Always delete, even if the read failed.
        runCatching { f.delete() }
        return text?.takeIf { it.isNotEmpty() }
    }
}
