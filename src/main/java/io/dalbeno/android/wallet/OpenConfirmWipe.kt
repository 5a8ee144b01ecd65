/*
 * Sets confirmWipeState to true when invoked; this class never sets it back to false.
 */
package io.dalbeno.android.wallet

internal class OpenConfirmWipe(
    private val confirmWipeState: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        confirmWipeState.value = true
    }
}
