package io.dalbeno.android.onboarding

import androidx.compose.runtime.MutableState

private class AttemptIncrement(
    private val attemptState: MutableState<Int>,
) : () -> Unit {
    /**
     * Each call adds exactly one. No upper bound is applied here.
     */
    override fun invoke() { attemptState.value = attemptState.value + 1 }
}
