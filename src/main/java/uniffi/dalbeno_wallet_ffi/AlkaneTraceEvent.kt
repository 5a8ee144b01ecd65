package uniffi.dalbeno_wallet_ffi

/**
 * One decoded trace event. `keys` and `values` carry the raw
 * field lists.
 */
data class AlkaneTraceEvent (
    var `depth`: kotlin.UInt, 
    var `kind`: kotlin.String, 
    var `label`: kotlin.String, 
    var `keys`: List<kotlin.String>, 
    var `values`: List<kotlin.String>
) {
    /**
     * The empty companion gives extension functions a static-style target on this type.
     */
    companion object
}
