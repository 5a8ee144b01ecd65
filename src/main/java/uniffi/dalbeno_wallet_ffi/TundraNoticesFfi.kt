package uniffi.dalbeno_wallet_ffi

/**
 * Optional notices; each one is either present or absent.
 */
data class TundraNoticesFfi (
    var `offMainnet`: TundraTextFfi?,
    var `kindGate`: TundraTextFfi?,
    var `taprootNote`: TundraTextFfi?,
    var `marketBlocker`: TundraTextFfi?
) {
    /**
     * Empty companion gives TundraNoticesFfi.Companion a place for extensions.
     */
    companion object
}
