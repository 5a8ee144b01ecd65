/*
 * Turns raw numbers into display text: signed sat deltas with comma grouping, relative ages from
 * Unix seconds, BTC with eight decimals, and shortened addresses. Each function stands alone; only
 * formatRelative reads the clock.
 */
package io.dalbeno.android.wallet

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Signed sat display: grouped magnitude with an explicit +/− sign. */
fun formatSatsDelta(d: Long): String {
    if (d == 0L) return "0"
    val sign = if (d > 0) "+" else "\u2212"
    val mag = if (d < 0) -d else d
    // Groups digits from the right: 1234567 reversed is "7654321", chunked to "765","432","1",
    // joined and reversed gives "1,234,567".
    return sign + mag.toString().reversed().chunked(3).joinToString(",").reversed() + " sat"
}

fun formatRelative(ts: Long): String {
    if (ts <= 0L) return "—"
    val now = System.currentTimeMillis() / 1000
    val d = now - ts
    return when {
        // A timestamp in the future shows its date instead of an age.
        d < 0 -> SimpleDateFormat("MMM d", Locale.getDefault()).format(Date(ts * 1000))
        d < 60 -> "${d}s ago"
        d < 3600 -> "${d / 60}m ago"
        d < 86400 -> "${d / 3600}h ago"
        d < 86400 * 7 -> "${d / 86400}d ago"
        else -> SimpleDateFormat("MMM d", Locale.getDefault()).format(Date(ts * 1000))
    }
}

/** BTC with 8 decimal places from an unsigned sat count. */
fun formatBtc(sats: ULong): String {
    val whole = java.lang.Long.toUnsignedString(sats.toLong())
    // Padding to nine digits keeps one integer digit, so 5 sats becomes "0.00000005".
    val padded = whole.padStart(9, '0')
    val intPart = padded.substring(0, padded.length - 8)
    val fracPart = padded.substring(padded.length - 8)
    return "$intPart.$fracPart"
}

/** Truncates the middle of strings longer than 18 characters. */
fun truncateAddr(addr: String): String = if (addr.length > 18) addr.take(8) + "\u2026" + addr.takeLast(6) else addr
