/*
 * Four cases; ordinal and values() follow declaration order, so OK is zero.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("UNUSED_PARAMETER")
enum class ValueOutKindFfi {
    
    OK,
    BELOW_FLOOR,
    FEE_NOT_COVERED,
    NO_FLOOR_KNOWN;
    companion object
}
