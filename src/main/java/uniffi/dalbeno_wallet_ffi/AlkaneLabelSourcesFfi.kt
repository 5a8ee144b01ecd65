package uniffi.dalbeno_wallet_ffi

/**
 * Symbol and name of an alkane as reported by each label source
 * (balance, cache, catalog, registry).
 */
data class AlkaneLabelSourcesFfi (
    var `balanceSymbol`: kotlin.String, 
    var `balanceName`: kotlin.String, 
    var `cacheSymbol`: kotlin.String, 
    var `cacheName`: kotlin.String, 
    var `catalogSymbol`: kotlin.String, 
    var `catalogName`: kotlin.String, 
    var `registrySymbol`: kotlin.String
) {
    
    /**
     * Empty; lets extension functions be declared here and called on the type name.
     */
    companion object
}
