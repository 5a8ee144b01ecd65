/*
 * Holds one alkane balance entry whose id, amount, symbol and name are all strings.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * An alkane balance item.
 */
data class AlkaneBalance(
    var `id`: kotlin.String,
    var `amount`: kotlin.String,
    var `symbol`: kotlin.String,
    var `name`: kotlin.String
) {
    companion object
}
