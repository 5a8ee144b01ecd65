package uniffi.dalbeno_wallet_ffi

/**
 * A pair of asset strings.
 */
data class ConvertPairFfi (
        var `from`: kotlin.String, 
        var `to`: kotlin.String
) {
    /**
     * The empty companion object lets callers add extension functions on ConvertPairFfi.Companion.
     */
    companion object {
    }
}
