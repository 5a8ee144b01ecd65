/*
 * Enumerates four availability states; UNKNOWN is declared first, so its ordinal is zero.
 */
package uniffi.dalbeno_wallet_ffi

enum class PayAvailabilityFfi {
    
    UNKNOWN,
    AVAILABLE,
    COMING_SOON,
    BLOCKED_REGION;
    companion object
}
