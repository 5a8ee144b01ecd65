/*
 * Removes every entry with sub's hdIndex from the list state, then keeps the active index within
 * the new list size.
 */
package io.dalbeno.android.wallet

internal class RemoveSubaccount(
    private val subaccountsState: androidx.compose.runtime.MutableState<
        List<io.dalbeno.android.keystore.KeyringStore.SubaccountEntry>>,
    private val sub: io.dalbeno.android.keystore.KeyringStore.SubaccountEntry,
    private val activeSubIdxState: androidx.compose.runtime.MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        subaccountsState.value = subaccountsState.value.filterNot { it.hdIndex == sub.hdIndex }
        // Reads the already shortened list: with three entries and active index 2, one removal
        // leaves size 2, so the active index falls back to 0.
        if (activeSubIdxState.value >= subaccountsState.value.size) activeSubIdxState.value = 0
    }
}
