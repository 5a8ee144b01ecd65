/*
 * One plain-holding row for SectionUsdInputFfi: a required tokenId and an optional USD value.
 */
package uniffi.dalbeno_wallet_ffi

data class SectionUsdPlainRowFfi (
    var tokenId: kotlin.String, 
    var valueUsd: kotlin.Double?
    ) {
    companion object
}
