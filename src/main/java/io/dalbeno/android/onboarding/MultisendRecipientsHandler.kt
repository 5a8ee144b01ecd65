package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController
import io.dalbeno.android.wallet.MultisendHandoff

/**
 * Hands the picked recipients to [MultisendHandoff] and opens multisend;
 * does nothing when the list is empty.
 */
internal class MultisendRecipientsHandler(
    private val navController: NavHostController,
) : Function1<List<String>, Unit> {
    override operator fun invoke(recipients: List<String>) {
        // An empty pick leaves the picker open and the handoff untouched.
        if (recipients.isNotEmpty()) {
            // The handoff is filled before navigating, so it is already in place when multisend
            // opens.
            MultisendHandoff.set(recipients)
            navController.navigate("multisend", MultisendNavigateOptions)
        }
    }
}
