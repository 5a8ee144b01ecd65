package uniffi.dalbeno_wallet_ffi

/**
 * Result of refreshing the cached view calls for one dust UTXO.
 *
 * Fields:
 * - `opcode`         — the view's opcode N (for keying).
 * - `valid`          — true iff the simulate returned a usable result;
 *                      false on simulate error / network failure.
 * - `data_hex`       — the raw simulate `data` field (hex string,
 *                      no 0x prefix).
 * - `alkanes`        — best-effort decoded alkane credits.
 * - `error`          — simulate error string when `valid == false`.
 * - `refreshed_at_height` — tip height at the time the call fired.
 */
data class OpcodeLiveResultFfi (
    var `opcode`: kotlin.ULong, 
    var `valid`: kotlin.Boolean, 
    var `dataHex`: kotlin.String, 
    var `alkanes`: List<uniffi.dalbeno_wallet_ffi.OpcodeLiveAlkaneFfi>, 
    var `error`: kotlin.String, 
    var `refreshedAtHeight`: kotlin.ULong
) {
    /**
     * Kept empty so extensions can attach to the type. Read `dataHex` and `alkanes` only when
     * `valid` is true, and `error` only when it is false.
     */
    companion object
}
