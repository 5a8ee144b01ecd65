/*
 * Passes the parsed rate to onAccept only when it is non-null and valid is true.
 */
package io.dalbeno.android.wallet

internal class FeePickerCustomDialogAccept(
    private val parsed: Float?,
    private val valid: Boolean,
    private val onAccept: (Float) -> Unit,
) : () -> Unit {
    override fun invoke() {
            parsed?.let { if (valid) onAccept(it) }
        }
}
