package uniffi.dalbeno_wallet_ffi

/**
 * One method in `AlkaneMetaFfi::methods`: its name, opcode,
 * parameters and return type.
 */
data class AlkaneMethodFfi (
    var `name`: kotlin.String, 
    var `opcode`: kotlin.ULong, 
    var `params`: List<AlkaneMethodParamFfi>, 
    var `returns`: kotlin.String
) {
    
    /**
     * Empty; exists so extension functions can target AlkaneMethodFfi.Companion.
     */
    companion object
}
