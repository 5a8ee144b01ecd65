/*
 * Dismiss handler that always calls onClose with false, never with true.
 */
package io.dalbeno.android.wallet

internal class KeyringEditDismiss(
    private val onClose: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClose(false)
    }
}
