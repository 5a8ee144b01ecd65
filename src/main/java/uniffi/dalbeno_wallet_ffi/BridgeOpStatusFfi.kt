/*
 * Bundles a bridge operation with its stage, BTC-confirmed and EVM-unavailable flags, and latest
 * block; all fields are mutable.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Status of one bridge operation.
 */
data class BridgeOpStatusFfi (
    var `stage`: kotlin.String, 
    var `op`: BridgeOpFfi, 
    var `btcConfirmed`: kotlin.Boolean, 
    var `evmUnavailable`: kotlin.Boolean, 
    var `latestBlock`: kotlin.ULong
) {
    /**
     * The empty companion lets extension functions be declared on BridgeOpStatusFfi.Companion.
     */
    companion object
}
