/*
 * Mutable data record describing one cross-chain target asset, with data-class equality, hashing
 * and copy.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Per-target-asset FFI record.
 */
data class XChainAssetLeafFfi(
    var `ticker`: String,
    var `network`: String,
    var `displayName`: String,
    var `chainLogoUrl`: String,
    var `evmChainId`: ULong,
    var `eip681DeeplinkSupported`: Boolean,
) {
    /**
     * Empty, but extension functions can still be declared on this companion.
     */
    companion object
}
