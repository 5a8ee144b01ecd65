package io.dalbeno.android.wallet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Cached in-flight cross-chain swap state. One row per `exchangeId`.
 */
@Entity(tableName = "xchain_entries")
data class XChainCacheEntry(
    @PrimaryKey val exchangeId: String,

    /** Wallet address that originated the swap. */
    @ColumnInfo(name = "wallet_address") val walletAddress: String,

    /** Normalized stage name. */
    val stage: String,

    /** What the user is sending. */
    @ColumnInfo(name = "from_ticker") val fromTicker: String,
    @ColumnInfo(name = "from_network") val fromNetwork: String,
    @ColumnInfo(name = "to_ticker") val toTicker: String,
    @ColumnInfo(name = "to_network") val toNetwork: String,

    @ColumnInfo(name = "amount_in") val amountIn: String,
    @ColumnInfo(name = "amount_out") val amountOut: String,

    @ColumnInfo(name = "deposit_address") val depositAddress: String,
    @ColumnInfo(name = "deposit_memo") val depositMemo: String,
    @ColumnInfo(name = "address_out") val addressOut: String,

    @ColumnInfo(name = "deposit_tx") val depositTxHash: String,
    @ColumnInfo(name = "destination_tx") val destinationTxHash: String,

    @ColumnInfo(name = "deposit_explorer") val depositExplorer: String,
    @ColumnInfo(name = "destination_explorer") val destinationExplorer: String,

    /** Last raw provider-reported status string, stored verbatim. */
    @ColumnInfo(name = "raw_provider_status") val rawProviderStatus: String,
    @ColumnInfo(name = "estimated_eta") val estimatedEta: String,
    /** Expiry time in Unix seconds. */
    @ColumnInfo(name = "expires_at_sec") val expiresAtSec: Long,

    @ColumnInfo(name = "created_at_sec") val createdAtSec: Long,
    @ColumnInfo(name = "updated_at_sec") val updatedAtSec: Long,

    @ColumnInfo(name = "provider_tag") val providerTag: String,
)
