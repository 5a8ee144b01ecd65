/*
 * Replaces one recipient row's name, and writing to the SnapshotStateList lets Compose redraw
 * whatever reads it.
 */
package io.dalbeno.android.wallet

/** Per-row updater for the TreasuryRecipientRows. */
internal class SetRecipientName(
    private val recipients: androidx.compose.runtime.snapshots.SnapshotStateList<TreasuryRecipientRow>,
    private val i: Int,
    private val row: TreasuryRecipientRow,
) : (String) -> Unit {
    /**
     * The other fields are taken from the captured row.
     */
    override fun invoke(v: String) { recipients[i] = row.copy(name = v) }
}
