package io.dalbeno.android.wallet

import androidx.compose.runtime.mutableStateMapOf

/**
 * Per-symbol network registry for the cross-chain flow: the supported
 * networks for each symbol plus the current selection, kept in an observable
 * [mutableStateMapOf] so Compose picks up changes.
 */
object XChainNetworkRegistry {

    /** Symbols that can be quoted on more than one network. */
    val MULTI_NETWORK_SYMBOLS: Set<String> = emptySet()

    /** Available networks per symbol. */
    val NETWORKS_FOR_SYMBOL: Map<String, List<String>> = mapOf(
        "USDC" to listOf("ethereum"),
        "USDT" to listOf("ethereum"),
        "ETH" to listOf("ethereum"),
    )

    /** The current network selection per symbol. */
    private val chosen = mutableStateMapOf(
        "USDC" to "ethereum",
        "USDT" to "ethereum",
        "ETH" to "ethereum",
    )

    /**
     * The symbol is upper-cased first, so "usdc" finds "USDC"; a symbol with no selection falls
     * back to "ethereum".
     */
    fun networkFor(symbol: String): String = chosen[symbol.uppercase()] ?: "ethereum"

    fun setNetwork(symbol: String, network: String) {
        // Both sides are normalized on write, so "usdc"/"Ethereum" lands in the same entry as
        // "USDC"/"ethereum".
        chosen[symbol.uppercase()] = network.lowercase()
    }
}
