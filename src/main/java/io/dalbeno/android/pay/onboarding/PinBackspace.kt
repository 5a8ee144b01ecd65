package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

/** Backspace handler: removes the last PIN digit unless busy or empty. */
internal fun pinBackspace(current: String, setCurrent: (String) -> Unit, busy: MutableState<Boolean>): () -> Unit = {
    if (!busy.value && current.isNotEmpty()) setCurrent(current.dropLast(1))
}
