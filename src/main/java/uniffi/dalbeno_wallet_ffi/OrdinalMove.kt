package uniffi.dalbeno_wallet_ffi

/**
 * An inscription move: move the inscription `id` to `destination`.
 */
data class OrdinalMove (
    /**
     * The inscription id (`<txid>i<index>`) to move.
     */
    var `id`: kotlin.String, 
    /**
     * The current satpoint `tx_index`.
     */
    var `txIndex`: kotlin.UInt, 
    /**
     * The current satpoint `vout`, when known.
     */
    var `vout`: kotlin.UInt?, 
    /**
     * Where the inscription is moved to.
     */
    var `destination`: kotlin.String, 
    /**
     * `true` = ignore (no move tx). `false` = move.
     */
    var `ignored`: kotlin.Boolean
) {
    /**
     * Left empty as a target for extension members. When `ignored` is true no move is made, so
     * `destination` goes unused; `vout` may be null.
     */
    companion object
}
