package io.dalbeno.android.wallet.dieselfee

/**
 * Reasons a diesel fee is blocked.
 */
enum class DieselBlock {
    MULTISEND,
    BTC_SWAP,
    HARDWARE,
    NOT_MAINNET,
    FLEET_UNAVAILABLE,
    NOT_TAPROOT,
}
