/*
 * Lists fourteen pool cases: add, create and remove variants, then same-asset, bridge-only,
 * unresolved, no-pool and no-position.
 */
package uniffi.dalbeno_wallet_ffi

public enum class PoolKindFfi {
    /**
     * Ordinals follow declaration order, so reordering shifts later values.
     */
    ADD,
    ADD_WITH_BTC,
    CREATE,
    CREATE_WITH_BTC,
    BTCUSD_ADD,
    BTCUSD_ADD_BTC,
    REMOVE,
    REMOVE_TO_BTC,
    BTCUSD_REMOVE,
    SAME_ASSET,
    BRIDGE_ONLY,
    UNRESOLVED,
    NO_POOL,
    NO_POSITION;
    public companion object
}
