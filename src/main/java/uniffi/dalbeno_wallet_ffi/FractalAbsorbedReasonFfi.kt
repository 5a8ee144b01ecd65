package uniffi.dalbeno_wallet_ffi

/** Why an absorbed output was marked. */

enum class FractalAbsorbedReasonFfi {
    /**
     * Reordering entries changes their ordinals and the order values() returns.
     */
    DUST,
    GROUP_ADDRESS;

    companion object
}
