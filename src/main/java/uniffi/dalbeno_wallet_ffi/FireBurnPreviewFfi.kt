/*
 * Holds a burn preview: four values kept as strings plus a Boolean capped flag.
 */
package uniffi.dalbeno_wallet_ffi

public data class FireBurnPreviewFfi (
    public var `points`: kotlin.String, 
    public var `newBoost`: kotlin.String, 
    public var `used`: kotlin.String, 
    public var `refund`: kotlin.String, 
    public var `capped`: kotlin.Boolean
) {
    
    companion object
}
