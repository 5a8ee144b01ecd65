package uniffi.dalbeno_wallet_ffi

/**
 * One vault seat: vault id, amount due (as string), and whether it is stalled.
 */

data class FireVaultSeatDueFfi(
    var `vault`: String,
    var `due`: String,
    var `stalled`: kotlin.Boolean
) {
    /**
     * The empty companion object allows extension members called as FireVaultSeatDueFfi.name.
     */
    companion object
}
