/*
 * Pairs a market string with an unsigned share; rows hold these in their parts list.
 */
package uniffi.dalbeno_wallet_ffi

data class FireEmissionShareFfi(
    var market: String,
    var sharePct: UInt
) {
    companion object
}
