/*
 * Being sealed, a when over these plans must handle all four variants, and every amount stays an
 * unparsed string rather than a number.
 */
package io.dalbeno.android.wallet.dieselfee

/** The diesel-fee plan shapes a Swap can take. */
sealed interface SwapDieselPlan {
    data class Wrap(val amountRaw: String) : SwapDieselPlan
    data class Unwrap(val amountRaw: String, val payoutTo: String) : SwapDieselPlan
    data class FactorySwap(val path: List<String>, val amountIn: String, val minOut: String) : SwapDieselPlan
    data class BtcusdExchange(val leg: BtcusdDieselLeg) : SwapDieselPlan
}
