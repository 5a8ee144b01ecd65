/*
 * Replaces one recipient row's amount in the observed list.
 */
package io.dalbeno.android.wallet

internal class SetRecipientAmount(
    private val recipients: androidx.compose.runtime.snapshots.SnapshotStateList<TreasuryRecipientRow>,
    private val i: Int,
    private val row: TreasuryRecipientRow,
) : (String) -> Unit {
    /**
     * An index i outside the list throws IndexOutOfBoundsException.
     */
    override fun invoke(v: String) { recipients[i] = row.copy(amount = v) }
}
