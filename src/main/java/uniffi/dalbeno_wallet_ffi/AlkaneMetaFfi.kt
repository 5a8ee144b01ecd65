package uniffi.dalbeno_wallet_ffi

/**
 * Metadata of an alkane contract: its method table and its
 * proxy details (`proxyKind`, `implementation`, `upgradeable`).
 */
data class AlkaneMetaFfi (
    var `contract`: kotlin.String, 
    var `methods`: List<AlkaneMethodFfi>, 
    var `implementation`: kotlin.String, 
    var `proxyKind`: kotlin.String, 
    var `upgradeable`: kotlin.Boolean
) {
    
    /**
     * Empty; extensions declared on it read as static-style calls on AlkaneMetaFfi.
     */
    companion object
}
