/*
 * Groups the swap calls of one transaction with a runestone flag and a nullable refused value.
 */
package uniffi.dalbeno_wallet_ffi

data class FactorySwapsTxFfi(
    var `runestone`: kotlin.Boolean,
    var `refused`: kotlin.String?,
    var `calls`: List<FactorySwapCallFfi>,
) {
    companion object
}
