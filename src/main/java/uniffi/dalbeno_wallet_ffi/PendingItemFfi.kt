package uniffi.dalbeno_wallet_ffi

/**
 * btcDeltaSats goes negative when more sats leave than arrive; read alkaneDeltas together with
 * alkanesKnown, since tracking may be unreliable.
 */
data class PendingItemFfi (
    var `txid`: kotlin.String, 
    var `source`: FfiPendingSource, 
    /**
     * Net sats in - sats out.
     */
    var `btcDeltaSats`: kotlin.Long, 
    /**
     * Per-alkane net deltas (decimal strings).
     */
    var `alkaneDeltas`: List<PendingAlkaneDeltaFfi>, 
    /**
     * Whether alkane deltas were reliably tracked.
     */
    var `alkanesKnown`: kotlin.Boolean, 
    var `reverted`: kotlin.Boolean, 
    var `revertReason`: kotlin.String?, 
    var `conflict`: kotlin.Boolean, 
    /**
     * `outpoint_key`s this tx double-spends (empty if none).
     */
    var `conflictsWith`: List<kotlin.String>
) {
    companion object
}
