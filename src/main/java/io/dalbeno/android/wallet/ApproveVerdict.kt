package io.dalbeno.android.wallet

/**
 * Outcome of a failed approve.
 *
 * - [txids]        the txids the verdict concerns.
 * - [sentTxids]    the txids the core reported as `Sent` individually.
 * - [reviewChanged] a `ReviewChanged` was in the failure's cause chain.
 */
data class ApproveVerdict(
    val state: uniffi.dalbeno_wallet_ffi.SendStateFfi,
    val txids: List<String>,
    val reviewChanged: Boolean = false,
    val sentTxids: List<String> = emptyList(),
)
