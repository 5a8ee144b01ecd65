package uniffi.dalbeno_wallet_ffi

/**
 * YIELD — a tab id with its label.
 */
data class TundraYieldTabFfi (
    var `tab`: TundraYieldTabIdFfi, var `label`: TundraTextFfi) {
    /**
     * Empty companion lets extension functions be declared on this type.
     */
    companion object
}
