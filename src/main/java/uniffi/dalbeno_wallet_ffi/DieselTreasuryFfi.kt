package uniffi.dalbeno_wallet_ffi

/**
 * Result record of a diesel treasury claim, passed across the FFI boundary.
 */
data class DieselTreasuryFfi (
    var `claimableRaw`: kotlin.String, 
    var `dsigilReturned`: kotlin.Boolean, 
    var `reverted`: kotlin.Boolean
)
{
    
    /**
     * An empty companion lets extension functions be declared on the type itself.
     */
    companion object
}
