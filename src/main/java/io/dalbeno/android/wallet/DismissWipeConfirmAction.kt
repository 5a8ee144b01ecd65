/*
 * Click handler that closes the wipe confirmation by setting its shared flag to false.
 */
package io.dalbeno.android.wallet

internal class DismissWipeConfirmAction(
    private val confirmWipeState: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        confirmWipeState.value = false
    }
}
