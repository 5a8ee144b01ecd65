package io.dalbeno.android.wallet

/**
 * Cross-chain settlement constants.
 */
object CrossChainSettlement {
    /**
     * This is a fraction, not sats: 0.05 is 5%, unlike the _SATS constants below.
     */
    const val MAX_SHORTFALL = 0.05

    /** Expiry horizon (24h). */
    const val EXPIRY_SECS = 86_400L

    const val DUST_CEILING_SATS = 1_000L
    const val DUST_SLACK_SATS = 3_000L

    /** Mainnet cross-chain coordinator. */
    const val COORDINATOR_ADDRESS_MAINNET = "bc1pk6nv75fp4cav5zq3vrl98rwynq0e9lazqcygvqa2fqd6agnd95cskcz0kw"

    /** Mainnet mempool WebSocket endpoint. */
    const val MEMPOOL_WS_URL_MAINNET = "wss://mainnet.coordinator.example/v4/service/mempool/ws"
}
