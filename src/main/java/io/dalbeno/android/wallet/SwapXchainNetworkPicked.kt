package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

// Stores the network picked for a multi-network symbol, applies the symbol
// to the pending picker slot and clears the pending selection.
class SwapXchainNetworkPicked(
    private val xchainSym: String,
    private val pendingXchainSlotState: MutableState<PickerSlot?>,
    private val fromSymState: MutableState<String>,
    private val toSymState: MutableState<String>,
    private val pendingXchainSymState: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(network: String) {
        // The network is recorded even when no slot is pending.
        XChainNetworkRegistry.setNetwork(xchainSym, network)
        val slot = pendingXchainSlotState.value
        // With a null pending slot, neither symbol changes.
        if (slot == PickerSlot.FROM) fromSymState.value = xchainSym
        else if (slot == PickerSlot.TO) toSymState.value = xchainSym
        // Both pending values are always cleared, which ends the pending network choice.
        pendingXchainSymState.value = null
        pendingXchainSlotState.value = null
    }
}
