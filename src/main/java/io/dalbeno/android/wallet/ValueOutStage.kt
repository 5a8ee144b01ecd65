/*
 * Models the flow's steps as a closed set. Every stage past Preparing carries the prepared result
 * p, and the cancel stages add c or the cancel txid.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.ValueOutCancelFfi
import uniffi.dalbeno_wallet_ffi.ValueOutPreparedFfi

/** Where in the flow the user is. Holds the prepared stash. */
sealed interface ValueOutStage {
    data object Form : ValueOutStage
    data object Preparing : ValueOutStage
    data class Review(val p: ValueOutPreparedFfi) : ValueOutStage
    data class Broadcasting(val p: ValueOutPreparedFfi) : ValueOutStage
    data class CancelSent(val p: ValueOutPreparedFfi, val cancelTxid: String) : ValueOutStage
    /**
     * CancelReview and Cancelling hold the same pair, so cancelReviewed reads either one.
     */
    data class CancelReview(val p: ValueOutPreparedFfi, val c: ValueOutCancelFfi) : ValueOutStage
    data class Cancelling(val p: ValueOutPreparedFfi, val c: ValueOutCancelFfi) : ValueOutStage
}
