package uniffi.dalbeno_wallet_ffi

/**
 * One holder of an alkane.
 *
 * `address`, `balance` and `pctSupply` are carried as strings.
 */
data class AlkaneHolderFfi (
    var `address`: kotlin.String, 
    var `balance`: kotlin.String, 
    var `pctSupply`: kotlin.String, 
    var `rank`: kotlin.UInt, 
) {
    
    /**
     * The empty companion lets extension members attach to AlkaneHolderFfi.Companion.
     */
    companion object
}
