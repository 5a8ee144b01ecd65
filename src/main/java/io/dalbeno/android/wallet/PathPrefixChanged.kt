/*
 * Writes each new path prefix text into pathPrefixState, replacing the old value.
 */
package io.dalbeno.android.wallet

private class PathPrefixChanged(
    private val pathPrefixState: androidx.compose.runtime.MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        pathPrefixState.value = it
    }
}
