package io.dalbeno.android.wallet.dieselfee

/**
 * Thrown when the fee envelope cannot be approved or signed.
 *
 * [fallsBackToBtc] defaults to the `dieselFallsBackToBtc` verdict for [failure];
 * [maybeOutTxids] carries txids that may already have been broadcast.
 */
class DieselApproveException(
    val failure: DieselFailure,
    message: String,
    val fallsBackToBtc: Boolean = dieselFallsBackToBtc(failure),
    val maybeOutTxids: List<String> = emptyList(),
) : RuntimeException(message)
