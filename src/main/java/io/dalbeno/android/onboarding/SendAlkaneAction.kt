package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController
import io.dalbeno.android.wallet.SendDraft

/**
 * Fired when the user taps the action button on the AlkaneDetail
 * screen. Seeds the send draft with `tokenId = id` and opens the
 * address picker, which fills the draft's recipient and opens `send`.
 */
internal class SendAlkaneAction(
    private val vm: OnboardingViewModel,
    private val id: String,
    private val navController: NavHostController,
) : (String) -> Unit {
    /**
     * The callback's argument is ignored and the token comes from the constructor.
     */
    override fun invoke(ignored: String) {
        // Recipient and amount are reset before navigating, so the picker and then the send screen
        // open on a fresh draft for this token.
        vm.updateSendDraft(
            SendDraft(
                recipient = "",
                amount = "",
                assetSym = id,
                inUsd = false,
            ),
        )
        NavigateAddressPicker(navController)()
    }
}
