/*
 * Click handler that passes this alkane's id to the send callback.
 */
package io.dalbeno.android.wallet

/** Send click lambda. */
internal class SendClick(private val onSend: (String) -> Unit, private val alkaneId: String) : () -> Unit {
    override fun invoke() { onSend(alkaneId) }
}
