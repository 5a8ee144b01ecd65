package io.dalbeno.android.wallet

/** Free-function counterpart of [ExchangeAckGate.signEnabled]: signing is allowed when not busy
 *  and, for alkane sends, only once the acknowledgement is given. */
object ExchangeAck {
    fun signEnabled(isAlkaneSend: Boolean, acknowledged: Boolean, busy: Boolean): Boolean {
        // Busy always disables signing. Non-alkane sends never need the acknowledgement.
        if (busy) return false
        if (isAlkaneSend && !acknowledged) return false
        return true
    }
}
