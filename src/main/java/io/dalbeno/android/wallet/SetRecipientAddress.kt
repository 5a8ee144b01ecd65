/*
 * Replaces one recipient row's address in the observed list.
 */
package io.dalbeno.android.wallet

internal class SetRecipientAddress(
    private val recipients: androidx.compose.runtime.snapshots.SnapshotStateList<TreasuryRecipientRow>,
    private val i: Int,
    private val row: TreasuryRecipientRow,
) : (String) -> Unit {
    /**
     * The other fields come from the captured row, not from the list's current element.
     */
    override fun invoke(v: String) { recipients[i] = row.copy(address = v) }
}
