package uniffi.dalbeno_wallet_ffi

/**
 * One BTC-output destination.
 */
data class ArbBtcOutput (
    /**
     * Recipient address.
     */
    var `address`: kotlin.String, 
    /**
     * Sats to send to this address.
     */
    var `sats`: kotlin.ULong
) {
    /**
     * sats is unsigned, so a negative amount cannot be built; the largest is 2^64 − 1.
     */
    companion object
}
