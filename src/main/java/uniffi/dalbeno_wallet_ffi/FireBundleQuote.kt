/*
 * Pairs parent and child PSBT hex strings with the fee of each, held as ULong.
 */
package uniffi.dalbeno_wallet_ffi

public data class FireBundleQuote (
    public var `parentPsbtHex`: kotlin.String, 
    public var `childPsbtHex`: kotlin.String, 
    public var `parentFeeSats`: kotlin.ULong, 
    public var `childFeeSats`: kotlin.ULong
) {
    
    companion object
}
