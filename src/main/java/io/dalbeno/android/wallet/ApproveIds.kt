package io.dalbeno.android.wallet

/**
 * Transaction ids belonging to the caller's own transactions.
 *
 * ownTxids -- tx-ids of the caller's own transactions.
 * ownUnsigned -- tx-ids of the caller's own unsigned PSBTs.
 */
data class ApproveIds(
    val ownTxids: List<String> = emptyList(),
    val ownUnsigned: List<String> = emptyList(),
)
