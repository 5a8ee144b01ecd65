package io.dalbeno.android.onboarding

import io.dalbeno.android.wallet.TxTraceCheck

// Unconfirmed outpoints across the segwit and taproot BTC utxos; empty until the wallet is loaded.
internal class UnconfirmedOutpoints(
    private val vm: OnboardingViewModel,
) : Function0<Set<String>> {
    override fun invoke(): Set<String> {
        // Loading or failed states, and a Ready whose value is null, all fall through to emptySet.
        val ready = vm.wallet.value as? OnboardingViewModel.LoadState.Ready
        return ready?.value?.let { balances ->
            TxTraceCheck.unconfirmedOutpoints(balances.segwitBtc.utxos + balances.taprootBtc.utxos)
        } ?: emptySet()
    }
}
