/*
 * Appends a subaccount entry with the given label and a fresh hdIndex to the shared list state.
 */
package io.dalbeno.android.wallet

internal class AddSubaccount(
    private val nextLabel: String,
    private val subaccountsState: androidx.compose.runtime.MutableState<
        List<io.dalbeno.android.keystore.KeyringStore.SubaccountEntry>>,
) : () -> Unit {
    override fun invoke() {
        // One past the largest hdIndex: an empty list gives 0, and indices 0, 1, 4 give 5, so gaps
        // are not reused.
        val nextIdx = (subaccountsState.value.maxOfOrNull { it.hdIndex } ?: -1) + 1
        subaccountsState.value = subaccountsState.value + io.dalbeno.android.keystore.KeyringStore.SubaccountEntry(
            hdIndex = nextIdx,
            label = nextLabel,
        )
    }
}
