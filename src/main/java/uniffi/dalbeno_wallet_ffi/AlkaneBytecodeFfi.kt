/*
 * Holds one bytecode record: hex text, hash, length, a text form, and flags plus total character
 * counts for the two text fields.
 */
package uniffi.dalbeno_wallet_ffi

data class AlkaneBytecodeFfi (
    var resolvedId: kotlin.String, 
    var bytecodeHex: kotlin.String, 
    var codehash: kotlin.String, 
    var length: kotlin.ULong, 
    var wat: kotlin.String, 
    var watReady: kotlin.Boolean, 
    var watTruncated: kotlin.Boolean, 
    var bytecodeHexTruncated: kotlin.Boolean, 
    var watTotalChars: kotlin.ULong, 
    var bytecodeHexTotalChars: kotlin.ULong
) {
    /**
     * Empty, but extension members can be declared on AlkaneBytecodeFfi.Companion.
     */
    companion object
}
