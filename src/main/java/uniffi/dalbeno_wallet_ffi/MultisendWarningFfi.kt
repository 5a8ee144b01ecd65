package uniffi.dalbeno_wallet_ffi

/**
 * One warning row of a multisend quote.
 */
data class MultisendWarningFfi(
    var `kind`: kotlin.String,
    var `detail`: kotlin.String
) {
    /**
     * Declared empty so extensions can target MultisendWarningFfi.Companion.
     */
    companion object
}
