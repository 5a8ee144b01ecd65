package uniffi.dalbeno_wallet_ffi

/** One mode pill with its label, selection state and navigation target. */
data class TundraModePillFfi(
    var `mode`: TundraSingleModeFfi,
    var `label`: TundraTextFfi,
    var `selected`: Boolean,
    var `target`: TundraNavFfi
) {
    /**
     * Kept empty so extension functions can target TundraModePillFfi.Companion.
     */
    companion object
}
