/*
 * Mutable data class pairing one transaction's detail with per-input balance rows, enrichment
 * height and cache age in seconds.
 */
package uniffi.dalbeno_wallet_ffi

data class TxFullView (
    var `detail`: TxDetail, 
    var `perInputBalances`: List<InputBalanceRow>, 
    var `enrichmentHeight`: kotlin.ULong, 
    var `cacheAgeSec`: kotlin.ULong
) {
    companion object
}
