package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.AlkaneExecuteQuote

/**
 * Stage of a deposit transaction's lifecycle.
 */
internal sealed interface DepositStage {
    /** Initial / form state. */
    data object Form : DepositStage

    /** Quote in flight. */
    data object Quoting : DepositStage

    /**
     * Quote obtained; user reviews fee then confirms to broadcast.
     */
    data class Quoted(
        val quote: AlkaneExecuteQuote,
        val phrase: String,
        val rawAmount: String,
        val feeRate: Float,
        val mode: VaultMode,
    ) : DepositStage

    /** Sign + broadcast in flight. */
    data object Broadcasting : DepositStage

    /** Broadcast succeeded; carries the txid. */
    data class Sent(val txid: String) : DepositStage

    /** Failure message together with the stage it happened in. */
    data class Failed(val message: String, val previous: DepositStage) : DepositStage
}
