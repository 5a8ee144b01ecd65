/*
 * Tags the same three health cases as the sealed health type, without Bp's value.
 */
package uniffi.dalbeno_wallet_ffi

enum class TundraHealthKindFfi {
    NO_DEBT,
    UNAVAILABLE,
    BP;
    companion object
}
