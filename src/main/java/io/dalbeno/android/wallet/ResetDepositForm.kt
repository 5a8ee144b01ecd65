/*
 * When invoked, it sets the shared deposit stage back to Form, replacing whatever stage it held.
 */
package io.dalbeno.android.wallet

internal class ResetDepositForm(
    private val stageState: androidx.compose.runtime.MutableState<io.dalbeno.android.wallet.DepositStage>
    ) : kotlin.Function0<kotlin.Unit> {
        override fun invoke() {
        stageState.value = io.dalbeno.android.wallet.DepositStage.Form
      }
    }
