package uniffi.dalbeno_wallet_ffi

/** A navigation target. */
data class TundraNavFfi (
    /**
     * Which view to open.
     */
    var `view`: TundraLendViewFfi,
    /**
     * Which mode to show.
     */
    var `mode`: TundraSingleModeFfi,
    /**
     * Market to select, if any.
     */
    var `marketId`: String?
) {
    /**
     * Extensions declared on TundraNavFfi.Companion need this empty object.
     */
    companion object
}
