package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.AlkaneId
import uniffi.dalbeno_wallet_ffi.SwapQuote

/** Token swap screen stage. `Quoted` keeps the signing phrase + the exact params
 *  for this quote. */
internal sealed interface SwapStage {
    data object Form : SwapStage
    data object Quoting : SwapStage
    /**
     * swapPath defaults to empty, so a Quoted can be built without a route.
     */
    data class Quoted(val quote: SwapQuote, val phrase: String, val from: AlkaneId, val to: AlkaneId,
                      val amountIn: String, val minOut: String, val feeRate: Float,
                      val swapPath: List<AlkaneId> = emptyList()) : SwapStage
    data object Broadcasting : SwapStage
    data class Sent(val txid: String) : SwapStage
    /**
     * Keeps the stage before the failure; it may itself be Failed.
     */
    data class Failed(val message: String, val previous: SwapStage) : SwapStage
}
