package uniffi.dalbeno_wallet_ffi

/**
 * One method parameter: its name and its type string.
 */
data class AlkaneMethodParamFfi (
    var `name`: kotlin.String, 
    var `ty`: kotlin.String
) {
    
    /**
     * Empty; gives extension functions an AlkaneMethodParamFfi.Companion receiver to attach to.
     */
    companion object
}
