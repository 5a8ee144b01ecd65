/*
 * Immutable record of one staking position, with amounts and block counts held as strings.
 */
package io.dalbeno.android.wallet.fire

/**
 * isSplit and isExpired default to false when a caller omits them.
 */
data class StakingPosition(
    val positionId: String,
    val positionIdBlock: UInt,
    val positionIdTx: ULong,
    val positionIndex: String,
    val depositAmount: String,
    val weightedAmount: String,
    val pendingRewards: String,
    val claimableNow: String,
    val multiplierBps: Int,
    val lockEndBlock: String,
    val lockDurationBlocks: String,
    val depositTokenId: String,
    val isSplit: Boolean = false,
    val isExpired: Boolean = false,
)
