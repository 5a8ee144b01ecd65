/*
 * Five fixed status constants; their ordinals follow declaration order, PENDING first, EXPIRED
 * last.
 */
package uniffi.dalbeno_wallet_ffi

enum class TrackStatusFfi {
    PENDING,
    DELIVERING,
    COMPLETE,
    FAILED,
    EXPIRED;

    companion object
}
