/*
 * Handles a fee-mode choice, acting only when the user picks BTC. In that case it sets the form's
 * fee mode to BTC, clears any recorded diesel failure and sends the stage back to Form.
 */
package io.dalbeno.android.wallet.lending

import androidx.compose.runtime.MutableState

import io.dalbeno.android.wallet.dieselfee.DieselNote
import io.dalbeno.android.wallet.dieselfee.FeeMode

import uniffi.dalbeno_wallet_ffi.TundraFeeModeFfi

internal class FeeModeHandler(
    private val formState: MutableState<LendingForm>,
    private val dieselFailureState: MutableState<DieselNote.Failed?>,
    private val stageState: MutableState<LendingStage>
) : (FeeMode) -> Unit {
    override operator fun invoke(m: FeeMode) {
        // Any mode other than BTC leaves all three states unchanged.
        if (m == FeeMode.BTC) {
            formState.value = formState.value.copy(feeMode = TundraFeeModeFfi.BTC)
            dieselFailureState.value = null
            stageState.value = LendingStage.Form
        }
    }
}
