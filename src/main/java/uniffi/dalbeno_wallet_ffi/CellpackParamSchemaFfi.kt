package uniffi.dalbeno_wallet_ffi

/**
 * Schema entry for one cellpack parameter: its name and type.
 */
data class CellpackParamSchemaFfi (
    var `name`: kotlin.String, 
    var `ty`: kotlin.String
) {
    /**
     * The empty companion gives extension functions a static receiver.
     */
    companion object
}
