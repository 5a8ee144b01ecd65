/*
 * Confirm callback that forwards the parsed block and tx pair plus the alias to onConfirm, and
 * does nothing when the ID failed to parse.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class AddCustomAlkaneConfirm(
    private val parsed: Pair<Int, Long>?,
    private val onConfirm: (Int, Long, String?) -> Unit,
    private val aliasText: MutableState<String>
    ) : () -> Unit {
    override fun invoke() {
        parsed?.let {
            // An alias that is empty or only whitespace is passed on as null.
            val alias = aliasText.value.trim().takeIf { it.isNotEmpty() }
            onConfirm(it.first, it.second, alias)
        }
    }
}
