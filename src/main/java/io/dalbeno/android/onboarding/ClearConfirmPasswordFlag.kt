/*
 * Does the same as ClearConfirmPassword: each invocation sets the shared confirmation flag to
 * false and does not navigate.
 */
package io.dalbeno.android.onboarding

import androidx.compose.runtime.MutableState

internal class ClearConfirmPasswordFlag(
    private val confirmPasswordOffHwState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { confirmPasswordOffHwState.value = false }
}
