package io.dalbeno.android.wallet

import io.dalbeno.android.wallet.dieselfee.DieselApproveException
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.approveFailure
import uniffi.dalbeno_wallet_ffi.txPostCount
import kotlin.sequences.Sequence

/**
 * Turns a failed approve into a verdict — did it broadcast, or not? — by asking
 * the core ([approveFailure] over the FFI).
 *
 * - [postsNow]  — the core's submit counter, read *before* an approve.
 * - [classify]  — after a failed approve, the verdict for its txids.
 * - [recordedItself] — the throw already carries its own verdict.
 */
object ApproveOutcome {

    /** The core's count of posted transactions; 0 when the core call fails. */
    fun postsNow(): ULong = try { txPostCount() } catch (t: Throwable) { 0uL }

    /**
     * The core's verdict for a failed approve of [ids]. [postsBefore] is the
     * submit counter read before the approve; the verdict's `reviewChanged` is
     * set when a `ReviewChanged` is in the cause chain.
     */
    fun classify(
        e: Throwable,
        postsBefore: ULong,
        ids: ApproveIds = ApproveIds(),
    ): ApproveVerdict {
        // A verdict already attached to the failure is used verbatim.
        causes(e).firstNotNullOfOrNull { it as? ClassifiedApproveException }?.let { return it.verdict }

        // A diesel attachment failure gets its own verdict.
        causes(e).firstNotNullOfOrNull { it as? DieselApproveException }?.let { dxe ->
            return dieselVerdict(dxe.fallsBackToBtc, dxe.maybeOutTxids)
        }
        // The cause walk stops at 8 levels, so a ReviewChanged nested deeper is not seen, and a
        // cyclic cause chain still ends.
        val reviewChanged = causes(e).any { it is FfiException.ReviewChanged }
        // Blank ids are dropped, so neither the core nor the fallback verdict ever sees an empty
        // txid.
        val txids = ids.ownTxids.filter { it.isNotBlank() }
        val unsigned = ids.ownUnsigned.filter { it.isNotBlank() }
        // Ask the core, with our txids, which of them it saw submitted.
        val v = try {
            // postsBefore is passed through unchanged; it is 0 when postsNow's core call failed.
            approveFailure(postsBefore, reviewChanged, txids, unsigned)
        } catch (t: Throwable) {
            // Any throwable from the core call, Error included, lands here and yields the
            // MAYBE_SENT fallback below.
            null
        }
        if (v == null) {
            // The core call threw — can't prove anything; never "not sent".
            return ApproveVerdict(
                state = uniffi.dalbeno_wallet_ffi.SendStateFfi.MAYBE_SENT,
                txids = txids,
                reviewChanged = reviewChanged,
            )
        }
        // Just the txids that broadcast (state == Sent), each once.
        val sent = v.entries
            .filter { it.state == uniffi.dalbeno_wallet_ffi.SendStateFfi.SENT }
            .map { it.txid }
            .distinct()
        // These txids come from the core's verdict, not from ids; sentTxids lists each SENT entry
        // once, in first-occurrence order.
        return ApproveVerdict(
            state = v.state,
            txids = v.txids,
            reviewChanged = reviewChanged,
            sentTxids = sent,
        )
    }

    /** True when this throw already carries its own verdict (no re-record). */
    fun recordedItself(e: Throwable): Boolean =
        causes(e).any { it is ClassifiedApproveException || it is DieselApproveException }

    /** Alias of [recordedItself]. */
    fun carriesVerdict(e: Throwable): Boolean = recordedItself(e)

    /** Verdict for a diesel attachment failure. */
    fun dieselVerdict(fallsBackToBtc: Boolean, maybeOutTxids: List<String>): ApproveVerdict =
        if (fallsBackToBtc) {
            // Falls back to bitcoin: NOT_SENT.
            ApproveVerdict(state = uniffi.dalbeno_wallet_ffi.SendStateFfi.NOT_SENT, txids = emptyList())
        } else {
            // No fallback: the diesel tx may have gone out, so MAYBE_SENT.
            ApproveVerdict(
                state = uniffi.dalbeno_wallet_ffi.SendStateFfi.MAYBE_SENT,
                txids = maybeOutTxids.filter { it.isNotBlank() },
            )
        }

    /** The throwable and its causes, at most 8 deep. */
    private fun causes(e: Throwable): Sequence<Throwable> =
        generateSequence(e) { it.cause }.take(8)
}
