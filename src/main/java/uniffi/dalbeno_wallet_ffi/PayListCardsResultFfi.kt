/*
 * Carries a list of saved cards together with an ok flag and a failure-reason string.
 */
package uniffi.dalbeno_wallet_ffi

public data class PayListCardsResultFfi (
    var cards: List<PaySavedCardFfi>, 
    var failureReason: kotlin.String, 
    var ok: kotlin.Boolean
) {
    companion object
}
