package uniffi.dalbeno_wallet_ffi

/**
 * LP pool reserve-token labels.
 */
data class LpPoolLabelsFfi(
    var poolId: kotlin.String,
    var sideA: LpPoolSideFfi,
    var sideB: LpPoolSideFfi
) {
    /**
     * Empty companion lets extension functions be declared on LpPoolLabelsFfi.Companion.
     */
    companion object
}
