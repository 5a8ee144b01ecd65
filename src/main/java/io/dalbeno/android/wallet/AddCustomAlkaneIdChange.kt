package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.AlkaneDetailsFfi

internal class AddCustomAlkaneIdChange(
    private val idText: MutableState<String>,
    private val preview: MutableState<AlkaneDetailsFfi?>,
    private val error: MutableState<String?>
    ) : (String) -> Unit {
    override fun invoke(it: String) {
        idText.value = it
            // Reset preview when the user edits the ID after a lookup.
            preview.value = null
            // The old error is cleared too, since it belonged to the previous ID.
            error.value = null

    }
}
