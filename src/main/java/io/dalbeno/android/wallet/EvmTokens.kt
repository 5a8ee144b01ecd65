/*
 * Maps a network and ticker pair to a token's contract address and decimals on five EVM networks.
 * Native gas assets use an empty contract string, which is how they differ from contract tokens.
 */
package io.dalbeno.android.wallet

/** Native gas assets: an empty [EvmTokenInfo.contract]. */
val ETH_NATIVE = EvmTokenInfo(contract = "", decimals = 18u)
/**
 * All three native values have the same fields, so data-class equality makes them equal to each
 * other.
 */
val MATIC_NATIVE = EvmTokenInfo(contract = "", decimals = 18u)
val BNB_NATIVE = EvmTokenInfo(contract = "", decimals = 18u)

/**
 * Resolves a ticker on an EVM network (both matched case-insensitively after
 * trimming) to its token info. Unsupported (network, ticker) pairs return `null`.
 */
fun evmTokenInfoFor(ticker: String, network: String): EvmTokenInfo? {
    // Trimming and lowercasing both inputs lets " USDC " on "Ethereum" match the usdc branch of
    // ethereum.
    val t = ticker.trim().lowercase()
    val n = network.trim().lowercase()
    // The same ticker can have different decimals per network. On bsc, usdt and usdc use 18, and
    // elsewhere 6. So 1 USDT is 10^6 base units on ethereum but 10^18 on bsc. Native tickers are
    // network-specific: "eth" on polygon returns null.
    return when (n) {
        "ethereum" -> when (t) {
            "eth" -> ETH_NATIVE
            "usdt" -> EvmTokenInfo("0xdAC17F958D2ee523a2206206994597C13D831ec7", 6u)
            "usdc" -> EvmTokenInfo("0xA0b86991c6218b36c1d19D4a2e9Eb0cE3606eB48", 6u)
            else -> null
        }
        "optimism" -> when (t) {
            "eth" -> ETH_NATIVE
            "usdt" -> EvmTokenInfo("0x94b008aA00579c1307B0EF2c499aD98a8ce58e58", 6u)
            "usdc" -> EvmTokenInfo("0x0b2C639c533813f4Aa9D7837CAf62653d097Ff85", 6u)
            else -> null
        }
        "arbitrum" -> when (t) {
            "eth" -> ETH_NATIVE
            "usdt" -> EvmTokenInfo("0xFd086bC7CD5C481DCC9C85ebE478A1C0b69FCbb9", 6u)
            "usdc" -> EvmTokenInfo("0xaf88d065e77c8cC2239327C5EDb3A432268e5831", 6u)
            else -> null
        }
        "polygon" -> when (t) {
            "matic" -> MATIC_NATIVE
            "usdt" -> EvmTokenInfo("0xc2132D05D31c914a87C6611C10748AEb04B58e8F", 6u)
            "usdc" -> EvmTokenInfo("0x3c499c542cEF5E3811e1192ce70d8cC03d5c3359", 6u)
            else -> null
        }
        "bsc" -> when (t) {
            "bnb" -> BNB_NATIVE
            "usdt" -> EvmTokenInfo("0x55d398326f99059fF775485246999027B3197955", 18u)
            "usdc" -> EvmTokenInfo("0x8AC76a51cc950d9822D68b83fE1Ad97B32Cd580d", 18u)
            else -> null
        }
        else -> null
    }
}
