package io.dalbeno.android.wallet

import android.content.Context
import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.UiTextFfi
import java.util.IllegalFormatException
import java.util.concurrent.ConcurrentHashMap
import kotlin.text.Regex

/**
 * Resolves Rust-emitted `UiTextFfi` `(key, args)` pairs through Android
 * string resources.
 *
 * Keys not matching [KEY_SHAPE], or without a matching `R.string` field,
 * render as the key itself. `R.string` members are resolved by reflection,
 * so keys containing `.` can never resolve.
 */
object RustText {
    private val KEY_SHAPE = Regex("^[a-z][a-z0-9_]*$")
    /**
     * Misses are stored as 0, so an unknown key hits reflection only once.
     */
    private val ids = ConcurrentHashMap<String, Int>()

    /**
     * Key → `@StringRes`, or null when unresolvable.
     * Reflection results are cached, misses (0) too.
     */
    fun resId(key: String): Int? {
        // Only keys of this shape reach reflection; anything else never becomes a field name.
        if (!KEY_SHAPE.matches(key)) return null
        val hit = ids.getOrPut(key) {
            try {
                R.string::class.java.getField(key).getInt(null)
            } catch (e: Exception) {
                // Any lookup failure is cached as 0, which is never a valid resource id.
                0
            }
        }
        return if (hit != 0) hit else null
    }

    /**
     * Formats the resource with the args; if the arg shapes do not fit the
     * format, falls back to a plain positional fill of the template.
     */
    fun resolve(ctx: Context, t: UiTextFfi): String {
        val id = resId(t.key) ?: return t.key // unresolvable → key itself
        // Without args the string is returned unformatted, so a literal % is kept.
        if (t.args.isEmpty()) return ctx.getString(id)
        return try {
            // Args are all Strings, so a %d slot throws here and falls back to fill.
            ctx.getString(id, *t.args.toTypedArray())
        } catch (e: IllegalFormatException) {
            fill(ctx.getString(id), t.args)
        }
    }

    /** Positional fill of `%N$s`/`%N$d` slots; slots without an arg stay as written. */
    fun fill(template: String, args: List<String>): String =
        template.replace(Regex("%(\\d+)\\$[sd]")) { m ->
            args.getOrNull(m.groupValues[1].toInt() - 1) ?: m.value
        }
}
