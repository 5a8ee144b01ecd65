package uniffi.dalbeno_wallet_ffi

// A conversion route kind together with whether it is supported.
data class ConvertRouteFfi (
    var `kind`: uniffi.dalbeno_wallet_ffi.ConvertRouteKindFfi, 
    var `supported`: kotlin.Boolean, 
) {
    /**
     * The empty companion gives extensions a target, called as ConvertRouteFfi.name.
     */
    companion object
}
