/*
 * Pairs a failure code and message with an optional id, all mutable.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * A typed failure.
 */
data class FeeFailureFfi(
    var code: kotlin.String, 
    var message: kotlin.String, 
    var id: kotlin.String?
) {
    companion object
}
