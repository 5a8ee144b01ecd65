package uniffi.dalbeno_wallet_ffi

/**
 * Handshake result handed back by [HwBleSessionInterface.connect].
 */
data class HwBleConnected (
    var fingerprintHex: kotlin.String, 
    /**
     * JSON-encoded xpubs.
     */
    var xpubsJson: kotlin.String, 
    var vendor: kotlin.String
) {
    /**
     * Empty companion lets extension functions be called on the type name.
     */
    companion object
}
