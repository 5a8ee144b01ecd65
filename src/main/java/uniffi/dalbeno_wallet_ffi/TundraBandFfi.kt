package uniffi.dalbeno_wallet_ffi

/**
 * The risk band of a position.
 */
enum class TundraBandFfi {
    /**
     * Declaration order sets compareTo: DANGER < WARNING < SAFE.
     */
    DANGER,
    WARNING,
    SAFE;

    companion object
}
