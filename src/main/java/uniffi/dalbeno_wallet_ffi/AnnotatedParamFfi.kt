package uniffi.dalbeno_wallet_ffi

/**
 * One decoded parameter with metadata.
 */
data class AnnotatedParamFfi (
    var `name`: kotlin.String, 
    var `ty`: kotlin.String, 
    var `value`: kotlin.String
) {
    /**
     * All three fields are non-null Strings, so value holds the decoded parameter as text whatever
     * its type.
     */
    companion object
}
