package io.dalbeno.android.wallet

import java.math.BigDecimal
import java.util.Locale
import kotlin.text.MatchResult

/** Convert a matched integer that looks like a token amount in raw
 *  units (e.g. `355982372008356`) into a value divided by 1e8 with
 *  all trailing zeros stripped. Non-numeric matches are kept as is. */
internal object HumanizeSwapErrorTransform : (MatchResult) -> CharSequence {
    override fun invoke(m: MatchResult): CharSequence {
        // Needs capture group 1; an oversized or non-numeric capture keeps the whole match.
        val n = m.groupValues[1].toLongOrNull() ?: return m.value
        val v = BigDecimal.valueOf(n, 8)
        // 100000000 becomes "1".
        return String.format(Locale.US, "%.8f", v).trimEnd('0').trimEnd('.')
    }
}
