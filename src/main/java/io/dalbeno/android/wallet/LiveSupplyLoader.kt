package io.dalbeno.android.wallet

/**
 * Requests total supplies for the live alkanes, and LP supplies for those that are pools,
 * from the realtime view model.
 */
internal class LiveSupplyLoader(
    private val realtimeVm: io.dalbeno.android.main.RealtimeViewModel,
    private val network: uniffi.dalbeno_wallet_ffi.FfiNetwork,
    private val live: androidx.compose.runtime.State<uniffi.dalbeno_wallet_ffi.RealtimeStateFfi?>
) {
    fun load() {
        val p = live.value ?: return
        // Pool IDs, used to tell LP tokens apart from other alkanes.
        val lpPoolTxIds = p.pools.mapTo(HashSet()) { it.poolId }
        // The indexer height is passed along as the snapshot for LP supply lookups.
        val height = p.metashrewHeight
        // A non-positive height means no usable snapshot, so nothing is requested, not even total
        // supplies.
        if (height.toLong() <= 0L) return
        for (alk in p.alkanes) {
            if (alk.id in lpPoolTxIds) {
                realtimeVm.ensurePoolLpSupply(network, alk.id, height.toLong())
            }
            realtimeVm.ensureAlkaneTotalSupply(network, alk.id)
        }
        // This pool's LP supply is requested even if its ID isn't among the alkanes; a missing
        // pool just ends here.
        val pool = dieselFrbtcPool(p) ?: return
        realtimeVm.ensurePoolLpSupply(network, pool.poolId, height.toLong())
    }
}
