package uniffi.dalbeno_wallet_ffi

/**
 * Edict row of a decoded protostone; all fields are strings.
 */
data class DecodedEdict(
    var `block`: kotlin.String, 
    var `tx`: kotlin.String, 
    var `amount`: kotlin.String, 
    var `outputIdx`: kotlin.String
) {
    /**
     * Empty so extensions can attach here; numeric fields arrive as unparsed strings.
     */
    companion object
}
