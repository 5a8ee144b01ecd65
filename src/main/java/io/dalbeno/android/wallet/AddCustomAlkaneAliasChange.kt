/*
 * Text-change callback that stores each new alias string into shared Compose state.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class AddCustomAlkaneAliasChange(
    private val aliasText: MutableState<String>
    ) : (String) -> Unit {
    override fun invoke(it: String) {
        aliasText.value = it
    }
}
