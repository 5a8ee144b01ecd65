/*
 * Holds block, tx and amount as strings with an unsigned output index.
 */
package uniffi.dalbeno_wallet_ffi

data class TxEdict(
    var `block`: kotlin.String, 
    var `tx`: kotlin.String, 
    var `amount`: kotlin.String, 
    var `outputIdx`: kotlin.UInt
) {
    companion object
}
