package io.dalbeno.android.wallet

// How a holding's value is derived.
enum class HoldingValuationKind {
    BTCUSD_POOL,
    TUNDRA_SHARE,
    AMM_LP,
    SPOT,
}
