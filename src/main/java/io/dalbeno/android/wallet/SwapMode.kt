package io.dalbeno.android.wallet

/**
 * Single-select mode toggle.
 */
enum class SwapMode {
    /**
     * Declaration order fixes each constant's ordinal; reordering changes those values.
     */
    SWAP, SUPPLY, STAKE, MARKETS,
}
