package io.dalbeno.android.wallet

import io.dalbeno.android.wallet.dieselfee.BtcusdDieselLeg
import io.dalbeno.android.wallet.dieselfee.DieselPreview
import uniffi.dalbeno_wallet_ffi.AlkaneExecuteTwoInputParams
import uniffi.dalbeno_wallet_ffi.DieselFeeSession
import uniffi.dalbeno_wallet_ffi.SwapQuote

/**
 * Stages of the inline swap flow: form → quoting → quoted → broadcasting → sent.
 */
sealed interface InlineSwapStage {
    /**
     * Form is the first stage in the flow and holds no state; equality is by type alone.
     */
    data object Form : InlineSwapStage
    data object Quoting : InlineSwapStage
    /**
     * Quoted holds everything needed to execute without re-quoting. Being a data class, its
     * generated toString includes phrase, so the whole stage must not be logged.
     */
    data class Quoted(
        val quote: SwapQuote,
        val phrase: String,
        val address: String,
        val minOut: String,
        val pathIds: List<String> = emptyList(),
        val feeRateSatPerVb: Float,
        val reviewed: SwapReviewed,
        /** Two-input execute params, or null for the plain swap. */
        val twoInput: AlkaneExecuteTwoInputParams? = null,
        /** Deadline for the two-input execute, or null. */
        val twoInputDeadline: Long? = null,
    ) : InlineSwapStage
    /**
     * Broadcasting carries no fields, so the quote is dropped on entry; anything needed after a
     * failure must be kept outside this stage.
     */
    data object Broadcasting : InlineSwapStage
    data class Sent(val txid: String) : InlineSwapStage
    /**
     * Diesel-fee payout setup; [back] is the stage to return to when it is abandoned.
     */
    data class Diesel(
        val session: DieselFeeSession,
        /** Twin-path preview. */
        val preview: DieselPreview,
        val phrase: String,
        /** Un-wrap payout amount (raw), or null. */
        val unwrapPayoutRaw: String?,
        /** Stage to restore when the driver backs out. */
        val back: InlineSwapStage,
        /** btcUSD two-slot leg, or null. */
        val btcusdLeg: io.dalbeno.android.wallet.dieselfee.BtcusdDieselLeg? = null,
        /** btcUSD minimum-out, raw sats, or null. */
        val minOutRaw: String? = null,
        /** btcUSD sell amount. */
        val payAmount: String = "",
        /** Payout destination. */
        val payoutTo: String = "",
        /** btcUSD own-key scope; empty when not used. */
        val holdKey: String = "",
    ) : InlineSwapStage
    /**
     * Two-transaction chained swap, holding both signed transactions and their fees.
     */
    data class QuotedChain(
        val step: Int,
        val tx1Hex: String,
        val tx2Hex: String,
        val tx1Txid: String,
        val tx2Txid: String,
        val feeSatsTx1: ULong,
        val feeSatsTx2: ULong,
        val receiveAmount: String? = null,
        val minReceived: String? = null,
        val payDisplay: String? = null,
        val amountsCarrySymbols: Boolean = false,
        /** btcUSD two-slot leg, or null. */
        val btcusdLeg: io.dalbeno.android.wallet.dieselfee.BtcusdDieselLeg? = null,
        /** Swap-leg sell amount. */
        val payAmount: String = "",
        /** Kind of chain: swap or redeem. */
        val kind: ChainKind = ChainKind.SWAP,
        /** Chain-level buy/redeem destination, or null. */
        val payoutTo: String? = null,
        /** btcUSD own-key scope; empty when not used. */
        val holdKey: String = "",
    ) : InlineSwapStage
    /**
     * maybeSent defaults to false, so a failure counts as not sent unless the caller sets it; the
     * message is shown as given.
     */
    data class Failed(val message: String, val maybeSent: Boolean = false) : InlineSwapStage
}
