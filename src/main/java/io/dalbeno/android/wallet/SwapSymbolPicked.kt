/*
 * Handles a token picked for a slot. A multi-network symbol is parked in the pending states for a
 * network choice; any other symbol is written straight into its slot.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

// Token picker selection: multi-network symbols first ask for a network,
// others are applied to the slot directly.
class SwapSymbolPicked(
    private val slot: PickerSlot,
    private val pendingXchainSymState: MutableState<String?>,
    private val pendingXchainSlotState: MutableState<PickerSlot?>,
    private val pickerOpenState: MutableState<PickerSlot?>,
    private val fromSymState: MutableState<String>,
    private val toSymState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(sym: String) {
        // The uppercased symbol is checked, so the match ignores case.
        if (XChainNetworkRegistry.MULTI_NETWORK_SYMBOLS.contains(sym.uppercase())) {
            pendingXchainSymState.value = sym
            pendingXchainSlotState.value = slot
            pickerOpenState.value = null
        } else {
            // The slot symbol is not set yet; a network must be chosen first.
            if (slot == PickerSlot.FROM) fromSymState.value = sym else toSymState.value = sym
            pickerOpenState.value = null
        }
    }
}
