package io.dalbeno.android.wallet

/**
 * One recipient-is-not-an-exchange acknowledgement, scoped to one send flow.
 *
 * Default unchecked; for alkane sends it gates the Sign button. Pure and immutable;
 * [tick], [backToForm] and [signEnabled] are the events the form drives.
 */
data class ExchangeAckGate(val acknowledged: Boolean = false) {

    /** Whether the row is rendered at all: only on alkane sends. */
    fun showsRow(isAlkaneSend: Boolean): Boolean = isAlkaneSend

    /** Read-back: true when the toggle is ON. */
    val recipientNotExchange: Boolean get() = acknowledged

    /** User taps the checkbox. */
    fun tick(checked: Boolean): ExchangeAckGate = copy(acknowledged = checked)

    /** User goes back to the form; the acknowledgement is cleared. */
    fun backToForm(): ExchangeAckGate = copy(acknowledged = false)

    /** Returns true when the sign button should be enabled. */
    fun signEnabled(isAlkaneSend: Boolean, busy: Boolean): Boolean =
        ExchangeAck.signEnabled(isAlkaneSend, acknowledged, busy)
}
