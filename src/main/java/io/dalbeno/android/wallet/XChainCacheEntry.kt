package io.dalbeno.android.wallet

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Cached in-flight cross-chain swap state. One row per `exchangeId`.
 */
@Entity(tableName = "xchain_orders")
data class XChainCacheEntry(
    @PrimaryKey val exchangeId: String,

    /** Wallet address that originated the swap. */
    val walletAddress: String,

    /** Normalized stage name. */
    val stage: String,

    /** What the user is sending. */
    val fromTicker: String,
    val fromNetwork: String,
    val toTicker: String,
    val toNetwork: String,

    val amountIn: String,
    val amountOut: String,

    val depositAddress: String,
    val depositMemo: String,
    val addressOut: String,

    val depositTxHash: String,
    val destinationTxHash: String,

    val depositExplorer: String,
    val destinationExplorer: String,

    /** Last raw provider-reported status string, stored verbatim. */
    val rawProviderStatus: String,
    val estimatedEta: String,
    /** Expiry time in Unix seconds. */
    val expiresAtSec: Long,

    val createdAtSec: Long,
    val updatedAtSec: Long,

    val providerTag: String,
)
