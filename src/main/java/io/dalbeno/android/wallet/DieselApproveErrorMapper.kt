package io.dalbeno.android.wallet

import io.dalbeno.android.wallet.dieselfee.DieselApproveException
import uniffi.dalbeno_wallet_ffi.SendStateFfi

/** Maps a Diesel-approve error onto the in-app verdict. Anything without a
 *  Diesel verdict errs to [SendStateFfi.MAYBE_SENT], so a possibly-landed
 *  send is never presented as unsent. */
object DieselApproveErrorMapper : (Throwable) -> ApproveVerdict {
    /**
     * Only DieselApproveException carries the fallback flag and possibly-broadcast txids. Any
     * other throwable, cancellation included, gives MAYBE_SENT with no txids.
     */
    override fun invoke(e: Throwable): ApproveVerdict =
        (e as? DieselApproveException)
            ?.let { ApproveOutcome.dieselVerdict(it.fallsBackToBtc, it.maybeOutTxids) }
            ?: ApproveVerdict(SendStateFfi.MAYBE_SENT, emptyList())
}
