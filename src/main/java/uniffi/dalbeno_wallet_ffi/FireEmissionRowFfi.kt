/*
 * Describes one pool row with unsigned share fields, string-valued amounts and rate, and a nested
 * list of per-market shares.
 */
package uniffi.dalbeno_wallet_ffi

data class FireEmissionRowFfi(
    var pool: String,
    var sharePct: UInt,
    var minted: String,
    var allocation: String,
    var mintedBps: UInt,
    var ratePerBlock: String,
    var parts: List<FireEmissionShareFfi>
) {
    companion object
}
