package io.dalbeno.android.wallet

/**
 * The simulate gate's verdict for one preview:
 *
 * - [Pending] — no verdict yet.
 * - [Ok] — the simulate ran clean.
 * - [Reverted] — the simulate reported a revert at [Reverted.protostone] with a reason.
 * - [Unavailable] — no trace could be obtained; carries the reason.
 * - [UnconfirmedInputs] — the transaction's inputs are not yet confirmed; carries the reason.
 */
sealed interface TxTraceVerdict {
    data object Pending : TxTraceVerdict
    data object Ok : TxTraceVerdict
    /**
     * Data classes compare by value. mutableStateOf uses structural equality by default, so
     * assigning an equal verdict triggers no recomposition.
     */
    data class Reverted(val protostone: UInt, val reason: String) : TxTraceVerdict
    data class Unavailable(val reason: String) : TxTraceVerdict
    data class UnconfirmedInputs(val reason: String) : TxTraceVerdict
}
