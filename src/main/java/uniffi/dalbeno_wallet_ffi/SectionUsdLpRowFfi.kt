/*
 * One LP row for SectionUsdInputFfi.lps, where every field, valueUsd included, may be null.
 */
package uniffi.dalbeno_wallet_ffi

data class SectionUsdLpRowFfi (
    var venue: kotlin.String?, 
    var token0Id: kotlin.String?, 
    var token1Id: kotlin.String?, var valueUsd: kotlin.Double?
    ) {
    companion object
}
