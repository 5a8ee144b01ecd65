/*
 * Makes the index this instance was built with the active subaccount index in activeSubIdxState.
 */
package io.dalbeno.android.wallet

internal class SelectSubIndex(
    private val index: Int,
    private val activeSubIdxState: androidx.compose.runtime.MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        activeSubIdxState.value = index
    }
}
