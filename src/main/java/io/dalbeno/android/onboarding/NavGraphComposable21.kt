/*
 * Shows the multisend composer, seeding recipients from MultisendHandoff and the asset and total
 * from the view model's send draft. On continue it stores the composed rows in
 * MultisendPlanHandoff before navigating, so they are set before the preview destination is
 * entered.
 */
package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.wallet.MultisendComposerScreen
import io.dalbeno.android.wallet.MultisendHandoff
import io.dalbeno.android.wallet.MultisendPlanHandoff
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Multisend composer destination of the onboarding nav graph.
 */
internal class NavGraphComposable21(
    private val vm: OnboardingViewModel,
    private val networkDelegate: State<FfiNetwork?>,
    private val navController: NavHostController,
) {
    /**
     * The draft is read from vm.sendDraft.value on every recomposition, unlike the prefill, which
     * remember keeps across recompositions of this entry.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val ctx = LocalContext.current
        // Take the prefill from the in-memory handoff once on entry.
        val prefill = remember { MultisendHandoff.take() }
        // Asset symbol and amount come from the active send draft.
        val draft = vm.sendDraft.value
        // A missing draft falls back to asset "BTC" and a total of "0".
        MultisendComposerScreen(network = onboardingNavGraphNetwork(networkDelegate), recipients = prefill, asset = draft?.assetSym ?: "BTC", totalAmount = draft?.amount ?: "0", onBack = { navController.popBackStack() }, onContinue =
            { rows ->
                MultisendPlanHandoff.set(rows)
                navController.navigate("multisend-preview") {
                    // The inclusive pop drops the composer itself, so going back from the preview
                    // skips it.
                    popUpTo("multisend") { inclusive = true }
                }
            }, onAlkaneDetail = { assetId ->
                navController.navigate("alkane/$assetId")
            })
    }
}
