/*
 * Returns a lambda that flips expanded and, only when collapsing, clears both entries, the step,
 * the mismatch flag and the error.
 */
package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState

/** Returns the click lambda for expanding/collapsing the PIN section. */
internal fun pinSectionToggleAction(
    expanded: MutableState<Boolean>,
    first: MutableState<String>,
    confirm: MutableState<String>,
    step: MutableState<Int>,
    mismatch: MutableState<Boolean>,
    err: MutableState<String?>,
): () -> Unit = {
    expanded.value = !expanded.value
    if (!expanded.value) {
        // Resetting on collapse means reopening starts from empty entries at step 1.
        first.value = ""
        confirm.value = ""
        step.value = 1
        mismatch.value = false
        err.value = null
    }
}
