/*
 * Callable that increases a Compose attempt counter by one on each invocation.
 */
package io.dalbeno.android.onboarding

import androidx.compose.runtime.MutableState

internal class AttemptIncrement(
    private val attemptState: MutableState<Int>,
) : () -> Unit {
    override fun invoke() { attemptState.value = attemptState.value + 1 }
}
