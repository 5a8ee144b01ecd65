package uniffi.dalbeno_wallet_ffi

/**
 * One recipient row in a multisend.
 */
data class MultisendRecipientFfi(
    var `address`: kotlin.String,
    var `btcSats`: kotlin.ULong,
    var `alkaneId`: kotlin.String,
    var `alkaneAmount`: kotlin.String
) {
    /**
     * Declared empty so extensions can target MultisendRecipientFfi.Companion.
     */
    companion object
}
