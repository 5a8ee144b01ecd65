/*
 * Pairs a ceiling amount, kept as a string, with whether liquidity limits it.
 */
package uniffi.dalbeno_wallet_ffi

data class TundraCeilingFfi (
    var `assets`: kotlin.String, 
    var `boundByLiquidity`: kotlin.Boolean
) {
    companion object
}
