/*
 * Reports the row's fee rate to onPick first, then calls onDismiss.
 */
package io.dalbeno.android.wallet

internal class FeePickerSheetPick(
    private val onPick: (Float) -> Unit,
    private val row: FeePickerRow,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
                    onPick(row.satPerVb)
                    onDismiss()
                }
}
