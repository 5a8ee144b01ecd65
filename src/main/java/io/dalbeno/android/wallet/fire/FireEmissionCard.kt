package io.dalbeno.android.wallet.fire

import uniffi.dalbeno_wallet_ffi.FireEmissionFfi
import uniffi.dalbeno_wallet_ffi.FireEmissionShareFfi

/**
 * Pure decision logic for the FIRE emission card.
 *
 * Kept apart from the composable so its render decisions can be driven by host unit tests.
 * This object owns the fallback rules and nothing else; the composable keeps all rendering
 * and only delegates the decision here.
 *
 *  - no read yet → [SKELETON]: cards with empty bars, never a zero fill depicted as if it
 *    were real data.
 *  - a status other than "ok" / "unreadable", or no rows at all → [SKELETON].
 *  - status "unreadable" → the rows are still listed, but without their numbers.
 */
object FireEmissionCard {

    /**
     * One proportion bar. Null fields mean "this field is not displayable" — the composable
     * maps each non-null field to its corresponding UI text/width, and null to the
     * skeleton treatment; this type never imposes a fake value of its own.
     */
    data class Bar(
        val pool: String,
        val sharePct: UInt?,        // null in skeleton or untrusted state
        val minted: String?,        // null in skeleton or untrusted state
        val allocation: String?,
        val fillRatio: Float?,      // 0..1; null in skeleton or untrusted state — the bar renders empty
        val ratePerBlock: String?,  // null when empty or in skeleton state
        val parts: List<FireEmissionShareFfi>, // empty in skeleton or untrusted state
    )

    /** The two default bars, in display order, rendered before any read exists. */
    val SKELETON: List<Bar> = listOf("staking", "bonding").map {
        Bar(
            pool = it,
            sharePct = null,
            minted = null,
            allocation = null,
            fillRatio = null,
            ratePerBlock = null,
            parts = emptyList(),
        )
    }

    /**
     * Maps a raw `(emissionRead, fireEmission)` VM pair to what the emission card renders.
     * Returns null for "render nothing" (a completed read with no emission data) rather than
     * inventing data; with status "unreadable" the rows are kept but their numbers are dropped.
     */
    fun bars(read: Boolean, e: FireEmissionFfi?): List<Bar>? {
        // Until the read completes the skeleton is returned, even if an emission value is already
        // present.
        if (!read) return SKELETON
        // A finished read with no emission returns null (render nothing), which is distinct from
        // the skeleton shown before any read.
        val snapshot = e ?: return null
        if ((snapshot.status != "ok" && snapshot.status != "unreadable")
            || snapshot.rows.isEmpty()
        ) {
            // An unknown status or an empty rowset gets the skeleton rather than a
            // silent column of zeros.
            return SKELETON
        }

        // Only "ok" is trusted; "unreadable" reaches here with rows, so pools stay listed with
        // their numbers nulled.
        val trusted = snapshot.status == "ok"
        // mintedBps is basis points, so 2500 gives a fill of 0.25, and 12000 is clamped to 1.0
        // rather than overflowing the bar. Only ratePerBlock ignores the trust check; an empty
        // string becomes null.
        return snapshot.rows
            .map { row ->
                Bar(
                    pool = row.pool,
                    sharePct = if (trusted) row.sharePct else null,
                    minted = if (trusted) row.minted else null,
                    allocation = if (trusted) row.allocation else null,
                    fillRatio = if (trusted) (row.mintedBps.toFloat() / 10_000f).coerceIn(0f, 1f) else null,
                    ratePerBlock = row.ratePerBlock.ifEmpty { null },
                    parts = if (trusted) row.parts else emptyList(),
                )
            }
    }
}
