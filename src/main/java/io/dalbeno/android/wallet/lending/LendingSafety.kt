package io.dalbeno.android.wallet.lending

import io.dalbeno.android.wallet.ApproveHold
import uniffi.dalbeno_wallet_ffi.TundraPrepareCallFfi

/**
 * Resolves the user's fee choice into a sat/vB rate for a lending move: the picked
 * value when it's positive, else the live normal rate when that is positive, else null.
 */
fun lendingFeeRate(picked: Float?, liveNormal: Float?): Float? =
    when {
        // A zero or negative pick counts as no pick and falls through to the live rate.
        picked != null && picked > 0f -> picked
        liveNormal != null && liveNormal > 0f -> liveNormal
        else -> null
    }

/**
 * The broadcast closure for a prepared lending tx, built over an immutable `txHex`.
 *
 * The closure captures only this hex, so calling it again broadcasts the same raw tx
 * rather than preparing and signing a new one.
 */
fun preparedBroadcast(txHex: String, send: suspend (String) -> String): suspend () -> String =
    { send(txHex) }

/**
 * What the Lend flow should show after the DIESEL claim path prepares and sends:
 *  - a broadcast txid -> [LendingStage.Sent];
 *  - otherwise, [fallsBackToBtc] == true -> back to [LendingStage.Form];
 *  - otherwise -> [LendingStage.Failed] with [heldText].
 *
 * @param fallsBackToBtc whether the prepared call falls back, or null when the prepare threw.
 * @param sentTxid the broadcast txid, or null when nothing was sent.
 */
internal fun dieselOutcomeStage(fallsBackToBtc: Boolean?, sentTxid: String?, heldText: String): LendingStage =
    when {
        // A txid wins over the fallback flag, so anything actually sent always shows as Sent, even
        // when fallsBackToBtc is true or null.
        sentTxid != null -> LendingStage.Sent(sentTxid)
        // Only an explicit true returns to Form; false and null (the prepare threw) both end in
        // Failed.
        fallsBackToBtc == true -> LendingStage.Form
        else -> LendingStage.Failed(heldText, held = true)
    }

/**
 * The [ApproveHold] key a lending prepare registers: one key per market and action.
 */
fun lendingHoldKey(marketId: String, call: TundraPrepareCallFfi): String =
    ApproveHold.lending(marketId, call.action.name)
