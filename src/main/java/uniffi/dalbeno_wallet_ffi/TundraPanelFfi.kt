/*
 * Carries one panel's state as a mutable data class: two required sections, plus an optional
 * blocker, amount strings, draw range, health and repay parts that may be null.
 */
package uniffi.dalbeno_wallet_ffi

data class TundraPanelFfi(
    var `primary`: TundraPrimaryFfi, 
    var `secondary`: TundraSecondaryFfi, 
    var `marketBlocker`: TundraBlockerFfi?, 
    var `supplyMax`: kotlin.String?, 
    var `withdrawMax`: kotlin.String?, 
    var `drawMax`: kotlin.String?, 
    var `collateralMax`: kotlin.String?, 
    var `repayAll`: kotlin.String?, 
    var `withdrawShares`: kotlin.String?, 
    var `drawRange`: TundraDrawRangeFfi?, 
    var `healthAfter`: TundraHealthFfi?, 
    var `repay`: TundraRepayFfi?
) {
    /**
     * Empty, so extension functions can be attached to the type.
     */
    companion object
}
