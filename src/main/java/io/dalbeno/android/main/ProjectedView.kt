package io.dalbeno.android.main

import kotlin.Result
import uniffi.dalbeno_wallet_ffi.ProjectedWalletViewFfi

/**
 * True when a projection error message carries the `"kind":"unsupported"` marker, i.e. the
 * backend can't project the operation — a product state, not a transport/RPC failure.
 */
internal fun isUnsupportedProjection(message: String?): Boolean =
    message != null && message.contains("\"kind\":\"unsupported\"")

/**
 * Classify a `projectWallet` result. Exception-type-agnostic (looks at the MESSAGE only):
 * an empty view or an unsupported projection is [ProjectedViewState.Hidden], any other
 * failure is [ProjectedViewState.Unavailable].
 */
internal fun projectedStateOf(result: Result<ProjectedWalletViewFfi>): ProjectedViewState {
    val e = result.exceptionOrNull()
    return if (e == null) {
        // Cannot throw here because the result holds no exception.
        val ffi = result.getOrThrow()
        if (ffi.items.isEmpty()) ProjectedViewState.Hidden else ProjectedViewState.Ready(ffi)
    } else if (isUnsupportedProjection(e.message)) {
        ProjectedViewState.Hidden
    } else {
        ProjectedViewState.Unavailable
    }
}

/**
 * Reduce the wallet's pending history to the txids the projection engine must watch.
 *
 * [confirmedTxids] is the set of txids the authoritative snapshot now records as
 * CONFIRMED; those are excluded (compared case-insensitively).
 */
internal fun projectionWatchTxids(
    pendingTxids: List<String>,
    confirmedTxids: Set<String>,
): List<String> {
    val confirmed = confirmedTxids.map { it.lowercase() }.toSet()
    // Inputs are trimmed and lowercased first, so uppercase or padded txids still match. Confirmed
    // txids are lowercased but not trimmed.
    val canonicalTxid = Regex("^[0-9a-f]{64}$")
    return pendingTxids.asSequence()
        .map { it.trim().lowercase() }
        .distinct()
        // Only canonical 64-char lowercase hex txids that aren't confirmed yet are watched.
        .filter { canonicalTxid.matches(it) && it !in confirmed }
        .toList()
}

/**
 * Render signed integer sats as a clean BTC string, with no floating point on the value.
 * `signed = true` prepends `+` for a positive value; negative always shows `−`.
 * Zero renders bare (`0`, no sign).
 */
internal fun btcTextFromSats(sats: Long, signed: Boolean = false): String {
    val negative = sats < 0
    val mag = if (negative) -sats else sats
    // For 1 sat this gives "000000001", so head is "0" and frac is "00000001", rendering
    // "0.00000001". 150000000 renders "1.5".
    val s = mag.toString().padStart(9, '0') // ≥9 digits so 1 integer char + 8 decimals
    val frac = s.takeLast(8).trimEnd('0')
    val head = s.dropLast(8)
    val num = if (frac.isEmpty()) head else "$head.$frac"
    return when {
        // Zero falls through to the bare branch even when signed is true.
        signed && sats != 0L -> if (negative) "−$num" else "+$num"
        negative -> "−$num"
        else -> num
    }
}

/**
 * Base sats to use for a Send-MAX.
 *
 * Returns [effectiveSats] unchanged; [projection] is not consulted.
 */
internal fun sendMaxBaseSats(effectiveSats: ULong, projection: ProjectedViewState): ULong = effectiveSats
