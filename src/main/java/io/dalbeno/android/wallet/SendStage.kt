package io.dalbeno.android.wallet

import io.dalbeno.android.wallet.dieselfee.DieselPreview
import uniffi.dalbeno_wallet_ffi.AlkaneId
import uniffi.dalbeno_wallet_ffi.AlkaneSendQuote
import uniffi.dalbeno_wallet_ffi.DieselFeeSession
import uniffi.dalbeno_wallet_ffi.OrdinalsQuote
import uniffi.dalbeno_wallet_ffi.SendQuote

/** Stages of the send flow. */
sealed interface SendStage {
    /** Idle form. */
    data object Form : SendStage

    /** Quoting in progress. */
    data object Quoting : SendStage

    /** Quoted: tx built but not broadcast. [phrase] + [recipient] + [amountSats]
     *  are kept alongside the [quote] for signing. */
    data class Quoted(
        val quote: SendQuote,
        val phrase: String,
        val recipient: String,
        val amountSats: ULong,
        val feeRate: Float,
        val ordinals: OrdinalsQuote? = null,
        /** Ids to burn; empty when none are selected. */
        val burnIds: List<String> = emptyList(),
    ) : SendStage

    /** An alkane send quoted and awaiting signing. [target] is the alkane
     *  being sent and [amountRaw] its raw amount. */
    data class QuotedAlkane(
        val quote: AlkaneSendQuote,
        val phrase: String,
        val recipient: String,
        val target: AlkaneId,
        val amountRaw: String,
        val feeRate: Float,
    ) : SendStage

    /** Diesel fee session with its preview; [back] is the stage to return to. */
    data class Diesel(
        val session: DieselFeeSession,
        val preview: DieselPreview,
        val phrase: String,
        val recipient: String,
        val label: String,
        val back: SendStage,
    ) : SendStage

    /** Broadcasting in progress. */
    data object Broadcasting : SendStage

    /** Success: [txid] of the broadcast transaction. */
    data class Sent(val txid: String) : SendStage

    /** Failed: [message] describes the error; [previous] is the stage to return to. */
    data class Failed(val message: String, val previous: SendStage) : SendStage
}
