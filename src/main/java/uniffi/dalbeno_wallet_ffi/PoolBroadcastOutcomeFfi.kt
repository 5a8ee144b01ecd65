package uniffi.dalbeno_wallet_ffi

// Outcome of a pool broadcast.
//
// Fields:
//   * `txid` — id of the broadcast transaction.
//   * `records` — pool claim records reported alongside the broadcast.
//   * `error` — UI-ready error text; `null` on success.
//   * `errorRaw` — raw error text, not translated for the UI; `null` on
//     success.
//   * `reviewChanged` — whether the reviewed transaction changed.
//   * `sendState` — resulting send state.
//   * `maybeOutTxids` — txids that may belong to the outgoing transaction.
data class PoolBroadcastOutcomeFfi(
    var `txid`: kotlin.String,
    var `records`: List<PoolRecordFfi>,
    var `error`: UiTextFfi?,
    var `errorRaw`: kotlin.String?,
    var `reviewChanged`: kotlin.Boolean,
    var `sendState`: SendStateFfi,
    var `maybeOutTxids`: List<kotlin.String>
) {
    /**
     * The empty companion lets extension functions be called as PoolBroadcastOutcomeFfi.x(). Every
     * var joins equals and hashCode, so mutating one breaks hash lookups.
     */
    companion object
}
