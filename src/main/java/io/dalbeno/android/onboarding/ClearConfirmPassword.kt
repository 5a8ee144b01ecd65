/*
 * Callable that sets the shared confirmation flag to false, clearing what
 * ConfirmPasswordOffHwClick sets for hardware entries.
 */
package io.dalbeno.android.onboarding

import androidx.compose.runtime.MutableState

internal class ClearConfirmPassword(
    private val confirmPasswordOffHwState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { confirmPasswordOffHwState.value = false }
}
