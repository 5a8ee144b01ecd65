/*
 * Mutable record linking a proxy to its implementation, with every field a string except the
 * upgradeable flag, including separate proxy, implementation and pointer labels.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Known protocol proxy contract — label + upgradeable flag.
 */
data class KnownProxyFfi(
    var proxy: kotlin.String,
    var implementation: kotlin.String,
    var kind: kotlin.String,
    var upgradeable: kotlin.Boolean,
    var label: kotlin.String,
    var implementationLabel: kotlin.String,
    var wasmSha256: kotlin.String,
    var pointerLabel: kotlin.String
) {
    /**
     * The companion is empty, but it lets companion extension functions attach to this type.
     */
    companion object
}
