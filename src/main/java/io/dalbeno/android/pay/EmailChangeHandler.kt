/*
 * Text-change callback that stores each new value in email as typed, with no trimming or checks.
 */
package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState

private class EmailChangeHandler(
    private val email: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        email.value = it
    }
}
