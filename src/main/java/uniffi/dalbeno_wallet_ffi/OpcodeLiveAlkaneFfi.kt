package uniffi.dalbeno_wallet_ffi

/**
 * One alkane credited to a UTXO at a view call.
 *
 * Empty when a view call failed.
 */
data class OpcodeLiveAlkaneFfi (
    var `id`: kotlin.String, 
    var `amount`: kotlin.String
) {
    /**
     * Empty companion lets extension functions be called on the type name.
     */
    companion object
}
