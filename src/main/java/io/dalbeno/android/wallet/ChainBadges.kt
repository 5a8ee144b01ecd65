package io.dalbeno.android.wallet

/**
 * Minimal cross-chain badge helper: emoji + name lookup keyed by the
 * network string.
 */
object ChainBadges {
    /**
     * Lowercasing makes "BTC" and "btc" match. Unknown networks get "?".
     */
    fun emojiFor(network: String): String = when (network.lowercase()) {
        "btc" -> "\u20bf"          // U+20BF BITCOIN SIGN
        "ethereum" -> "\u039e"      // U+039E GREEK CAPITAL LETTER XI
        "polygon" -> "\u29cb"       // U+29CB
        "bsc" -> "\u26b6"           // U+26B6
        "arbitrum" -> "\u2696"      // U+2696 SCALES
        "tron" -> "\u25bc"          // U+25BC BLACK DOWN-POINTING TRIANGLE
        else -> "?"
    }

    /**
     * The fallback keeps the original casing and only capitalises the first character, so "solana"
     * gives "Solana".
     */
    fun nameFor(network: String): String = when (network.lowercase()) {
        "btc" -> "Bitcoin"
        "ethereum" -> "Ethereum"
        "polygon" -> "Polygon"
        "bsc" -> "BNB Chain"
        "arbitrum" -> "Arbitrum"
        "tron" -> "Tron"
        else -> network.replaceFirstChar { it.uppercase() }
    }
}
