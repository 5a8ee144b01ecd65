/*
 * Formats whole numbers with a comma every three digits from the right, so 1234567 becomes
 * "1,234,567".
 */
package io.dalbeno.android.notif

/** Block height, thousands-separated. */
internal fun formatHeight(h: ULong): String =
    h.toString().reversed().chunked(3).joinToString(",").reversed()

/** Absolute amount, thousands-separated. */
internal fun formatSatsAbs(d: Long): String {
    // The sign is dropped, so -1500 and 1500 both give "1,500".
    val a = if (d < 0) -d else d
    return a.toString().reversed().chunked(3).joinToString(",").reversed()
}
