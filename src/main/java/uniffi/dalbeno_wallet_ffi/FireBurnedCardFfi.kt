/*
 * Records a ULong height paired with its burned value kept as a string.
 */
package uniffi.dalbeno_wallet_ffi

public data class FireBurnedCardFfi (
    public var `height`: kotlin.ULong, 
    public var `burned`: kotlin.String
) {
    
    companion object
}
