package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.wallet.SendDraft

/** Starts a fresh send draft for the given asset and opens the send landing. */
internal class SendSymbolHandler(
    private val vm: OnboardingViewModel,
    private val homeSub: MutableState<HomeSubView>,
) : (String) -> Unit {
    override fun invoke(sym: String) {
        // Builds a new draft rather than editing the current one, so only the symbol comes from
        // the caller.
        vm.updateSendDraft(SendDraft("", "", sym, false))
        homeSub.value = HomeSubView.SEND_LANDING
    }
}
