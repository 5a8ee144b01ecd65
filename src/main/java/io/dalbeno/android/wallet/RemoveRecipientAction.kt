/*
 * Callback that removes the recipient row at its captured index from the observable list.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class RemoveRecipientAction(private val recipients: SnapshotStateList<TreasuryRecipientRow>, private val index: Int) : () -> Unit {
    override fun invoke() { recipients.removeAt(index) }
}
