/*
 * Lists exactly two fee modes; the empty companion gives extension functions a receiver on the
 * enum.
 */
package uniffi.dalbeno_wallet_ffi

enum class TundraFeeModeFfi {
    
    BTC,
    DIESEL;
    companion object
}
