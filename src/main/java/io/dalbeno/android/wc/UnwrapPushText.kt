package io.dalbeno.android.wc

import java.math.BigDecimal

/**
 * Render an unwrap push notification's sats value as BTC. Text that isn't a
 * whole number is shown as is, followed by " sats".
 */
fun formatUnwrapPushSats(satsRaw: String): String {
    // Non-numeric text keeps its original untrimmed form. Negative values are converted like
    // positive ones.
    val value = satsRaw.trim().toLongOrNull() ?: return "$satsRaw sats"
    if (value == 0L) return "0 BTC"
    // Sats to BTC: 150000 becomes 0.0015. toPlainString avoids exponent form, so 1 sat prints
    // 0.00000001 rather than 1E-8.
    val btc = BigDecimal.valueOf(value).movePointLeft(8).stripTrailingZeros()
    return "${btc.toPlainString()} BTC"
}
