package uniffi.dalbeno_wallet_ffi

/**
 * Equality and hash cover every field, including both lists; since all fields are var, changing an
 * instance used as a map key or set member breaks lookup.
 */
data class AlkaneEnumerateFfi (
    var `resolvedId`: kotlin.String,
    var `opcodes`: List<DiscoveredOpcodeFfi>,
    var `methods`: List<AlkaneMethodFfi>,
    var `source`: kotlin.String,
    /**
     * Wasm-hash OR envelope fingerprint.
     */
    var `codehash`: kotlin.String,
    var `coveredRanges`: kotlin.String,
    var `refreshedAtMs`: kotlin.ULong,
    /**
     * Proxy / factory pointer — if the cellpack routes through another alkane, this is the
     * resolved implementation. Null when the target runs its own code.
     */
    var `implPointer`: kotlin.String?,
    /**
     * Impl-pattern flavor label.
     */
    var `implKind`: kotlin.String,
    /**
     * Whether the mutable-storage or factory probe found evidence of in-place mutability.
     */
    var `implUpgradeable`: kotlin.Boolean
) {
    companion object
}
