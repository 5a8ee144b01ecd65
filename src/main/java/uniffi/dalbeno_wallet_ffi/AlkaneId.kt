/*
 * Pairs an unsigned 32-bit block number with an unsigned 64-bit tx number as a value-compared data
 * class.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Alkane identifier
 */
data class AlkaneId (
    var `block`: kotlin.UInt, 
    var `tx`: kotlin.ULong
) {
    companion object
}
