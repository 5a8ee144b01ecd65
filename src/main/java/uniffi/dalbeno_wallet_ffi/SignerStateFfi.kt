package uniffi.dalbeno_wallet_ffi

/**
 * Counts use UInt and cannot go negative; address and key stay strings.
 */
public data class SignerStateFfi(
    var `p2trAddress`: kotlin.String,
    var `xonlyPubkeyHex`: kotlin.String,
    /** Total PENDING claims for this signer. */
    var `totalPending`: kotlin.UInt,
    /** Total FULFILLED claims for this signer. */
    var `totalFulfilled`: kotlin.UInt,
    /** Number of this signer's mempool transactions. */
    var `mempoolTxs`: kotlin.UInt
) {
    public companion object
}
