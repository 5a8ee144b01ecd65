package io.dalbeno.android.wallet.dieselfee

/** The kind of action a diesel fee pays for. */
enum class DieselActionKind {
    FACTORY_SWAP,
    BTCUSD_EXCHANGE,
    WRAP,
    UNWRAP,
    TUNDRA,
}
