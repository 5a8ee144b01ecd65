/*
 * Stores each edited destination string in shared state, trimmed of leading and trailing
 * whitespace.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class ExternalBtcDestChange(private val externalBtcDest: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        externalBtcDest.value = it.trim()
    }
}
