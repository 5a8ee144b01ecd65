package uniffi.dalbeno_wallet_ffi

/**
 * A stalled vault: its index, vault id and amount due, each as a string.
 */

data class FireStalledVaultFfi(
    var `vaultIndex`: String,
    var `vault`: String,
    var `due`: String
) {
    /**
     * The empty companion object gives FireStalledVaultFfi a target for companion extension
     * functions.
     */
    companion object
}
